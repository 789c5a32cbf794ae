package com.dc.drink.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dc.jiuchengjiu.R;

import d.b.a1;
import d.b.i_2;

import e.c.c_2;
import e.c.g_2;

/**
 * Binds the fragment's view fields and routes the five button clicks to onViewClicked. unbind
 * undoes both.
 */
public class HomeMerchantFragment_ViewBinding implements Unbinder {
  public HomeMerchantFragment target;

  public View ivMineView;

  public View ivMsgView;

  public View ivOrderView;

  public View ivSeeAllView;

  public View ivLocationView;

  @a1
  public HomeMerchantFragment_ViewBinding(final HomeMerchantFragment target, View source) {
    this.target = target;

    // These fields must be assigned before the fragment's initView and initSdk use them.
    target.tvCity = g_2.f(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.tvAddress = g_2.f(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.layoutMapTop = g_2.f(source, R.id.layoutMapTop, "field 'layoutMapTop'", RelativeLayout.class);
    target.mapParent = g_2.f(source, R.id.mapParent, "field 'mapParent'", FrameLayout.class);
    View view;
    view = g_2.e(source, R.id.ivMine, "method 'onViewClicked'");
    // Kept so that unbind can detach the listener.
    ivMineView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View clickedView) {
        // All five buttons share one handler, which dispatches on the view id.
        target.onViewClicked(clickedView);
      }
    });
    view = g_2.e(source, R.id.ivMsg, "method 'onViewClicked'");
    ivMsgView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = g_2.e(source, R.id.ivOrder, "method 'onViewClicked'");
    ivOrderView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = g_2.e(source, R.id.ivSeeAll, "method 'onViewClicked'");
    ivSeeAllView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = g_2.e(source, R.id.ivLocation, "method 'onViewClicked'");
    ivLocationView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @i_2
  public void unbind() {
    HomeMerchantFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding no longer holds the fragment.
    this.target = null;

    target.tvCity = null;
    target.tvAddress = null;
    target.layoutMapTop = null;
    target.mapParent = null;

    // Removing the listeners drops the views' references to the fragment.
    ivMineView.setOnClickListener(null);
    ivMineView = null;
    ivMsgView.setOnClickListener(null);
    ivMsgView = null;
    ivOrderView.setOnClickListener(null);
    ivOrderView = null;
    ivSeeAllView.setOnClickListener(null);
    ivSeeAllView = null;
    ivLocationView.setOnClickListener(null);
    ivLocationView = null;
  }
}
