/*
 * Connects NewsActivity's two @BindView fields to views in its layout, and clears them again on
 * unbind. The one-argument constructor searches under the activity window's decor view. Each
 * lookup requires the id to exist with a matching type. unbind works once: a second call throws
 * IllegalStateException.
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

public class NewsActivity_ViewBinding implements Unbinder {
  public NewsActivity target;

  @UiThread
  public NewsActivity_ViewBinding(NewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsActivity_ViewBinding(NewsActivity target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.tlTab, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so any later unbind call fails the null check
    // above.
    this.target = null;

    target.magicIndicator = null;
    target.mViewPager = null;
  }
}
