/*
 * Binds HomeMallHotChildFragment's recyclerView and refreshLayout fields to the views with the
 * same ids under the given root, and clears them on unbind.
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

public class HomeMallHotChildFragment_ViewBinding implements Unbinder {
  public HomeMallHotChildFragment target;

  @UiThread
  public HomeMallHotChildFragment_ViewBinding(HomeMallHotChildFragment target, View source) {
    this.target = target;

    // Throws, naming the field, when the id is missing or the view is of another class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMallHotChildFragment target = this.target;
    // Guards against a second unbind, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
