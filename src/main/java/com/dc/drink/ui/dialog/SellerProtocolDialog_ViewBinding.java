/*
 * Butter Knife binding for SellerProtocolDialog: the constructor finds the WebView and both
 * buttons in the inflated view and assigns them to the target, throwing if an id is missing or of
 * the wrong type, and unbind nulls them again.
 */
package com.dc.drink.ui.dialog;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

public class SellerProtocolDialog_ViewBinding implements Unbinder {
  public SellerProtocolDialog target;

  @UiThread
  public SellerProtocolDialog_ViewBinding(SellerProtocolDialog target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", WebView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", MediumBoldTextView.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btnSure, "field 'btnSure'", MediumBoldTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellerProtocolDialog target = this.target;
    // Since target is cleared on the first call, a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.btnCancel = null;
    target.btnSure = null;
  }
}
