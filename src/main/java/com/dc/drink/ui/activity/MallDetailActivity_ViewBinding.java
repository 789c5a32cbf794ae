/*
 * Connects a MallDetailActivity to its inflated layout. The constructor looks up each required
 * view by resource id, casts it to the declared widget type and stores it in the activity's
 * fields. For ten clickable views it also installs a debouncing listener that forwards to the
 * activity's single onViewClicked(View) handler. Those ten views are also kept in this object's
 * own fields, so unbind(), which may run only once, can clear the activity's fields first and
 * detach the listeners afterwards. The activity reference doubles as the bound/unbound flag.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.drink.view.TitleLeftTextView;
import com.dc.jiuchengjiu.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MallDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value means the bindings were already
   * released, which unbind() turns into an IllegalStateException.
   */
  public MallDetailActivity activity;

  /**
   * Each *View field keeps a clickable view apart from the activity's field, because unbind()
   * nulls the activity's fields before it removes the listeners through these copies.
   */
  public View btnBuyView;

  public View btnCartView;

  public View btnFavView;

  public View layoutUserView;

  public View btnAddCartView;

  public View btnSoldOutView;

  public View layout2CartView;

  public View layoutAddCartView;

  public View layoutSoldOutView;

  public View viewPlayerView;

  /**
   * Uses the window's decor view as the search root, so every id below must exist in the
   * activity's content; the layout has to be set before this runs or the lookups fail.
   */
  @UiThread
  public MallDetailActivity_ViewBinding(MallDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in layout order with no rollback: if an id is absent or its view has another type, the
   * ButterKnife Utils call throws IllegalStateException naming the field, and fields assigned
   * before it stay set on the activity.
   */
  @UiThread
  public MallDetailActivity_ViewBinding(final MallDetailActivity target, View source) {
    this.activity = target;

    // findRequiredViewAsType does lookup and cast in one call, used for the views that need no
    // listener.
    target.layoutPic = Utils.findRequiredViewAsType(source, R.id.layoutPic, "field 'layoutPic'", ConstraintLayout.class);
    // One local is reused for every clickable view: find it untyped, cast it for the activity
    // field, keep the raw View in this binding, then attach the listener.
    View view;
    // The description string is only used for the exception message when the id is missing.
    view = Utils.findRequiredView(source, R.id.btnBuy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btnBuy, "field 'btnBuy'", TextView.class);
    btnBuyView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before an earlier
    // debounced click has been re-enabled on the main thread, so a quick double tap does not run
    // onViewClicked twice; the gate is shared, so a tap on another bound view in that moment is
    // dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same handler, so the activity can tell them apart only
        // through v, for example by v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCart, "field 'btnCart' and method 'onViewClicked'");
    target.btnCart = Utils.castView(view, R.id.btnCart, "field 'btnCart'", TextView.class);
    btnCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFav, "field 'btnFav' and method 'onViewClicked'");
    target.btnFav = Utils.castView(view, R.id.btnFav, "field 'btnFav'", TextView.class);
    btnFavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvPrice, tvName and tvUserName are cast to MediumBoldTextView, so the layout must use that
    // class for these ids or castView throws.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", MediumBoldTextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tvOldPrice, "field 'tvOldPrice'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", MediumBoldTextView.class);
    target.tvTitlePx = Utils.findRequiredViewAsType(source, R.id.tvTitlePx, "field 'tvTitlePx'", TextView.class);
    target.tvTitleFav = Utils.findRequiredViewAsType(source, R.id.tvTitleFav, "field 'tvTitleFav'", TextView.class);
    target.tvTitleJg = Utils.findRequiredViewAsType(source, R.id.tvTitleJg, "field 'tvTitleJg'", TextView.class);
    target.ivHeard = Utils.findRequiredViewAsType(source, R.id.ivHeard, "field 'ivHeard'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", MediumBoldTextView.class);
    target.tvUserInfo = Utils.findRequiredViewAsType(source, R.id.tvUserInfo, "field 'tvUserInfo'", TextView.class);
    // Besides the buttons, the user row layoutUser is a clickable RelativeLayout routed to the
    // same handler.
    view = Utils.findRequiredView(source, R.id.layoutUser, "field 'layoutUser' and method 'onViewClicked'");
    target.layoutUser = Utils.castView(view, R.id.layoutUser, "field 'layoutUser'", RelativeLayout.class);
    layoutUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFavNum = Utils.findRequiredViewAsType(source, R.id.tvFavNum, "field 'tvFavNum'", TextView.class);
    target.tvSellIng = Utils.findRequiredViewAsType(source, R.id.tvSellIng, "field 'tvSellIng'", TextView.class);
    target.tvDealNum = Utils.findRequiredViewAsType(source, R.id.tvDealNum, "field 'tvDealNum'", TextView.class);
    target.tvPM = Utils.findRequiredViewAsType(source, R.id.tvPM, "field 'tvPM'", TextView.class);
    target.tvXL = Utils.findRequiredViewAsType(source, R.id.tvXL, "field 'tvXL'", TextView.class);
    target.tvNF = Utils.findRequiredViewAsType(source, R.id.tvNF, "field 'tvNF'", TextView.class);
    target.tvDS = Utils.findRequiredViewAsType(source, R.id.tvDS, "field 'tvDS'", TextView.class);
    target.tvRL = Utils.findRequiredViewAsType(source, R.id.tvRL, "field 'tvRL'", TextView.class);
    target.tvXX = Utils.findRequiredViewAsType(source, R.id.tvXX, "field 'tvXX'", TextView.class);
    target.tvXC = Utils.findRequiredViewAsType(source, R.id.tvXC, "field 'tvXC'", TextView.class);
    target.tvPX = Utils.findRequiredViewAsType(source, R.id.tvPX, "field 'tvPX'", TextView.class);
    target.tvPJ = Utils.findRequiredViewAsType(source, R.id.tvPJ, "field 'tvPJ'", TextView.class);
    target.tvBM = Utils.findRequiredViewAsType(source, R.id.tvBM, "field 'tvBM'", TextView.class);
    target.tvBZ = Utils.findRequiredViewAsType(source, R.id.tvBZ, "field 'tvBZ'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.ivLCE = Utils.findRequiredViewAsType(source, R.id.ivLCE, "field 'ivLCE'", ImageView.class);
    target.ivCSS = Utils.findRequiredViewAsType(source, R.id.ivCSS, "field 'ivCSS'", ImageView.class);
    target.recyclerViewDetail = Utils.findRequiredViewAsType(source, R.id.recyclerViewDetail, "field 'recyclerViewDetail'", RecyclerView.class);
    target.recyclerViewRecommend = Utils.findRequiredViewAsType(source, R.id.recyclerViewRecommend, "field 'recyclerViewRecommend'", RecyclerView.class);
    target.recyclerViewLike = Utils.findRequiredViewAsType(source, R.id.recyclerViewLike, "field 'recyclerViewLike'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnAddCart, "field 'btnAddCart' and method 'onViewClicked'");
    target.btnAddCart = Utils.castView(view, R.id.btnAddCart, "field 'btnAddCart'", MediumBoldTextView.class);
    btnAddCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSoldOut, "field 'btnSoldOut' and method 'onViewClicked'");
    target.btnSoldOut = Utils.castView(view, R.id.btnSoldOut, "field 'btnSoldOut'", MediumBoldTextView.class);
    btnSoldOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // layoutBottom is bound only as a field and gets no listener, so it has no copy among the
    // *View fields.
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'layoutBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout2Cart, "field 'layout2Cart' and method 'onViewClicked'");
    target.layout2Cart = Utils.castView(view, R.id.layout2Cart, "field 'layout2Cart'", LinearLayout.class);
    layout2CartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAddCart, "field 'layoutAddCart' and method 'onViewClicked'");
    target.layoutAddCart = Utils.castView(view, R.id.layoutAddCart, "field 'layoutAddCart'", FrameLayout.class);
    layoutAddCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerViewSold = Utils.findRequiredViewAsType(source, R.id.recyclerViewSold, "field 'recyclerViewSold'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layoutSoldOut, "field 'layoutSoldOut' and method 'onViewClicked'");
    target.layoutSoldOut = Utils.castView(view, R.id.layoutSoldOut, "field 'layoutSoldOut'", LinearLayout.class);
    layoutSoldOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // viewPlayer is stored as a plain View with no castView step, so a widget of any type with
    // this id is accepted.
    view = Utils.findRequiredView(source, R.id.viewPlayer, "field 'viewPlayer' and method 'onViewClicked'");
    target.viewPlayer = view;
    viewPlayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining views are plain lookups with no listeners.
    target.layoutLCE = Utils.findRequiredViewAsType(source, R.id.layoutLCE, "field 'layoutLCE'", LinearLayout.class);
    target.tvWYTY = Utils.findRequiredViewAsType(source, R.id.tvWYTY, "field 'tvWYTY'", TitleLeftTextView.class);
    target.layoutWYTY = Utils.findRequiredViewAsType(source, R.id.layoutWYTY, "field 'layoutWYTY'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    target.tvPicNum = Utils.findRequiredViewAsType(source, R.id.tvPicNum, "field 'tvPicNum'", TextView.class);
    target.layoutPriceOld = Utils.findRequiredViewAsType(source, R.id.layoutPriceOld, "field 'layoutPriceOld'", RelativeLayout.class);
    target.tvDsName = Utils.findRequiredViewAsType(source, R.id.tvDsName, "field 'tvDsName'", TextView.class);
    target.tvPriceDs = Utils.findRequiredViewAsType(source, R.id.tvPriceDs, "field 'tvPriceDs'", TextView.class);
    target.layoutPriceDs = Utils.findRequiredViewAsType(source, R.id.layoutPriceDs, "field 'layoutPriceDs'", LinearLayout.class);
    target.layoutMallAdd = Utils.findRequiredViewAsType(source, R.id.layoutMallAdd, "field 'layoutMallAdd'", LinearLayout.class);
    target.ivTejia = Utils.findRequiredViewAsType(source, R.id.ivTejia, "field 'ivTejia'", ImageView.class);
  }

  /**
   * Releases the activity's view references and the click listeners; call it at most once per
   * binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    MallDetailActivity target = this.activity;
    // A second call stops here because the first nulled activity, and it fails with a clear
    // message instead of hitting the already-null *View fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so the binding counts as released even if a later step
    // throws.
    this.activity = null;

    // Nulls every field the constructor assigned, in the same order, so the activity holds no
    // views once its layout is discarded.
    target.layoutPic = null;
    target.btnBuy = null;
    target.btnCart = null;
    target.btnFav = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tvName = null;
    target.tvTitlePx = null;
    target.tvTitleFav = null;
    target.tvTitleJg = null;
    target.ivHeard = null;
    target.tvUserName = null;
    target.tvUserInfo = null;
    target.layoutUser = null;
    target.tvFavNum = null;
    target.tvSellIng = null;
    target.tvDealNum = null;
    target.tvPM = null;
    target.tvXL = null;
    target.tvNF = null;
    target.tvDS = null;
    target.tvRL = null;
    target.tvXX = null;
    target.tvXC = null;
    target.tvPX = null;
    target.tvPJ = null;
    target.tvBM = null;
    target.tvBZ = null;
    target.layout = null;
    target.ivLCE = null;
    target.ivCSS = null;
    target.recyclerViewDetail = null;
    target.recyclerViewRecommend = null;
    target.recyclerViewLike = null;
    target.btnAddCart = null;
    target.btnSoldOut = null;
    target.layoutBottom = null;
    target.layout2Cart = null;
    target.layoutAddCart = null;
    target.recyclerViewSold = null;
    target.layoutSoldOut = null;
    target.viewPlayer = null;
    target.layoutLCE = null;
    target.tvWYTY = null;
    target.layoutWYTY = null;
    target.viewPager = null;
    target.tvPicNum = null;
    target.layoutPriceOld = null;
    target.tvDsName = null;
    target.tvPriceDs = null;
    target.layoutPriceDs = null;
    target.layoutMallAdd = null;
    target.ivTejia = null;

    // Listeners are removed through this binding's own copies because the activity's fields are
    // already null; dropping each listener also drops the anonymous class's reference to target.
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    btnCartView.setOnClickListener(null);
    btnCartView = null;
    btnFavView.setOnClickListener(null);
    btnFavView = null;
    layoutUserView.setOnClickListener(null);
    layoutUserView = null;
    btnAddCartView.setOnClickListener(null);
    btnAddCartView = null;
    btnSoldOutView.setOnClickListener(null);
    btnSoldOutView = null;
    layout2CartView.setOnClickListener(null);
    layout2CartView = null;
    layoutAddCartView.setOnClickListener(null);
    layoutAddCartView = null;
    layoutSoldOutView.setOnClickListener(null);
    layoutSoldOutView = null;
    // viewPlayer comes last here, matching its place among the listeners in the constructor.
    viewPlayerView.setOnClickListener(null);
    viewPlayerView = null;
  }
}
