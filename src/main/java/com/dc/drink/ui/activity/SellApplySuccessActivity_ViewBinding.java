/*
 * Binds the two buttons and two text views of SellApplySuccessActivity from its layout and sends
 * clicks on both buttons to onViewClicked through debounced listeners. The button views are kept
 * in goOnView and seeView so that unbind, which may run only once, can remove their listeners
 * before dropping them.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SellApplySuccessActivity_ViewBinding implements Unbinder {
  public SellApplySuccessActivity target;

  public View goOnView;

  public View seeView;

  @UiThread
  public SellApplySuccessActivity_ViewBinding(SellApplySuccessActivity target) {
    // With the decor view as the root, the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellApplySuccessActivity_ViewBinding(final SellApplySuccessActivity target, View source) {
    this.target = target;

    // Each button is found untyped, cast for its field, stored, and given a listener, so the
    // stored reference and the view that has the listener are the same object.
    View view = Utils.findRequiredView(source, R.id.btn_go_on, "field 'btnGoOn' and method 'onViewClicked'");
    target.btnGoOn = Utils.castView(view, R.id.btn_go_on, "field 'btnGoOn'", MediumBoldTextView.class);
    goOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_see, "field 'btnSee' and method 'onViewClicked'");
    target.btnSee = Utils.castView(view, R.id.btn_see, "field 'btnSee'", MediumBoldTextView.class);
    seeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellApplySuccessActivity target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnGoOn = null;
    target.btnSee = null;
    target.tvText = null;
    target.tvInfo = null;

    // The listeners are removed after the fields are cleared, which leaves the buttons with no
    // path back to the activity.
    goOnView.setOnClickListener(null);
    goOnView = null;
    seeView.setOnClickListener(null);
    seeView = null;
  }
}
