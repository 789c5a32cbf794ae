/*
 * Binds the nineteen view fields of InvoiceApplyActivity to views found by id, and clears them
 * again on unbind. The constructor looks up each id under a root view and assigns the result to
 * the matching public field. The fields stay null until it runs, and the activity's initView
 * dereferences several of them. unbind() is the counterpart and may run only once per binding.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class InvoiceApplyActivity_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind; null marks a binding that has already been cleared.
   */
  public InvoiceApplyActivity target;

  @UiThread
  public InvoiceApplyActivity_ViewBinding(InvoiceApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceApplyActivity_ViewBinding(InvoiceApplyActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted field
    // name goes into that error message.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", MediumBoldTextView.class);
    target.rbPerson = Utils.findRequiredViewAsType(source, R.id.rbPerson, "field 'rbPerson'", RadioButton.class);
    target.ivChose = Utils.findRequiredViewAsType(source, R.id.ivChose, "field 'ivChose'", ImageView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.etTaxpayerID = Utils.findRequiredViewAsType(source, R.id.etTaxpayerID, "field 'etTaxpayerID'", EditText.class);
    target.layoutTaxpayerID = Utils.findRequiredViewAsType(source, R.id.layoutTaxpayerID, "field 'layoutTaxpayerID'", LinearLayout.class);
    target.etBank = Utils.findRequiredViewAsType(source, R.id.etBank, "field 'etBank'", EditText.class);
    target.etBankId = Utils.findRequiredViewAsType(source, R.id.etBankId, "field 'etBankId'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.layoutCompany = Utils.findRequiredViewAsType(source, R.id.layoutCompany, "field 'layoutCompany'", LinearLayout.class);
    target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.ivSwitch, "field 'ivSwitch'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.rbCompany = Utils.findRequiredViewAsType(source, R.id.rbCompany, "field 'rbCompany'", RadioButton.class);
    target.rgCheck = Utils.findRequiredViewAsType(source, R.id.rgCheck, "field 'rgCheck'", RadioGroup.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", MediumBoldTextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", MediumBoldTextView.class);
  }

  /**
   * Subclasses that override this must call it, so these fields are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    InvoiceApplyActivity target = this.target;
    // A second unbind fails at once instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding stops referencing the activity while it releases the views.
    this.target = null;

    // Releases each view reference, so the activity no longer holds its former views after
    // unbinding.
    target.ivPic = null;
    target.tvOrderNumber = null;
    target.tvAmount = null;
    target.rbPerson = null;
    target.ivChose = null;
    target.etTitle = null;
    target.etTaxpayerID = null;
    target.layoutTaxpayerID = null;
    target.etBank = null;
    target.etBankId = null;
    target.etAddress = null;
    target.etPhone = null;
    target.layoutCompany = null;
    target.ivSwitch = null;
    target.tvTip = null;
    target.rbCompany = null;
    target.rgCheck = null;
    target.btnSubmit = null;
    target.btnCancel = null;
  }
}
