/*
 * ButterKnife-style binding for PayPop. It assigns seven view fields from the inflated layout and
 * wires four of those views to PayPop.onViewClicked through DebouncingOnClickListener. The binding
 * keeps its own references to the four clickable views. unbind() uses them to remove the click
 * listeners after nulling the popup's fields, and it may run only once.
 */
package com.dc.drink.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PayPop_ViewBinding implements Unbinder {
  public PayPop target;

  /**
   * These four references exist only so unbind() can detach the click listeners; the popup's own
   * fields are nulled first.
   */
  public View tvAliPayView;

  public View tvWeChatView;

  public View btnPayView;

  public View ivCloseView;

  /**
   * target is final because the anonymous click listeners below capture it.
   */
  @UiThread
  public PayPop_ViewBinding(final PayPop target, View source) {
    this.target = target;

    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", MediumBoldTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    // A single local is reused for each clickable view: find it, cast it into the field, remember
    // it, then attach the listener.
    View view;
    // The description names both the field and the click method, so a missing view reports both
    // uses.
    view = Utils.findRequiredView(source, R.id.tvAliPay, "field 'tvAliPay' and method 'onViewClicked'");
    target.tvAliPay = Utils.castView(view, R.id.tvAliPay, "field 'tvAliPay'", MediumBoldTextView.class);
    tvAliPayView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled on the main thread. This keeps a double tap on pay from calling the listener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWeChat, "field 'tvWeChat' and method 'onViewClicked'");
    target.tvWeChat = Utils.castView(view, R.id.tvWeChat, "field 'tvWeChat'", MediumBoldTextView.class);
    tvWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btnPay, "field 'btnPay'", MediumBoldTextView.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llTime needs no click handling, so it is bound with the simpler typed lookup.
    target.llTime = Utils.findRequiredViewAsType(source, R.id.llTime, "field 'llTime'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPop target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvTime = null;
    target.tvAliPay = null;
    target.tvWeChat = null;
    target.btnPay = null;
    target.ivClose = null;
    target.llTime = null;

    // Removing each listener drops the last reference from the views to the popup through the
    // captured target.
    tvAliPayView.setOnClickListener(null);
    tvAliPayView = null;
    tvWeChatView.setOnClickListener(null);
    tvWeChatView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
