/*
 * Butter Knife binding for MyDepositActivity. The constructor finds the tab indicator and the view
 * pager in a view tree and stores them in the activity's fields. unbind clears those fields so the
 * activity no longer holds the views.
 */
package com.dc.drink.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.dc.jiuchengjiu.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyDepositActivity_ViewBinding implements Unbinder {
  public MyDepositActivity target;

  @UiThread
  public MyDepositActivity_ViewBinding(MyDepositActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDepositActivity_ViewBinding(MyDepositActivity target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.tlTab, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDepositActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.mViewPager = null;
  }
}
