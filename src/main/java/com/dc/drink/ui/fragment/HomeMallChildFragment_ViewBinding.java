/*
 * Binds HomeMallChildFragment's recyclerView and refreshLayout fields to the views with matching
 * ids under the given root, and nulls both again on unbind.
 */
package com.dc.drink.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeMallChildFragment_ViewBinding implements Unbinder {
  public HomeMallChildFragment target;

  @UiThread
  public HomeMallChildFragment_ViewBinding(HomeMallChildFragment target, View source) {
    this.target = target;

    // Throws with the quoted field name in its message if the root has no view with this id or
    // that view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMallChildFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
