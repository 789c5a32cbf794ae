/*
 * Connects RemindTimeDialog's annotated view fields to the views inside its inflated layout and
 * releases them again. The constructor looks up each id in the source view, checks its class and
 * assigns it to the matching field. unbind drops the target and sets the same seventeen fields
 * back to null, so the dialog must not touch its views afterwards. Calling unbind a second time
 * throws instead of passing silently.
 */
package com.dc.drink.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

public class RemindTimeDialog_ViewBinding implements Unbinder {
  /**
   * Held until unbind; after that a null here is what marks the binding as cleared.
   */
  private RemindTimeDialog target;

  @UiThread
  public RemindTimeDialog_ViewBinding(RemindTimeDialog target, View source) {
    this.target = target;

    // Every lookup is required. A missing id, or a view of a different class, makes ButterKnife
    // throw with the quoted field text, so the layout must contain all seventeen ids with exactly
    // these types.
    target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'iv5'", ImageView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.iv10 = Utils.findRequiredViewAsType(source, R.id.iv10, "field 'iv10'", ImageView.class);
    target.tv10 = Utils.findRequiredViewAsType(source, R.id.tv10, "field 'tv10'", TextView.class);
    target.iv30 = Utils.findRequiredViewAsType(source, R.id.iv30, "field 'iv30'", ImageView.class);
    target.tv30 = Utils.findRequiredViewAsType(source, R.id.tv30, "field 'tv30'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", MediumBoldTextView.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btnSure, "field 'btnSure'", MediumBoldTextView.class);
    target.layout5 = Utils.findRequiredViewAsType(source, R.id.layout5, "field 'layout5'", LinearLayout.class);
    target.layout10 = Utils.findRequiredViewAsType(source, R.id.layout10, "field 'layout10'", LinearLayout.class);
    target.layout30 = Utils.findRequiredViewAsType(source, R.id.layout30, "field 'layout30'", LinearLayout.class);
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tvTime1, "field 'tvTime1'", TextView.class);
    target.layoutTime1 = Utils.findRequiredViewAsType(source, R.id.layoutTime1, "field 'layoutTime1'", RelativeLayout.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tvTime2, "field 'tvTime2'", TextView.class);
    target.layoutTime2 = Utils.findRequiredViewAsType(source, R.id.layoutTime2, "field 'layoutTime2'", RelativeLayout.class);
    target.tvTime3 = Utils.findRequiredViewAsType(source, R.id.tvTime3, "field 'tvTime3'", TextView.class);
    target.layoutTime3 = Utils.findRequiredViewAsType(source, R.id.layoutTime3, "field 'layoutTime3'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindTimeDialog target = this.target;
    // A repeated unbind reaches this check and fails with IllegalStateException.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the fields, so any later unbind call is caught by the check
    // above.
    this.target = null;

    target.iv5 = null;
    target.tv5 = null;
    target.iv10 = null;
    target.tv10 = null;
    target.iv30 = null;
    target.tv30 = null;
    target.btnCancel = null;
    target.btnSure = null;
    target.layout5 = null;
    target.layout10 = null;
    target.layout30 = null;
    target.tvTime1 = null;
    target.layoutTime1 = null;
    target.tvTime2 = null;
    target.layoutTime2 = null;
    target.tvTime3 = null;
    target.layoutTime3 = null;
  }
}
