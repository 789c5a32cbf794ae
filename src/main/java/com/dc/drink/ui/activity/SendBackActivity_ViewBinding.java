/*
 * Binds SendBackActivity's annotated fields to views under a root view and forwards clicks on four
 * of them to onViewClicked. The constructor looks up each view, casts it into the activity's
 * field, and keeps the four clickable views in its own fields. unbind needs those fields to detach
 * the listeners. unbind nulls the activity's view fields and those listeners, and calling it a
 * second time throws because target is already null.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SendBackActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as already released.
   */
  public SendBackActivity target;

  /**
   * Each view field here holds the same object as the matching activity field, kept so unbind can
   * still reach it after the activity field is nulled.
   */
  public View viewLayoutAddressDetail;

  public View viewIvSwitch;

  public View viewBtnSubmit;

  public View viewBtnAdd;

  @UiThread
  public SendBackActivity_ViewBinding(SendBackActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendBackActivity_ViewBinding(final SendBackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field if the id is absent under source
    // or the view is not of the given class.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", MediumBoldTextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", MediumBoldTextView.class);
    target.tvAddressDef = Utils.findRequiredViewAsType(source, R.id.tvAddressDef, "field 'tvAddressDef'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tvAddressDetail, "field 'tvAddressDetail'", MediumBoldTextView.class);
    target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.tvPersonName, "field 'tvPersonName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    // Clickable views are first found as a plain View, so the listener goes on the exact object
    // that is then cast into the field.
    view = Utils.findRequiredView(source, R.id.layoutAddressDetail, "field 'layoutAddressDetail' and method 'onViewClicked'");
    target.layoutAddressDetail = Utils.castView(view, R.id.layoutAddressDetail, "field 'layoutAddressDetail'", LinearLayout.class);
    viewLayoutAddressDetail = view;
    // Debounced so that a quick second tap is dropped; onViewClicked then switches on p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvExpName = Utils.findRequiredViewAsType(source, R.id.tvExpName, "field 'tvExpName'", TextView.class);
    target.tvRightPrice = Utils.findRequiredViewAsType(source, R.id.tvRightPrice, "field 'tvRightPrice'", TextView.class);
    target.tvWallet = Utils.findRequiredViewAsType(source, R.id.tvWallet, "field 'tvWallet'", MediumBoldTextView.class);
    target.tvWalletBalance = Utils.findRequiredViewAsType(source, R.id.tvWalletBalance, "field 'tvWalletBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivSwitch, "field 'ivSwitch' and method 'onViewClicked'");
    target.ivSwitch = Utils.castView(view, R.id.ivSwitch, "field 'ivSwitch'", ImageView.class);
    viewIvSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", MediumBoldTextView.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", ImageView.class);
    viewBtnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a required view like the others, with no click listener.
    target.mediumBoldTextView6 = Utils.findRequiredViewAsType(source, R.id.mediumBoldTextView6, "field 'mediumBoldTextView6'", MediumBoldTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendBackActivity target = this.target;
    // Guards against a second unbind, since target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the field clearing, so this binding stops holding the activity even if a later
    // step throws.
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.tvStatus = null;
    target.tvAddressDef = null;
    target.tvAddress = null;
    target.tvAddressDetail = null;
    target.tvPersonName = null;
    target.tvPhone = null;
    target.layoutAddressDetail = null;
    target.tvExpName = null;
    target.tvRightPrice = null;
    target.tvWallet = null;
    target.tvWalletBalance = null;
    target.ivSwitch = null;
    target.tvPrice = null;
    target.btnSubmit = null;
    target.btnAdd = null;
    target.mediumBoldTextView6 = null;

    // Removing each listener also drops its reference to target, which every anonymous listener
    // captured.
    viewLayoutAddressDetail.setOnClickListener(null);
    viewLayoutAddressDetail = null;
    viewIvSwitch.setOnClickListener(null);
    viewIvSwitch = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
  }
}
