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

import d.b.a1;
import d.b.i_2;

import e.c.g_2;

/**
 * Binds OrderDetailActivity fields to views by resource id. Each id, field name and class here
 * must match both the layout and the field declared in the activity.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  public OrderDetailActivity target;

  @a1
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @a1
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // Every binding passes the target field's name as a string. A renamed field needs both the
    // assignment and this string updated.
    target.recyclerView = g_2.f(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = g_2.f(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvPrice = g_2.f(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvCount = g_2.f(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvUserInfo = g_2.f(source, R.id.tv_user_info, "field 'tvUserInfo'", TextView.class);
    target.tvUserAddress = g_2.f(source, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
    target.tvOrderNumber = g_2.f(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderCreateTime = g_2.f(source, R.id.tv_order_create_time, "field 'tvOrderCreateTime'", TextView.class);
    target.tvOrderPayTime = g_2.f(source, R.id.tv_order_pay_time, "field 'tvOrderPayTime'", TextView.class);
    target.tvOrderNumberCopy = g_2.f(source, R.id.tv_order_number_copy, "field 'tvOrderNumberCopy'", TextView.class);
    target.layoutKefu = g_2.f(source, R.id.layoutKefu, "field 'layoutKefu'", LinearLayout.class);
    target.recyclerViewLike = g_2.f(source, R.id.recyclerLike, "field 'recyclerViewLike'", RecyclerView.class);
    target.linearLayout = g_2.f(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    // This one is bound as the custom MediumBoldTextView, so the layout element with this id must
    // be of that type.
    target.mediumBoldTextView3 = g_2.f(source, R.id.mediumBoldTextView3, "field 'mediumBoldTextView3'", MediumBoldTextView.class);
    target.btnKefu = g_2.f(source, R.id.btnKefu, "field 'btnKefu'", TextView.class);
    target.btnCancel = g_2.f(source, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    target.btnRefund = g_2.f(source, R.id.btnRefund, "field 'btnRefund'", TextView.class);
    target.btnKaiPiao = g_2.f(source, R.id.btnKaiPiao, "field 'btnKaiPiao'", TextView.class);
    target.btnTXFH = g_2.f(source, R.id.btnTXFH, "field 'btnTXFH'", TextView.class);
    target.btnChangeAddress = g_2.f(source, R.id.btnChangeAddress, "field 'btnChangeAddress'", TextView.class);
    target.btnPay = g_2.f(source, R.id.btnPay, "field 'btnPay'", TextView.class);
    target.btnDelete = g_2.f(source, R.id.btnDelete, "field 'btnDelete'", TextView.class);
    target.btnSeeLocation = g_2.f(source, R.id.btnSeeLocation, "field 'btnSeeLocation'", TextView.class);
    target.btnSure = g_2.f(source, R.id.btnSure, "field 'btnSure'", TextView.class);
    target.btnShouHou = g_2.f(source, R.id.btnShouHou, "field 'btnShouHou'", TextView.class);
    target.btnResell = g_2.f(source, R.id.btnResell, "field 'btnResell'", TextView.class);
    target.btnBuyAgain = g_2.f(source, R.id.btnBuyAgain, "field 'btnBuyAgain'", TextView.class);
    target.textView4 = g_2.f(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.tvGoodsPrice = g_2.f(source, R.id.tvGoodsPrice, "field 'tvGoodsPrice'", TextView.class);
    // These three ids are bound as RelativeLayout, unlike the LinearLayout containers above. The
    // layout must use those element types.
    target.layoutYunFei = g_2.f(source, R.id.layoutYunFei, "field 'layoutYunFei'", RelativeLayout.class);
    target.tvYunFei = g_2.f(source, R.id.tvYunFei, "field 'tvYunFei'", TextView.class);
    target.layoutCoupon = g_2.f(source, R.id.layoutCoupon, "field 'layoutCoupon'", RelativeLayout.class);
    target.layoutBalance = g_2.f(source, R.id.layoutBalance, "field 'layoutBalance'", RelativeLayout.class);
    target.tvCoupon = g_2.f(source, R.id.tvCoupon, "field 'tvCoupon'", TextView.class);
    target.tvPriceReal = g_2.f(source, R.id.tvPriceReal, "field 'tvPriceReal'", TextView.class);
    target.btnActStatus = g_2.f(source, R.id.btnActStatus, "field 'btnActStatus'", TextView.class);
    target.tvActBalance = g_2.f(source, R.id.tvActBalance, "field 'tvActBalance'", TextView.class);
    target.tvPriceText1 = g_2.f(source, R.id.tvPriceText1, "field 'tvPriceText1'", TextView.class);
    target.tvPriceText22 = g_2.f(source, R.id.tvPriceText22, "field 'tvPriceText22'", TextView.class);
  }

  @Override
  @i_2
  public void unbind() {
    // unbind may be called only once. The target is cleared before the fields, so a second call
    // throws instead of running again.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the activity holds no views after
    // unbinding. A new binding needs a matching line here.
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
    target.tvPriceText22 = null;
  }
}
