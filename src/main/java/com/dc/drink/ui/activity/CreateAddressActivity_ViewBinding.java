/*
 * Binds the seven view fields of CreateAddressActivity by id and clears them again. The
 * one-argument constructor uses the activity window's decor view as the search root. Each lookup
 * throws if the id is missing or the view has another type. unbind nulls the fields and the stored
 * target, so a second call throws.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dc.drink.view.ShSwitchView;
import com.dc.jiuchengjiu.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class CreateAddressActivity_ViewBinding implements Unbinder {
  private CreateAddressActivity target;

  @UiThread
  public CreateAddressActivity_ViewBinding(CreateAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateAddressActivity_ViewBinding(CreateAddressActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when a lookup fails.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.edDetailAddress = Utils.findRequiredViewAsType(source, R.id.edDetailAddress, "field 'edDetailAddress'", EditText.class);
    target.swSetDefault = Utils.findRequiredViewAsType(source, R.id.swSetDefault, "field 'swSetDefault'", ShSwitchView.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btnAdd, "field 'btnAdd'", TextView.class);
    target.ivPhoneAdd = Utils.findRequiredViewAsType(source, R.id.ivPhoneAdd, "field 'ivPhoneAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind reach the exception above.
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.tvAddress = null;
    target.edDetailAddress = null;
    target.swSetDefault = null;
    target.btnAdd = null;
    target.ivPhoneAdd = null;
  }
}
