/*
 * Connects OnlineReviewsActivity's MagicIndicator and ViewPager fields to R.id.tlTab and
 * R.id.viewPager, searching under the window's decor view when no source is given. Each lookup
 * requires the id to be present with the expected type. unbind nulls both fields and the target;
 * calling it again throws IllegalStateException.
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

public class OnlineReviewsActivity_ViewBinding implements Unbinder {
  public OnlineReviewsActivity target;

  @UiThread
  public OnlineReviewsActivity_ViewBinding(OnlineReviewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineReviewsActivity_ViewBinding(OnlineReviewsActivity target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.tlTab, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineReviewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call fail the check above.
    this.target = null;

    target.magicIndicator = null;
    target.mViewPager = null;
  }
}
