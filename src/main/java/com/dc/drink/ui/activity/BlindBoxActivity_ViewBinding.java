/*
 * Connects BlindBoxActivity to its layout. The constructor finds each view by id under the given
 * root, casts it and stores it in the activity's public fields, then hooks btnBuy, btnCart and
 * layoutUser to onViewClicked through debounced listeners. unbind reverses this by nulling every
 * field and detaching the three listeners, and it may run only once per binding.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

/**
 * Keeps the three clickable views apart from target, so unbind can still detach their listeners
 * after the target's fields are cleared.
 */
public class BlindBoxActivity_ViewBinding implements Unbinder {
  public BlindBoxActivity target;

  public View btnBuyView;

  public View btnCartView;

  public View layoutUserView;

  @UiThread
  public BlindBoxActivity_ViewBinding(BlindBoxActivity target) {
    // This form searches the whole window through its decor view, so it works only after the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlindBoxActivity_ViewBinding(final BlindBoxActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // is of another type, so the layout and the fields must stay in step.
    target.layoutPic = Utils.findRequiredViewAsType(source, R.id.layoutPic, "field 'layoutPic'", ConstraintLayout.class);
    View view;
    // Clickable views are found and cast in two steps, so the same View can also be kept in
    // btnBuyView for unbind.
    view = Utils.findRequiredView(source, R.id.btnBuy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btnBuy, "field 'btnBuy'", TextView.class);
    btnBuyView = view;
    // DebouncingOnClickListener drops a click that follows right after another, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
      	target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCart, "field 'btnCart' and method 'onViewClicked'");
    target.btnCart = Utils.castView(view, R.id.btnCart, "field 'btnCart'", TextView.class);
    btnCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
      	target.onViewClicked(view);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", MediumBoldTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", MediumBoldTextView.class);
    target.ivHeard = Utils.findRequiredViewAsType(source, R.id.ivHeard, "field 'ivHeard'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", MediumBoldTextView.class);
    target.tvUserInfo = Utils.findRequiredViewAsType(source, R.id.tvUserInfo, "field 'tvUserInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutUser, "field 'layoutUser' and method 'onViewClicked'");
    target.layoutUser = Utils.castView(view, R.id.layoutUser, "field 'layoutUser'", RelativeLayout.class);
    layoutUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
      	target.onViewClicked(view);
      }
    });
    target.tvFavNum = Utils.findRequiredViewAsType(source, R.id.tvFavNum, "field 'tvFavNum'", TextView.class);
    target.tvSellIng = Utils.findRequiredViewAsType(source, R.id.tvSellIng, "field 'tvSellIng'", TextView.class);
    target.tvDealNum = Utils.findRequiredViewAsType(source, R.id.tvDealNum, "field 'tvDealNum'", TextView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'layoutBottom'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    target.tvPicNum = Utils.findRequiredViewAsType(source, R.id.tvPicNum, "field 'tvPicNum'", TextView.class);
    target.tvActivityInfo = Utils.findRequiredViewAsType(source, R.id.tvActivityInfo, "field 'tvActivityInfo'", TextView.class);
    target.tvWanfa = Utils.findRequiredViewAsType(source, R.id.tvWanfa, "field 'tvWanfa'", TextView.class);
    target.tvActivityGaiLv = Utils.findRequiredViewAsType(source, R.id.tvActivityGaiLv, "field 'tvActivityGaiLv'", TextView.class);
    target.layoutGuiZe = Utils.findRequiredViewAsType(source, R.id.layoutGuiZe, "field 'layoutGuiZe'", LinearLayout.class);
    target.tvGuiZe = Utils.findRequiredViewAsType(source, R.id.tvGuiZe, "field 'tvGuiZe'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlindBoxActivity target = this.target;
    // target doubles as the bound flag: a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutPic = null;
    target.btnBuy = null;
    target.btnCart = null;
    target.tvPrice = null;
    target.tvName = null;
    target.ivHeard = null;
    target.tvUserName = null;
    target.tvUserInfo = null;
    target.layoutUser = null;
    target.tvFavNum = null;
    target.tvSellIng = null;
    target.tvDealNum = null;
    target.layoutBottom = null;
    target.viewPager = null;
    target.tvPicNum = null;
    target.tvActivityInfo = null;
    target.tvWanfa = null;
    target.tvActivityGaiLv = null;
    target.layoutGuiZe = null;
    target.tvGuiZe = null;
    target.ivStatus = null;

    // Listeners are removed through the saved views because the target's fields are already null
    // at this point.
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    btnCartView.setOnClickListener(null);
    btnCartView = null;
    layoutUserView.setOnClickListener(null);
    layoutUserView = null;
  }
}
