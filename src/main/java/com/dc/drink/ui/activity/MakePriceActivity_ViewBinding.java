/*
 * Connects MakePriceActivity's annotated fields to views found by id under a root view. It routes
 * clicks on the price text, the coupon row and the submit button to onViewClicked through
 * debouncing listeners. Every lookup is required, so a missing view or a view of the wrong type
 * throws during construction rather than failing later. unbind clears every field and listener and
 * may be called only once per binding.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

public class MakePriceActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null there, which is how a second unbind is detected.
   */
  public MakePriceActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners after the
   * target's fields have been cleared.
   */
  public View viewBtnSubmit;

  public View viewTvReGujia;

  public View viewLayoutCoupon;

  @UiThread
  public MakePriceActivity_ViewBinding(MakePriceActivity target) {
    // Uses the activity's decor view as the search root, so the content view must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakePriceActivity_ViewBinding(final MakePriceActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Each clickable view is found once, cast to its field's type, stored for unbind and given a
    // listener that forwards to onViewClicked. The debouncing listener ignores further clicks
    // until the current one has been handled.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", MediumBoldTextView.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", MediumBoldTextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvReGujia, "field 'tvReGujia' and method 'onViewClicked'");
    target.tvReGujia = Utils.castView(view, R.id.tvReGujia, "field 'tvReGujia'", TextView.class);
    viewTvReGujia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.tvSugPrice = Utils.findRequiredViewAsType(source, R.id.tvSugPrice, "field 'tvSugPrice'", TextView.class);
    target.tvSugPriceText = Utils.findRequiredViewAsType(source, R.id.tvSugPriceText, "field 'tvSugPriceText'", TextView.class);
    target.tvPriceIn = Utils.findRequiredViewAsType(source, R.id.tvPriceIn, "field 'tvPriceIn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutCoupon, "field 'layoutCoupon' and method 'onViewClicked'");
    target.layoutCoupon = Utils.castView(view, R.id.layoutCoupon, "field 'layoutCoupon'", RelativeLayout.class);
    viewLayoutCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHaveCoupon = Utils.findRequiredViewAsType(source, R.id.tvHaveCoupon, "field 'tvHaveCoupon'", TextView.class);
    target.tvCouponSelected = Utils.findRequiredViewAsType(source, R.id.tvCouponSelected, "field 'tvCouponSelected'", TextView.class);
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tvCouponPrice, "field 'tvCouponPrice'", TextView.class);
    target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tvRealPrice, "field 'tvRealPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakePriceActivity target = this.target;
    // A second call finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.recyclerView = null;
    target.btnSubmit = null;
    target.ivPic = null;
    target.tvName = null;
    target.tvInfo = null;
    target.tvText = null;
    target.tvReGujia = null;
    target.imageView2 = null;
    target.linearLayout = null;
    target.tvSugPrice = null;
    target.tvSugPriceText = null;
    target.tvPriceIn = null;
    target.layoutCoupon = null;
    target.tvHaveCoupon = null;
    target.tvCouponSelected = null;
    target.tvCouponPrice = null;
    target.tvRealPrice = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // target.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewTvReGujia.setOnClickListener(null);
    viewTvReGujia = null;
    viewLayoutCoupon.setOnClickListener(null);
    viewLayoutCoupon = null;
  }
}
