/*
 * Looks up the eight views that MallHotRankActivity marks with @BindView, casts each to its field
 * type, and clears them again in unbind(); the activity field records whether the bindings are
 * still live.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.dc.jiuchengjiu.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MallHotRankActivity_ViewBinding implements Unbinder {
  public MallHotRankActivity activity;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set.
   */
  @UiThread
  public MallHotRankActivity_ViewBinding(MallHotRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong type makes the Utils call throw IllegalStateException with
   * the quoted field name; no listeners are attached here.
   */
  @UiThread
  public MallHotRankActivity_ViewBinding(MallHotRankActivity target, View source) {
    this.activity = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.tlTab, "field 'magicIndicator'", MagicIndicator.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewPager, "field 'mViewPager'", ViewPager.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.ivBanner, "field 'ivBanner'", ImageView.class);
    target.ivTopBack = Utils.findRequiredViewAsType(source, R.id.ivTopBack, "field 'ivTopBack'", ImageView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbarLayout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.layoutTopBg = Utils.findRequiredViewAsType(source, R.id.layoutTopBg, "field 'layoutTopBg'", RelativeLayout.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layoutTitle, "field 'layoutTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallHotRankActivity target = this.activity;
    // A second call throws because the first nulled activity; nulling it first marks the binding
    // released before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Only the eight @BindView fields are cleared; tabs and the adapters stay on the activity.
    target.magicIndicator = null;
    target.appBar = null;
    target.mViewPager = null;
    target.ivBanner = null;
    target.ivTopBack = null;
    target.toolbarLayout = null;
    target.layoutTopBg = null;
    target.layoutTitle = null;
  }
}
