/*
 * Binds PayPwdVerifyActivity's etPwd and btn fields to the views with those ids and clears them
 * again on unbind. The one-argument constructor searches the window's decor view. unbind may run
 * only once.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.Utils;

public class PayPwdVerifyActivity_ViewBinding implements Unbinder {
  public PayPwdVerifyActivity target;

  @UiThread
  public PayPwdVerifyActivity_ViewBinding(PayPwdVerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPwdVerifyActivity_ViewBinding(PayPwdVerifyActivity target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view has a different type.
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", MediumBoldTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPwdVerifyActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPwd = null;
    target.btn = null;
  }
}
