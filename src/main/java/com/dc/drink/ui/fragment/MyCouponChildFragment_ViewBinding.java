/*
 * Connects the fragment's list and refresh-layout fields to the views with matching ids in the
 * inflated layout, and sets them back to null on unbind.
 */
package com.dc.drink.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.Utils;

public class MyCouponChildFragment_ViewBinding implements Unbinder {
  public MyCouponChildFragment target;

  @UiThread
  public MyCouponChildFragment_ViewBinding(MyCouponChildFragment target, View source) {
    this.target = target;

    // Throws if either view is missing from source or has a different type, so the layout must
    // contain both ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponChildFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of quietly running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
