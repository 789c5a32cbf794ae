/*
 * Connects Pin1000Activity's annotated fields to the views in its layout and routes clicks on nine
 * of them to target.onViewClicked. The constructor looks up each id in the source view and assigns
 * the result straight into the activity's fields. For each clickable view it also keeps the view
 * in a field of its own and attaches a DebouncingOnClickListener. unbind reverses this: it nulls
 * every activity field, then removes each listener through the saved views, so the activity and
 * its views are no longer reachable through this object.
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

/**
 * An instance serves one activity. It is valid from construction until the single permitted unbind
 * call.
 */
public class Pin1000Activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; a null here means the bindings are
   * already cleared.
   */
  public Pin1000Activity target;

  /**
   * The nine fields from here down keep the clickable views so that unbind can remove their
   * listeners. Each must be non-null when unbind runs, because unbind calls setOnClickListener on
   * it without checking.
   */
  public View buyView;

  public View cartView;

  public View favView;

  public View userView;

  public View addCartView;

  public View layout2CartView;

  public View layoutAddCartView;

  public View viewPlayerView;

  public View btnStatusView;

  @UiThread
  public Pin1000Activity_ViewBinding(Pin1000Activity target) {
    // Uses the window's decor view as the search root, so any view in the activity's whole window
    // can be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Pin1000Activity_ViewBinding(final Pin1000Activity target, View source) {
    // The activity is stored first, so later steps and unbind can reach it.
    this.target = target;

    target.layoutPic = Utils.findRequiredViewAsType(source, R.id.layoutPic, "field 'layoutPic'", ConstraintLayout.class);
    View view;
    // Clickable views are bound in two steps. findRequiredView throws when the id is absent, and
    // castView then checks the type. The message string names both the field and the method so
    // that such a failure points at the right member.
    view = Utils.findRequiredView(source, R.id.btnBuy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btnBuy, "field 'btnBuy'", TextView.class);
    buyView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled. Each handler passes the clicked view, so onViewClicked can tell the nine sources
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as btnBuy: the cart button is bound, saved for unbind and routed to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.btnCart, "field 'btnCart' and method 'onViewClicked'");
    target.btnCart = Utils.castView(view, R.id.btnCart, "field 'btnCart'", TextView.class);
    cartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The favourite button follows the same three steps.
    view = Utils.findRequiredView(source, R.id.btnFav, "field 'btnFav' and method 'onViewClicked'");
    target.btnFav = Utils.castView(view, R.id.btnFav, "field 'btnFav'", TextView.class);
    favView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain display views are bound in one call that both finds the view and checks its type. An
    // id missing from the layout, or a view of another class, throws while the screen is being
    // created.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", MediumBoldTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", MediumBoldTextView.class);
    target.tvTitlePx = Utils.findRequiredViewAsType(source, R.id.tvTitlePx, "field 'tvTitlePx'", TextView.class);
    target.tvTitleFav = Utils.findRequiredViewAsType(source, R.id.tvTitleFav, "field 'tvTitleFav'", TextView.class);
    target.tvTitleJg = Utils.findRequiredViewAsType(source, R.id.tvTitleJg, "field 'tvTitleJg'", TextView.class);
    target.ivHeard = Utils.findRequiredViewAsType(source, R.id.ivHeard, "field 'ivHeard'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", MediumBoldTextView.class);
    target.tvUserInfo = Utils.findRequiredViewAsType(source, R.id.tvUserInfo, "field 'tvUserInfo'", TextView.class);
    // The whole layoutUser container is clickable, not just a child view, and its clicks reach the
    // same handler as the buttons.
    view = Utils.findRequiredView(source, R.id.layoutUser, "field 'layoutUser' and method 'onViewClicked'");
    target.layoutUser = Utils.castView(view, R.id.layoutUser, "field 'layoutUser'", RelativeLayout.class);
    userView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These single-view fields are bound by id alone; their names are kept exactly as the activity
    // declares them.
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
    // The field named layout is bound to the view with id R.id.layout, and its type is checked as
    // LinearLayout.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.ivLCE = Utils.findRequiredViewAsType(source, R.id.ivLCE, "field 'ivLCE'", ImageView.class);
    target.ivCSS = Utils.findRequiredViewAsType(source, R.id.ivCSS, "field 'ivCSS'", ImageView.class);
    // The three RecyclerViews are bound here. Their adapters are not set in this class.
    target.recyclerViewDetail = Utils.findRequiredViewAsType(source, R.id.recyclerViewDetail, "field 'recyclerViewDetail'", RecyclerView.class);
    target.recyclerViewRecommend = Utils.findRequiredViewAsType(source, R.id.recyclerViewRecommend, "field 'recyclerViewRecommend'", RecyclerView.class);
    target.recyclerViewLike = Utils.findRequiredViewAsType(source, R.id.recyclerViewLike, "field 'recyclerViewLike'", RecyclerView.class);
    // btnAddCart and layoutAddCart below are separate views with separate ids, but clicks on
    // either reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.btnAddCart, "field 'btnAddCart' and method 'onViewClicked'");
    target.btnAddCart = Utils.castView(view, R.id.btnAddCart, "field 'btnAddCart'", MediumBoldTextView.class);
    addCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'layoutBottom'", RelativeLayout.class);
    // layout2Cart is a LinearLayout container whose clicks also go to onViewClicked.
    view = Utils.findRequiredView(source, R.id.layout2Cart, "field 'layout2Cart' and method 'onViewClicked'");
    target.layout2Cart = Utils.castView(view, R.id.layout2Cart, "field 'layout2Cart'", LinearLayout.class);
    layout2CartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAddCart, "field 'layoutAddCart' and method 'onViewClicked'");
    target.layoutAddCart = Utils.castView(view, R.id.layoutAddCart, "field 'layoutAddCart'", FrameLayout.class);
    layoutAddCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewPlayer is kept as a plain View, so findRequiredView is used without castView, and the
    // same view goes into both the activity field and viewPlayerView.
    view = Utils.findRequiredView(source, R.id.viewPlayer, "field 'viewPlayer' and method 'onViewClicked'");
    target.viewPlayer = view;
    viewPlayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutLCE = Utils.findRequiredViewAsType(source, R.id.layoutLCE, "field 'layoutLCE'", LinearLayout.class);
    target.tvWYTY = Utils.findRequiredViewAsType(source, R.id.tvWYTY, "field 'tvWYTY'", TitleLeftTextView.class);
    target.layoutWYTY = Utils.findRequiredViewAsType(source, R.id.layoutWYTY, "field 'layoutWYTY'", RelativeLayout.class);
    // The ViewPager2 and tvPicNum are bound side by side, with no link between them made in this
    // class.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    target.tvPicNum = Utils.findRequiredViewAsType(source, R.id.tvPicNum, "field 'tvPicNum'", TextView.class);
    target.layoutMallAdd = Utils.findRequiredViewAsType(source, R.id.layoutMallAdd, "field 'layoutMallAdd'", LinearLayout.class);
    target.tvActivityInfo = Utils.findRequiredViewAsType(source, R.id.tvActivityInfo, "field 'tvActivityInfo'", TextView.class);
    target.recyclerViewUser = Utils.findRequiredViewAsType(source, R.id.recyclerViewUser, "field 'recyclerViewUser'", RecyclerView.class);
    target.layoutGuiZe = Utils.findRequiredViewAsType(source, R.id.layoutGuiZe, "field 'layoutGuiZe'", LinearLayout.class);
    target.tvGuiZe = Utils.findRequiredViewAsType(source, R.id.tvGuiZe, "field 'tvGuiZe'", TextView.class);
    // tvBtnStatus is the last clickable view; saving it into btnStatusView completes the nine that
    // unbind later clears.
    view = Utils.findRequiredView(source, R.id.tvBtnStatus, "field 'tvBtnStatus' and method 'onViewClicked'");
    target.tvBtnStatus = Utils.castView(view, R.id.tvBtnStatus, "field 'tvBtnStatus'", TextView.class);
    btnStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are display-only and get no listeners.
    target.ivAvatarCaptain = Utils.findRequiredViewAsType(source, R.id.ivAvatarCaptain, "field 'ivAvatarCaptain'", ImageView.class);
    target.tvNameCaptain = Utils.findRequiredViewAsType(source, R.id.tvNameCaptain, "field 'tvNameCaptain'", TextView.class);
    target.tvJoinNum = Utils.findRequiredViewAsType(source, R.id.tvJoinNum, "field 'tvJoinNum'", TextView.class);
    target.tvColon0 = Utils.findRequiredViewAsType(source, R.id.tvColon0, "field 'tvColon0'", TextView.class);
    // tvDay, tvHour, tvMinute and tvSecond are bound as separate TextViews, so each value has its
    // own view.
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tvHour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tvMinute, "field 'tvMinute'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tvSecond, "field 'tvSecond'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Pin1000Activity target = this.target;
    // Calling unbind twice throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is cleared before the activity's fields are nulled, so the binding drops its
    // reference to the activity even though the local copy is still used below.
    this.target = null;

    // Every field assigned in the constructor is set back to null, in the same order, so the
    // activity no longer holds its views.
    target.layoutPic = null;
    target.btnBuy = null;
    target.btnCart = null;
    target.btnFav = null;
    target.tvPrice = null;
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
    target.layoutBottom = null;
    target.layout2Cart = null;
    target.layoutAddCart = null;
    target.viewPlayer = null;
    target.layoutLCE = null;
    target.tvWYTY = null;
    target.layoutWYTY = null;
    target.viewPager = null;
    target.tvPicNum = null;
    target.layoutMallAdd = null;
    target.tvActivityInfo = null;
    target.recyclerViewUser = null;
    target.layoutGuiZe = null;
    target.tvGuiZe = null;
    target.tvBtnStatus = null;
    target.ivAvatarCaptain = null;
    target.tvNameCaptain = null;
    target.tvJoinNum = null;
    target.tvColon0 = null;
    target.tvDay = null;
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;

    // Each saved view has its listener removed before the reference is dropped. This releases the
    // anonymous listeners, which hold the activity through their final target capture.
    buyView.setOnClickListener(null);
    buyView = null;
    cartView.setOnClickListener(null);
    cartView = null;
    favView.setOnClickListener(null);
    favView = null;
    userView.setOnClickListener(null);
    userView = null;
    addCartView.setOnClickListener(null);
    addCartView = null;
    layout2CartView.setOnClickListener(null);
    layout2CartView = null;
    layoutAddCartView.setOnClickListener(null);
    layoutAddCartView = null;
    viewPlayerView.setOnClickListener(null);
    viewPlayerView = null;
    btnStatusView.setOnClickListener(null);
    btnStatusView = null;
  }
}
