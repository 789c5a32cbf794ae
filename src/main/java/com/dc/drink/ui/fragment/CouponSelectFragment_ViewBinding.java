/*
 * Binds CouponSelectFragment's annotated recycler, refresh layout, header text and confirm button
 * fields to views found by id, and nulls them on unbind. Every lookup is required, so a missing id
 * or a wrong view type fails at bind time.
 */
package com.dc.drink.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CouponSelectFragment_ViewBinding implements Unbinder {
  public CouponSelectFragment target;

  @UiThread
  public CouponSelectFragment_ViewBinding(CouponSelectFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tvTop, "field 'tvTop'", TextView.class);
    // btnSure is bound as a TextView, so the layout view for that id must be a TextView or a
    // subclass of it.
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btnSure, "field 'btnSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponSelectFragment target = this.target;
    // The target is cleared first, so a second unbind throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvTop = null;
    target.btnSure = null;
  }
}
