/*
 * Connects UserInfoActivity to its layout. Each id is looked up in a source view, cast to its
 * field's type and stored on the activity. Clickable ids get a listener that passes the view to
 * target.onViewClicked. The clickable views are also kept in fields here, so unbind can detach
 * their listeners after the activity's fields are nulled. Every lookup is required, so
 * construction must follow setContentView, and unbind may run only once.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets this to null and uses that to detect a second call.
   */
  public UserInfoActivity target;

  /**
   * This and the View fields below hold each clickable view only so unbind can remove its
   * listener.
   */
  public View ivBackView;

  public View ivShareView;

  public View tvFollowView;

  public View tvFollowNumView;

  public View tvFansView;

  public View tvFansNumView;

  public View btnFollowView;

  public View btnEditView;

  /**
   * This field and the two after it have no counterpart on the activity; their views are found
   * only to receive clicks.
   */
  public View layoutFavView;

  public View layoutSellingView;

  public View layoutJiaoYiView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // The window's decor view is the search root, so any id inflated by setContentView can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description names the field and method
    // in that error; castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call.
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", LinearLayout.class);
    target.ivHeard = Utils.findRequiredViewAsType(source, R.id.ivHeard, "field 'ivHeard'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", MediumBoldTextView.class);
    view = Utils.findRequiredView(source, R.id.tvFollow, "field 'tvFollow' and method 'onViewClicked'");
    target.tvFollow = Utils.castView(view, R.id.tvFollow, "field 'tvFollow'", TextView.class);
    tvFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFollowNum, "field 'tvFollowNum' and method 'onViewClicked'");
    target.tvFollowNum = Utils.castView(view, R.id.tvFollowNum, "field 'tvFollowNum'", TextView.class);
    tvFollowNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFans, "field 'tvFans' and method 'onViewClicked'");
    target.tvFans = Utils.castView(view, R.id.tvFans, "field 'tvFans'", TextView.class);
    tvFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFansNum, "field 'tvFansNum' and method 'onViewClicked'");
    target.tvFansNum = Utils.castView(view, R.id.tvFansNum, "field 'tvFansNum'", TextView.class);
    tvFansNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The listener is attached even when initData later hides btnFollow; a hidden view receives no
    // clicks.
    view = Utils.findRequiredView(source, R.id.btnFollow, "field 'btnFollow' and method 'onViewClicked'");
    target.btnFollow = Utils.castView(view, R.id.btnFollow, "field 'btnFollow'", MediumBoldTextView.class);
    btnFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEdit, "field 'btnEdit' and method 'onViewClicked'");
    target.btnEdit = Utils.castView(view, R.id.btnEdit, "field 'btnEdit'", MediumBoldTextView.class);
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFavNum = Utils.findRequiredViewAsType(source, R.id.tvFavNum, "field 'tvFavNum'", TextView.class);
    target.tvSellIng = Utils.findRequiredViewAsType(source, R.id.tvSellIng, "field 'tvSellIng'", TextView.class);
    target.tvDealNum = Utils.findRequiredViewAsType(source, R.id.tvDealNum, "field 'tvDealNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvJoinTime = Utils.findRequiredViewAsType(source, R.id.tvJoinTime, "field 'tvJoinTime'", TextView.class);
    target.tvListTitle = Utils.findRequiredViewAsType(source, R.id.tvListTitle, "field 'tvListTitle'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    // Only the method is named in the description because no field is bound for this id.
    view = Utils.findRequiredView(source, R.id.layoutFav, "method 'onViewClicked'");
    layoutFavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSelling, "method 'onViewClicked'");
    layoutSellingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutJiaoYi, "method 'onViewClicked'");
    layoutJiaoYiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound view field on the activity is nulled, so the activity stops referencing views of
    // this layout.
    target.ivBack = null;
    target.ivShare = null;
    target.layoutTop = null;
    target.ivHeard = null;
    target.tvNickname = null;
    target.tvFollow = null;
    target.tvFollowNum = null;
    target.tvFans = null;
    target.tvFansNum = null;
    target.btnFollow = null;
    target.btnEdit = null;
    target.tvFavNum = null;
    target.tvSellIng = null;
    target.tvDealNum = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvJoinTime = null;
    target.tvListTitle = null;
    target.tvInfo = null;

    // The activity fields are already null, so the stored views are used here; removing each
    // anonymous listener drops its reference to target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    tvFollowView.setOnClickListener(null);
    tvFollowView = null;
    tvFollowNumView.setOnClickListener(null);
    tvFollowNumView = null;
    tvFansView.setOnClickListener(null);
    tvFansView = null;
    tvFansNumView.setOnClickListener(null);
    tvFansNumView = null;
    btnFollowView.setOnClickListener(null);
    btnFollowView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    layoutFavView.setOnClickListener(null);
    layoutFavView = null;
    layoutSellingView.setOnClickListener(null);
    layoutSellingView = null;
    layoutJiaoYiView.setOnClickListener(null);
    layoutJiaoYiView = null;
  }
}
