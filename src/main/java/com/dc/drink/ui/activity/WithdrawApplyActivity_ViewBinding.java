/*
 * Connects WithdrawApplyActivity's six annotated fields to the views under the given root and
 * clears them again on unbind. No click listeners are set, so unbind only has to null fields.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

public class WithdrawApplyActivity_ViewBinding implements Unbinder {
  public WithdrawApplyActivity target;

  @UiThread
  public WithdrawApplyActivity_ViewBinding(WithdrawApplyActivity target) {
    // Searches from the window's decor view. A missing id or a wrong view type makes
    // findRequiredViewAsType throw while the activity is binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawApplyActivity_ViewBinding(WithdrawApplyActivity target, View source) {
    // target is held so unbind can reach the same activity later and detect a repeated call.
    this.target = target;

    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", MediumBoldTextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TextView.class);
    target.payType = Utils.findRequiredViewAsType(source, R.id.payType, "field 'payType'", MediumBoldTextView.class);
    target.layoutAccount = Utils.findRequiredViewAsType(source, R.id.layoutAccount, "field 'layoutAccount'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawApplyActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind throws rather than nulling the
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBalance = null;
    target.tvName = null;
    target.tvAccount = null;
    target.tvDes = null;
    target.payType = null;
    target.layoutAccount = null;
  }
}
