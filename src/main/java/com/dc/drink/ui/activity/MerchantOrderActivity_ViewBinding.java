/*
 * View binder that fills MerchantOrderActivity's @BindView fields from its layout and releases
 * them on unbind.
 */
package com.dc.drink.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.dc.jiuchengjiu.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds magicIndicator and mViewPager from source by id. unbind() clears both fields.
 */
public class MerchantOrderActivity_ViewBinding implements Unbinder {
  public MerchantOrderActivity target;

  @UiThread
  public MerchantOrderActivity_ViewBinding(MerchantOrderActivity target) {
    // Without an explicit root view, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantOrderActivity_ViewBinding(MerchantOrderActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view has another
    // type.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.tlTab, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantOrderActivity target = this.target;
    // A second unbind throws; target is cleared before the fields so that check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.mViewPager = null;
  }
}
