/*
 * Fills AppDialog's view fields from a root view and clears them again on unbind; ButterKnife.bind
 * in AppDialog.initView reaches this class by name. The constructor looks up each id with
 * findRequiredView or findRequiredViewAsType, which throw when a view is absent or has the wrong
 * type. The quoted field names appear in those error messages.
 */
package com.dc.drink.base.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.Utils;

public class AppDialog_ViewBinding implements Unbinder {
  public AppDialog target;

  /**
   * Must run on the main thread, because it touches views.
   */
  @UiThread
  public AppDialog_ViewBinding(AppDialog target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", MediumBoldTextView.class);
    target.remindContent = Utils.findRequiredViewAsType(source, R.id.remind_content, "field 'remindContent'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
    target.layoutDouble = Utils.findRequiredViewAsType(source, R.id.layout_double, "field 'layoutDouble'", LinearLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.llDuoble = Utils.findRequiredViewAsType(source, R.id.llDuoble, "field 'llDuoble'", LinearLayout.class);
    target.btnSingleSure = Utils.findRequiredViewAsType(source, R.id.btn_single_sure, "field 'btnSingleSure'", Button.class);
    target.tvKnow = Utils.findRequiredViewAsType(source, R.id.tvKnow, "field 'tvKnow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppDialog target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.layout = null;
    target.tvTitle = null;
    target.remindContent = null;
    target.btnCancel = null;
    target.btnSure = null;
    target.layoutDouble = null;
    target.line = null;
    target.line1 = null;
    target.llDuoble = null;
    target.btnSingleSure = null;
    target.tvKnow = null;
  }
}
