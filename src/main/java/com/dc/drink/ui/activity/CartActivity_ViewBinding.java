/*
 * Binds CartActivity's view fields to views found by id under a root view, and routes clicks on
 * the buy, select-all, delete and clear views to onViewClicked. The constructor resolves each view
 * with Utils.findRequired*, which fails at once if an id is missing or has the wrong type. unbind
 * reverses this: it nulls the activity's fields and detaches the four click listeners. unbind can
 * run only once, because the first call clears target.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CartActivity_ViewBinding implements Unbinder {
  public CartActivity target;

  /**
   * The four clickable views are kept here so unbind can still reach them after the activity's
   * fields have been nulled.
   */
  public View viewBtnBuy;

  public View viewBtnAll;

  public View viewBtnDelete;

  public View viewTvClear;

  /**
   * Uses the window's decor view as the root, so the lookup covers the whole activity layout.
   */
  @UiThread
  public CartActivity_ViewBinding(CartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CartActivity_ViewBinding(final CartActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Looked up as a plain View first, so the same reference can be stored, cast into the typed
    // field and given a click listener.
    view = Utils.findRequiredView(source, R.id.btnBuy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btnBuy, "field 'btnBuy'", TextView.class);
    viewBtnBuy = view;
    // DebouncingOnClickListener guards against several clicks in quick succession before handing
    // the click to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAll, "field 'btnAll' and method 'onViewClicked'");
    target.btnAll = Utils.castView(view, R.id.btnAll, "field 'btnAll'", LinearLayout.class);
    viewBtnAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
    target.ivCheckAll = Utils.findRequiredViewAsType(source, R.id.ivCheckAll, "field 'ivCheckAll'", ImageView.class);
    target.layoutBuy = Utils.findRequiredViewAsType(source, R.id.layoutBuy, "field 'layoutBuy'", LinearLayout.class);
    target.btnFav = Utils.findRequiredViewAsType(source, R.id.btnFav, "field 'btnFav'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btnDelete, "field 'btnDelete'", TextView.class);
    viewBtnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutEdit = Utils.findRequiredViewAsType(source, R.id.layoutEdit, "field 'layoutEdit'", LinearLayout.class);
    target.tvTimeOut = Utils.findRequiredViewAsType(source, R.id.tvTimeOut, "field 'tvTimeOut'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvClear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tvClear, "field 'tvClear'", TextView.class);
    viewTvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerTimeOut = Utils.findRequiredViewAsType(source, R.id.recyclerTimeOut, "field 'recyclerTimeOut'", RecyclerView.class);
    target.layoutTimeOut = Utils.findRequiredViewAsType(source, R.id.layoutTimeOut, "field 'layoutTimeOut'", LinearLayout.class);
    target.recyclerViewLike = Utils.findRequiredViewAsType(source, R.id.recyclerLike, "field 'recyclerViewLike'", RecyclerView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvPriceTotal = Utils.findRequiredViewAsType(source, R.id.tvPriceTotal, "field 'tvPriceTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.btnBuy = null;
    target.btnAll = null;
    target.tvAll = null;
    target.ivCheckAll = null;
    target.layoutBuy = null;
    target.btnFav = null;
    target.btnDelete = null;
    target.layoutEdit = null;
    target.tvTimeOut = null;
    target.tvClear = null;
    target.recyclerTimeOut = null;
    target.layoutTimeOut = null;
    target.recyclerViewLike = null;
    target.tvCount = null;
    target.tvPriceTotal = null;

    // Listeners are removed so the views stop holding references to the activity through them.
    viewBtnBuy.setOnClickListener(null);
    viewBtnBuy = null;
    viewBtnAll.setOnClickListener(null);
    viewBtnAll = null;
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
    viewTvClear.setOnClickListener(null);
    viewTvClear = null;
  }
}
