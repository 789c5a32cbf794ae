/*
 * Binds ExpHistoryActivity's twelve view fields to views in its layout and sends btnCancel clicks
 * to onViewClicked; unbind undoes both. The one-argument constructor searches the activity's decor
 * view. Each required lookup throws when its id is missing or the view has the wrong type, so the
 * layout must hold every bound id.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

public class ExpHistoryActivity_ViewBinding implements Unbinder {
  public ExpHistoryActivity target;

  /**
   * Holds the cancel button's view so unbind can remove its click listener after target.btnCancel
   * has been set to null.
   */
  public View cancelView;

  @UiThread
  public ExpHistoryActivity_ViewBinding(ExpHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpHistoryActivity_ViewBinding(ExpHistoryActivity target, View source) {
    this.target = target;

    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", MediumBoldTextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    target.tvExpName = Utils.findRequiredViewAsType(source, R.id.tvExpName, "field 'tvExpName'", TextView.class);
    target.tvAddressDef = Utils.findRequiredViewAsType(source, R.id.tvAddressDef, "field 'tvAddressDef'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tvAddressDetail, "field 'tvAddressDetail'", MediumBoldTextView.class);
    target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.tvPersonName, "field 'tvPersonName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.layoutAddressDetail = Utils.findRequiredViewAsType(source, R.id.layoutAddressDetail, "field 'layoutAddressDetail'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    View view;
    // Found once as a plain View, then used both for the field cast and for the click listener.
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", MediumBoldTextView.class);
    cancelView = view;
    // DebouncingOnClickListener drops quick repeat taps, so a fast double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpHistoryActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.tvOrderNumber = null;
    target.ivPic = null;
    target.tvExpName = null;
    target.tvAddressDef = null;
    target.tvAddress = null;
    target.tvAddressDetail = null;
    target.tvPersonName = null;
    target.tvPhone = null;
    target.layoutAddressDetail = null;
    target.tvTime = null;
    target.btnCancel = null;

    // Removing the listener also drops the reference to the activity that the anonymous listener
    // captured through target.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
