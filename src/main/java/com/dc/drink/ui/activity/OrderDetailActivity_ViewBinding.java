/*
 * Binds OrderDetailActivity's view fields to views found by id in a view tree, and clears them
 * again, following Butter Knife's Unbinder pattern. One constructor searches the activity's window
 * decor view, the other any root view the caller supplies. Each lookup goes through
 * Utils.findRequiredViewAsType with the view id, a description naming the field for error
 * messages, and the expected class. unbind clears the target reference and sets each of those
 * fields back to null, and a second call throws.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.Utils;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value here marks the bindings as already cleared.
   */
  public OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // The decor view is the whole window, so ids anywhere in the content layout are found; the
    // layout must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup requires that a view with this id exists and has the given class; the quoted
    // string names the field so a failure says which binding broke.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    // The ids here are in snake_case while the fields are camelCase; the description string always
    // uses the field name, not the id.
    target.tvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'tvUserInfo'", TextView.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'tvOrderCreateTime'", TextView.class);
    target.tvOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_time, "field 'tvOrderPayTime'", TextView.class);
    target.tvOrderNumberCopy = Utils.findRequiredViewAsType(source, R.id.tv_order_number_copy, "field 'tvOrderNumberCopy'", TextView.class);
    target.layoutKefu = Utils.findRequiredViewAsType(source, R.id.layoutKefu, "field 'layoutKefu'", LinearLayout.class);
    // The field name and the id differ here (recyclerViewLike against recyclerLike), so renaming
    // either one means changing this line.
    target.recyclerViewLike = Utils.findRequiredViewAsType(source, R.id.recyclerLike, "field 'recyclerViewLike'", RecyclerView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    // Bound as the custom MediumBoldTextView class, so the layout view with this id must be that
    // type, not a plain TextView.
    target.mediumBoldTextView3 = Utils.findRequiredViewAsType(source, R.id.mediumBoldTextView3, "field 'mediumBoldTextView3'", MediumBoldTextView.class);
    target.btnKefu = Utils.findRequiredViewAsType(source, R.id.btnKefu, "field 'btnKefu'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    target.btnRefund = Utils.findRequiredViewAsType(source, R.id.btnRefund, "field 'btnRefund'", TextView.class);
    target.btnKaiPiao = Utils.findRequiredViewAsType(source, R.id.btnKaiPiao, "field 'btnKaiPiao'", TextView.class);
    target.btnTXFH = Utils.findRequiredViewAsType(source, R.id.btnTXFH, "field 'btnTXFH'", TextView.class);
    target.btnChangeAddress = Utils.findRequiredViewAsType(source, R.id.btnChangeAddress, "field 'btnChangeAddress'", TextView.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btnPay, "field 'btnPay'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", TextView.class);
    target.btnSeeLocation = Utils.findRequiredViewAsType(source, R.id.btnSeeLocation, "field 'btnSeeLocation'", TextView.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btnSure, "field 'btnSure'", TextView.class);
    target.btnShouHou = Utils.findRequiredViewAsType(source, R.id.btnShouHou, "field 'btnShouHou'", TextView.class);
    target.btnResell = Utils.findRequiredViewAsType(source, R.id.btnResell, "field 'btnResell'", TextView.class);
    target.btnBuyAgain = Utils.findRequiredViewAsType(source, R.id.btnBuyAgain, "field 'btnBuyAgain'", TextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPrice, "field 'tvGoodsPrice'", TextView.class);
    // These three rows are bound as RelativeLayout containers, unlike the TextView fields around
    // them; the layout must use that class for these ids.
    target.layoutYunFei = Utils.findRequiredViewAsType(source, R.id.layoutYunFei, "field 'layoutYunFei'", RelativeLayout.class);
    target.tvYunFei = Utils.findRequiredViewAsType(source, R.id.tvYunFei, "field 'tvYunFei'", TextView.class);
    target.layoutCoupon = Utils.findRequiredViewAsType(source, R.id.layoutCoupon, "field 'layoutCoupon'", RelativeLayout.class);
    target.layoutBalance = Utils.findRequiredViewAsType(source, R.id.layoutBalance, "field 'layoutBalance'", RelativeLayout.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tvCoupon, "field 'tvCoupon'", TextView.class);
    target.tvPriceReal = Utils.findRequiredViewAsType(source, R.id.tvPriceReal, "field 'tvPriceReal'", TextView.class);
    target.btnActStatus = Utils.findRequiredViewAsType(source, R.id.btnActStatus, "field 'btnActStatus'", TextView.class);
    target.tvActBalance = Utils.findRequiredViewAsType(source, R.id.tvActBalance, "field 'tvActBalance'", TextView.class);
    target.tvPriceText1 = Utils.findRequiredViewAsType(source, R.id.tvPriceText1, "field 'tvPriceText1'", TextView.class);
    // A field added to the activity and the layout needs a matching line here and a matching null
    // assignment in unbind.
    target.tvPriceText22 = Utils.findRequiredViewAsType(source, R.id.tvPriceText22, "field 'tvPriceText22'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so that this.target can be cleared first while the fields are still
    // reachable.
    OrderDetailActivity target = this.target;
    // A second unbind call ends up here, because the first call left this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views, so it keeps no views after
    // unbinding; the list matches the assignments in the constructor.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvPrice = null;
    target.tvCount = null;
    target.tvUserInfo = null;
    target.tvUserAddress = null;
    target.tvOrderNumber = null;
    target.tvOrderCreateTime = null;
    target.tvOrderPayTime = null;
    target.tvOrderNumberCopy = null;
    target.layoutKefu = null;
    target.recyclerViewLike = null;
    target.linearLayout = null;
    target.mediumBoldTextView3 = null;
    target.btnKefu = null;
    target.btnCancel = null;
    target.btnRefund = null;
    target.btnKaiPiao = null;
    target.btnTXFH = null;
    target.btnChangeAddress = null;
    target.btnPay = null;
    target.btnDelete = null;
    target.btnSeeLocation = null;
    target.btnSure = null;
    target.btnShouHou = null;
    target.btnResell = null;
    target.btnBuyAgain = null;
    target.textView4 = null;
    target.tvGoodsPrice = null;
    target.layoutYunFei = null;
    target.tvYunFei = null;
    target.layoutCoupon = null;
    target.layoutBalance = null;
    target.tvCoupon = null;
    target.tvPriceReal = null;
    target.btnActStatus = null;
    target.tvActBalance = null;
    target.tvPriceText1 = null;
    // Last field cleared; any binding added to the constructor must also be nulled here, or the
    // activity keeps that view after unbinding.
    target.tvPriceText22 = null;
  }
}
