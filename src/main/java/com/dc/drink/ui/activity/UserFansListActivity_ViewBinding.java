/*
 * Binds the two views that UserFansListActivity's layout must contain, the RecyclerView and the
 * SmartRefreshLayout, to the activity's fields, and clears them again in unbind. Without an
 * explicit root, the views are looked up under the window's decor view. Each lookup fails if the
 * id is absent or the view has the wrong type. unbind may run only once per binding.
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

public class UserFansListActivity_ViewBinding implements Unbinder {
  public UserFansListActivity target;

  @UiThread
  public UserFansListActivity_ViewBinding(UserFansListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserFansListActivity_ViewBinding(UserFansListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFansListActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
