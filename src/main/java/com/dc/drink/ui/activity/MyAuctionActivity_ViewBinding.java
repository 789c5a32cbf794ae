/*
 * Connects MyAuctionActivity's magicIndicator to the view tlTab and mViewPager to vp_viewPager,
 * and clears both on unbind. The one-argument constructor uses the activity window's decor view as
 * the root, and the two-argument form looks the views up under the given root.
 */
package com.dc.drink.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dc.jiuchengjiu.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyAuctionActivity_ViewBinding implements Unbinder {
  public MyAuctionActivity target;

  @UiThread
  public MyAuctionActivity_ViewBinding(MyAuctionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAuctionActivity_ViewBinding(MyAuctionActivity target, View source) {
    this.target = target;

    // Throws if tlTab is missing or is not a MagicIndicator, naming the field in the message.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.tlTab, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAuctionActivity target = this.target;
    // target is cleared on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.mViewPager = null;
  }
}
