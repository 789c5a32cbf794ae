/*
 * Fills the three view fields of WithdrawCodeDialog from its layout with ButterKnife and nulls
 * them again in unbind. It attaches no listeners; the dialog wires ivClose and codeView itself in
 * initView.
 */
package com.dc.drink.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dc.drink.view.PhoneCodeView;
import com.dc.jiuchengjiu.R;

public class WithdrawCodeDialog_ViewBinding implements Unbinder {
  public WithdrawCodeDialog target;

  @UiThread
  public WithdrawCodeDialog_ViewBinding(WithdrawCodeDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has another type, so a layout
    // mismatch fails at bind time.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.codeView = Utils.findRequiredViewAsType(source, R.id.codeView, "field 'codeView'", PhoneCodeView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawCodeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.codeView = null;
    target.tvPhone = null;
  }
}
