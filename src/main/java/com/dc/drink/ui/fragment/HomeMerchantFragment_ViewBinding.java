/*
 * Binds views and click handlers for HomeMerchantFragment. The constructor looks up four views
 * into the fragment's fields and attaches a click listener to five icons, each forwarding to
 * onViewClicked. unbind clears those fields and listeners, and a second call throws.
 */
package com.dc.drink.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dc.jiuchengjiu.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeMerchantFragment_ViewBinding implements Unbinder {
  public HomeMerchantFragment target;

  public View ivMineView;

  public View ivMsgView;

  public View ivOrderView;

  public View ivSeeAllView;

  public View ivLocationView;

  @UiThread
  public HomeMerchantFragment_ViewBinding(final HomeMerchantFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the given description if the id is missing or has another
    // type, so layout changes must keep these ids and classes.
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.layoutMapTop = Utils.findRequiredViewAsType(source, R.id.layoutMapTop, "field 'layoutMapTop'", RelativeLayout.class);
    target.mapParent = Utils.findRequiredViewAsType(source, R.id.mapParent, "field 'mapParent'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivMine, "method 'onViewClicked'");
    // Each clickable view is kept in a field so unbind can detach its listener.
    ivMineView = view;
    // DebouncingOnClickListener drops taps that come too soon after a previous one before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMsg, "method 'onViewClicked'");
    ivMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivOrder, "method 'onViewClicked'");
    ivOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSeeAll, "method 'onViewClicked'");
    ivSeeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLocation, "method 'onViewClicked'");
    ivLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMerchantFragment target = this.target;
    // target doubles as the bound flag. It is nulled first, so a second unbind throws instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCity = null;
    target.tvAddress = null;
    target.layoutMapTop = null;
    target.mapParent = null;

    // Detaching the listeners drops the anonymous classes that hold target, so the views stop
    // referencing the fragment.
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
