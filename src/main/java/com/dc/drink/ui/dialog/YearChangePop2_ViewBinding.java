/*
 * Binds the wheel container, the year label and the start row of YearChangePop2 with ButterKnife,
 * and clears them in unbind.
 */
package com.dc.drink.ui.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dc.jiuchengjiu.R;

public class YearChangePop2_ViewBinding implements Unbinder {
  public YearChangePop2 target;

  @UiThread
  public YearChangePop2_ViewBinding(YearChangePop2 target, View source) {
    this.target = target;

    // Each lookup throws at bind time if its id is missing from source or the view has a different
    // type; unbind throws if called a second time.
    target.wheelviewSingle = Utils.findRequiredViewAsType(source, R.id.wheelview_single, "field 'wheelviewSingle'", FrameLayout.class);
    target.tvYearStart = Utils.findRequiredViewAsType(source, R.id.tvYearStart, "field 'tvYearStart'", TextView.class);
    target.timeStart = Utils.findRequiredViewAsType(source, R.id.timeStart, "field 'timeStart'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YearChangePop2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelviewSingle = null;
    target.tvYearStart = null;
    target.timeStart = null;
  }
}
