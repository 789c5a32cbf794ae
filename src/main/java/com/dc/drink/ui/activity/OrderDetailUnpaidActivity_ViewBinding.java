/*
 * Assigns each view field of OrderDetailUnpaidActivity by looking up its id in a root view, and
 * sets those fields back to null on unbind. Lookup happens once, in the constructor, and unbind
 * may be called only once.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OrderDetailUnpaidActivity_ViewBinding implements Unbinder {
  public OrderDetailUnpaidActivity target;

  @UiThread
  public OrderDetailUnpaidActivity_ViewBinding(OrderDetailUnpaidActivity target) {
    // With no source view given, the window's decor view is used as the root, so every id is
    // searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailUnpaidActivity_ViewBinding(OrderDetailUnpaidActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has a different type. The quoted
    // field name is used in that error message.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvAddressUser = Utils.findRequiredViewAsType(source, R.id.tvAddressUser, "field 'tvAddressUser'", TextView.class);
    target.tvAddressInfo = Utils.findRequiredViewAsType(source, R.id.tv_address_info, "field 'tvAddressInfo'", MediumBoldTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderPrice, "field 'tvOrderPrice'", TextView.class);
    target.tvYunFei = Utils.findRequiredViewAsType(source, R.id.tvYunFei, "field 'tvYunFei'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'tvOrderCreateTime'", TextView.class);
    target.tvHaveTime = Utils.findRequiredViewAsType(source, R.id.tvHaveTime, "field 'tvHaveTime'", TextView.class);
    target.tv2Pay = Utils.findRequiredViewAsType(source, R.id.tv2Pay, "field 'tv2Pay'", TextView.class);
    target.recyclerViewLike = Utils.findRequiredViewAsType(source, R.id.recyclerLike, "field 'recyclerViewLike'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'layoutBottom'", ConstraintLayout.class);
    target.layoutToPay = Utils.findRequiredViewAsType(source, R.id.layoutToPay, "field 'layoutToPay'", LinearLayout.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tvCoupon, "field 'tvCoupon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailUnpaidActivity target = this.target;
    // A second unbind throws here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the binding no longer
    // holds the activity.
    this.target = null;

    target.tvAddress = null;
    target.tvAddressUser = null;
    target.tvAddressInfo = null;
    target.recyclerView = null;
    target.tvPrice = null;
    target.tvOrderPrice = null;
    target.tvYunFei = null;
    target.tvOrderNumber = null;
    target.tvOrderCreateTime = null;
    target.tvHaveTime = null;
    target.tv2Pay = null;
    target.recyclerViewLike = null;
    target.refreshLayout = null;
    target.layoutBottom = null;
    target.layoutToPay = null;
    target.tvCoupon = null;
  }
}
