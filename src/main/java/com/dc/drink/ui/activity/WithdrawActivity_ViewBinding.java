/*
 * Connects WithdrawActivity's annotated fields to the views in its layout and sends clicks on the
 * all button, the account row and the submit button to onViewClicked. The constructor fills every
 * field. unbind reverses this exactly once, clearing the fields and detaching the three listeners.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  public WithdrawActivity target;

  /**
   * The three clickable views are kept here as well as in the activity fields, so unbind can still
   * remove their listeners after it has cleared those fields.
   */
  public View tvAllView;
  public View layoutAccountView;
  public View btnSubmitView;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's current content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'etAmount'", EditText.class);
    // Each clickable view is looked up once, cast for its field, and then that same view reference
    // receives the listener.
    View view = Utils.findRequiredView(source, R.id.tvAll, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tvAll, "field 'tvAll'", MediumBoldTextView.class);
    tvAllView = view;
    // DebouncingOnClickListener drops clicks that follow one another too quickly, which keeps a
    // double tap from running onViewClicked twice, for example on submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", MediumBoldTextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    target.payType = Utils.findRequiredViewAsType(source, R.id.payType, "field 'payType'", MediumBoldTextView.class);
    view = Utils.findRequiredView(source, R.id.layoutAccount, "field 'layoutAccount' and method 'onViewClicked'");
    target.layoutAccount = Utils.castView(view, R.id.layoutAccount, "field 'layoutAccount'", ConstraintLayout.class);
    layoutAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", MediumBoldTextView.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBalance = null;
    target.etAmount = null;
    target.tvAll = null;
    target.tvTip = null;
    target.tvName = null;
    target.tvAccount = null;
    target.payType = null;
    target.layoutAccount = null;
    target.btnSubmit = null;

    // Removing the listeners releases the anonymous listener classes, which hold the activity
    // through target.
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    layoutAccountView.setOnClickListener(null);
    layoutAccountView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
