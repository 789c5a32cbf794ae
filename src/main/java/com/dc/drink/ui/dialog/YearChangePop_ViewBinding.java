/*
 * Binds the single FrameLayout that YearChangePop fills with its picker and nulls it in unbind; a
 * missing or wrongly typed wheelview_single view throws at bind time, and a second unbind throws.
 */
package com.dc.drink.ui.dialog;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dc.jiuchengjiu.R;

public class YearChangePop_ViewBinding implements Unbinder {
  public YearChangePop target;

  @UiThread
  public YearChangePop_ViewBinding(YearChangePop target, View source) {
    this.target = target;

    target.wheelviewSingle = Utils.findRequiredViewAsType(source, R.id.wheelview_single, "field 'wheelviewSingle'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YearChangePop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelviewSingle = null;
  }
}
