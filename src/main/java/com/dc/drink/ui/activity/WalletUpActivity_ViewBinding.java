/*
 * Binds WalletUpActivity's amount field and its four clickable views from the layout, and sends
 * each click to the activity's onViewClicked, which switches on the view id. The click targets are
 * also kept in the four View fields, so unbind() can detach their listeners after it has cleared
 * the target's fields. unbind() may run only once.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WalletUpActivity_ViewBinding implements Unbinder {
  public WalletUpActivity target;

  public View aliPayView;

  public View weChatView;

  public View allView;

  public View submitView;

  @UiThread
  public WalletUpActivity_ViewBinding(WalletUpActivity target) {
    // Uses the decor view, so the activity's layout has to be set before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletUpActivity_ViewBinding(final WalletUpActivity target, View source) {
    this.target = target;

    // The amount field gets no listener here; the activity adds its own text watcher.
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'etAmount'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.tvAliPay, "field 'tvAliPay' and method 'onViewClicked'");
    target.tvAliPay = Utils.castView(view, R.id.tvAliPay, "field 'tvAliPay'", MediumBoldTextView.class);
    // Kept so that unbind() can detach the listener after the target fields have been nulled.
    aliPayView = view;
    // All four listeners call the same method. DebouncingOnClickListener drops repeat clicks until
    // a re-enable posted after the first click has run, so a rapid double tap on submit starts one
    // recharge request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWeChat, "field 'tvWeChat' and method 'onViewClicked'");
    target.tvWeChat = Utils.castView(view, R.id.tvWeChat, "field 'tvWeChat'", MediumBoldTextView.class);
    weChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAll, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tvAll, "field 'tvAll'", MediumBoldTextView.class);
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", MediumBoldTextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletUpActivity target = this.target;
    // target is nulled before any field is touched, so a second call throws here instead of
    // reaching the already cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAmount = null;
    target.tvAliPay = null;
    target.tvWeChat = null;
    target.tvAll = null;
    target.btnSubmit = null;

    // Detaches the listeners through the kept views, which are still set after the target fields
    // above are nulled.
    aliPayView.setOnClickListener(null);
    aliPayView = null;
    weChatView.setOnClickListener(null);
    weChatView = null;
    allView.setOnClickListener(null);
    allView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
