/*
 * Connects PrivacySettingActivity to its views. It finds the two images in a source view, assigns
 * them to the activity's fields and installs click listeners that forward to onViewClicked. The
 * one-argument constructor uses the window's decor view as the source. unbind reverses all of this
 * and may run only once: it clears the listeners and the references held on both sides.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.dc.jiuchengjiu.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PrivacySettingActivity_ViewBinding implements Unbinder {
  public PrivacySettingActivity target;

  public View ivMoneyView;

  public View ivSellView;

  @UiThread
  public PrivacySettingActivity_ViewBinding(PrivacySettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacySettingActivity_ViewBinding(final PrivacySettingActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error if the id is absent from the source; the quoted text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.ivMoney, "field 'ivMoney' and method 'onViewClicked'");
    target.ivMoney = Utils.castView(view, R.id.ivMoney, "field 'ivMoney'", ImageView.class);
    ivMoneyView = view;
    // The debouncing listener drops a click that follows another too quickly, so a fast double tap
    // flips a toggle only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSell, "field 'ivSell' and method 'onViewClicked'");
    target.ivSell = Utils.castView(view, R.id.ivSell, "field 'ivSell'", ImageView.class);
    ivSellView = view;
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
    PrivacySettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a second unbind throw the exception above.
    this.target = null;

    target.ivMoney = null;
    target.ivSell = null;

    // The view references are kept only so their listeners can be removed here.
    ivMoneyView.setOnClickListener(null);
    ivMoneyView = null;
    ivSellView.setOnClickListener(null);
    ivSellView = null;
  }
}
