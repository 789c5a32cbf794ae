/*
 * Connects SellProcessActivity to its inflated layout. The constructor finds each of the 21 bound
 * views by id in the source view and stores it in the matching activity field. For the seven
 * clickable views it also installs a listener that forwards the click to onViewClicked. unbind
 * reverses this: it nulls every field and detaches those listeners, and a second unbind throws.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dc.drink.view.SellProgressView;
import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SellProcessActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect that it already ran.
   */
  public SellProcessActivity target;

  /**
   * These seven references are kept so unbind can remove their click listeners without reading the
   * activity's fields.
   */
  public View tvBtnTJView;

  public View btnBugView;

  public View btnResultView;

  public View btnApplyRefundView;

  public View btnSellPtView;

  public View btnMakePriceView;

  public View btnSeeMoneyView;

  /**
   * Binds against the window's decor view, so it must run after the activity's content view is
   * set; otherwise the lookups below fail.
   */
  @UiThread
  public SellProcessActivity_ViewBinding(SellProcessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellProcessActivity_ViewBinding(final SellProcessActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
    // missing or the view has another type. A layout that drops one of these ids therefore fails
    // at bind time.
    target.viewSellProgress = Utils.findRequiredViewAsType(source, R.id.viewSellProgress, "field 'viewSellProgress'", SellProgressView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    View view;
    // Clickable views are first found untyped, so the same View can be cast into the field and
    // also receive the listener. The description names both the field and the method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.tvBtnTJ, "field 'tvBtnTJ' and method 'onViewClicked'");
    target.tvBtnTJ = Utils.castView(view, R.id.tvBtnTJ, "field 'tvBtnTJ'", TextView.class);
    tvBtnTJView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables clicking,
    // so a quick double tap does not start two activities from onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShangJia = Utils.findRequiredViewAsType(source, R.id.tvShangJia, "field 'tvShangJia'", TextView.class);
    target.tvViews = Utils.findRequiredViewAsType(source, R.id.tvViews, "field 'tvViews'", TextView.class);
    target.tvFav = Utils.findRequiredViewAsType(source, R.id.tvFav, "field 'tvFav'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    target.layoutSellIng = Utils.findRequiredViewAsType(source, R.id.layoutSellIng, "field 'layoutSellIng'", CardView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBug, "field 'btnBug' and method 'onViewClicked'");
    target.btnBug = Utils.castView(view, R.id.btnBug, "field 'btnBug'", TextView.class);
    btnBugView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnResult, "field 'btnResult' and method 'onViewClicked'");
    target.btnResult = Utils.castView(view, R.id.btnResult, "field 'btnResult'", TextView.class);
    btnResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnApplyRefund, "field 'btnApplyRefund' and method 'onViewClicked'");
    target.btnApplyRefund = Utils.castView(view, R.id.btnApplyRefund, "field 'btnApplyRefund'", TextView.class);
    btnApplyRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSellPt, "field 'btnSellPt' and method 'onViewClicked'");
    target.btnSellPt = Utils.castView(view, R.id.btnSellPt, "field 'btnSellPt'", TextView.class);
    btnSellPtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMakePrice, "field 'btnMakePrice' and method 'onViewClicked'");
    target.btnMakePrice = Utils.castView(view, R.id.btnMakePrice, "field 'btnMakePrice'", TextView.class);
    btnMakePriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearLayout5 = Utils.findRequiredViewAsType(source, R.id.linearLayout5, "field 'linearLayout5'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSeeMoney, "field 'btnSeeMoney' and method 'onViewClicked'");
    target.btnSeeMoney = Utils.castView(view, R.id.btnSeeMoney, "field 'btnSeeMoney'", TextView.class);
    btnSeeMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPriceIn = Utils.findRequiredViewAsType(source, R.id.tvPriceIn, "field 'tvPriceIn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The null check makes a repeated unbind fail with an exception. target is cleared first, so
    // the binder stops referencing the activity.
    SellProcessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Past this point every bound view field in the activity is null, so any activity code that
    // still touches them, such as bindDetail, would throw NullPointerException.
    target.viewSellProgress = null;
    target.ivPic = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvBtnTJ = null;
    target.tvShangJia = null;
    target.tvViews = null;
    target.tvFav = null;
    target.tvAdd = null;
    target.layoutSellIng = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvStatus = null;
    target.btnBug = null;
    target.btnResult = null;
    target.btnApplyRefund = null;
    target.btnSellPt = null;
    target.btnMakePrice = null;
    target.linearLayout5 = null;
    target.btnSeeMoney = null;
    target.tvPriceIn = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer hold a reference to the activity.
    tvBtnTJView.setOnClickListener(null);
    tvBtnTJView = null;
    btnBugView.setOnClickListener(null);
    btnBugView = null;
    btnResultView.setOnClickListener(null);
    btnResultView = null;
    btnApplyRefundView.setOnClickListener(null);
    btnApplyRefundView = null;
    btnSellPtView.setOnClickListener(null);
    btnSellPtView = null;
    btnMakePriceView.setOnClickListener(null);
    btnMakePriceView = null;
    btnSeeMoneyView.setOnClickListener(null);
    btnSeeMoneyView = null;
  }
}
