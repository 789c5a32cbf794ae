/*
 * Binds BidHistoryActivity's recyclerView and refreshLayout fields to the views whose ids match,
 * and clears those fields on unbind. Without a root view, lookups run from the window's decor
 * view. Both lookups are required: a missing view or one of another type fails while binding.
 * After the first unbind the target is gone, so calling unbind again throws IllegalStateException.
 */
package com.dc.drink.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class BidHistoryActivity_ViewBinding implements Unbinder {
  private BidHistoryActivity target;

  @UiThread
  public BidHistoryActivity_ViewBinding(BidHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BidHistoryActivity_ViewBinding(BidHistoryActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    BidHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
