/*
 * Binds EvaluateHistoryActivity's list and refresh layout to its fields and clears them again in
 * unbind. Each lookup under the root view throws if the id is missing or the view has another
 * type, and a second unbind throws because target is already null.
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

public class EvaluateHistoryActivity_ViewBinding implements Unbinder {
  public EvaluateHistoryActivity target;

  @UiThread
  public EvaluateHistoryActivity_ViewBinding(EvaluateHistoryActivity target) {
    // When no view is given, the window's decor view is used as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateHistoryActivity_ViewBinding(EvaluateHistoryActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
