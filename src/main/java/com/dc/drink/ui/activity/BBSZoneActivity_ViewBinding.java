/*
 * Connects BBSZoneActivity's recyclerView and refreshLayout fields to the views with matching ids,
 * and clears them again. The one-argument constructor searches the window's decor view, the
 * two-argument one any given root view. Each lookup is required, so a view that is missing or of
 * the wrong type fails at bind time. unbind works once; a second call throws
 * IllegalStateException.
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

public class BBSZoneActivity_ViewBinding implements Unbinder {
  private BBSZoneActivity target;

  @UiThread
  public BBSZoneActivity_ViewBinding(BBSZoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BBSZoneActivity_ViewBinding(BBSZoneActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    BBSZoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
