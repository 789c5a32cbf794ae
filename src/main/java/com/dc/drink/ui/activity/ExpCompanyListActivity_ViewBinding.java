/*
 * Binds ExpCompanyListActivity's recyclerView and refreshLayout fields to views found in its
 * layout, and clears them on unbind. The one-argument constructor searches the window's decor
 * view. Each lookup throws when its id is missing or the view has the wrong type.
 */
package com.dc.drink.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ExpCompanyListActivity_ViewBinding implements Unbinder {
  public ExpCompanyListActivity target;

  @UiThread
  public ExpCompanyListActivity_ViewBinding(ExpCompanyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpCompanyListActivity_ViewBinding(ExpCompanyListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpCompanyListActivity target = this.target;
    // A second call throws, since target is cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
