/*
 * Attaches MySellOrderActivity's MagicIndicator and ViewPager fields to their views by id, and
 * clears them again in unbind.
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

public class MySellOrderActivity_ViewBinding implements Unbinder {
  public MySellOrderActivity target;

  @UiThread
  public MySellOrderActivity_ViewBinding(MySellOrderActivity target) {
    // With only the activity given, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySellOrderActivity_ViewBinding(MySellOrderActivity target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.tlTab, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySellOrderActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.mViewPager = null;
  }
}
