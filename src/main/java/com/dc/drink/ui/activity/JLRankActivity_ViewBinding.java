/*
 * Binds JLRankActivity's RecyclerView and SmartRefreshLayout by id under the window's decor view
 * and casts them to the field types. Each lookup fails at once if its view is missing. unbind,
 * allowed once, clears the activity reference and both fields.
 */
package com.dc.drink.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.Utils;

public class JLRankActivity_ViewBinding implements Unbinder {
  public JLRankActivity activity;

  @UiThread
  public JLRankActivity_ViewBinding(JLRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JLRankActivity_ViewBinding(JLRankActivity target, View source) {
    this.activity = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JLRankActivity target = activity;
    // A repeated unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
