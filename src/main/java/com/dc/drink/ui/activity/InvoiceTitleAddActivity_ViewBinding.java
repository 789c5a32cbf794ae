/*
 * Binds the invoice-title form's views into InvoiceTitleAddActivity's fields and later clears
 * them. The constructor looks up each id under a root view and casts it to the field's type.
 * Utils.findRequiredViewAsType fails at once if a view is missing or has another type. unbind must
 * run at most once after binding: it drops the activity reference and nulls every field it set.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.Utils;

/**
 * Keeps the link between one activity and its views from binding until unbind.
 */
public class InvoiceTitleAddActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses null here to tell that the bindings are already gone.
   */
  public InvoiceTitleAddActivity activity;

  @UiThread
  public InvoiceTitleAddActivity_ViewBinding(InvoiceTitleAddActivity target) {
    // Searches the whole window through its decor view, so the activity's content view must
    // already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceTitleAddActivity_ViewBinding(InvoiceTitleAddActivity target, View source) {
    // Held only so unbind can later reach the same fields.
    this.activity = target;

    // The quoted field name only labels the failure message when this id is absent from the
    // layout.
    target.rbPerson = Utils.findRequiredViewAsType(source, R.id.rbPerson, "field 'rbPerson'", RadioButton.class);
    target.rbCompany = Utils.findRequiredViewAsType(source, R.id.rbCompany, "field 'rbCompany'", RadioButton.class);
    target.rgCheck = Utils.findRequiredViewAsType(source, R.id.rgCheck, "field 'rgCheck'", RadioGroup.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.etTaxpayerID = Utils.findRequiredViewAsType(source, R.id.etTaxpayerID, "field 'etTaxpayerID'", EditText.class);
    target.layoutTaxpayerID = Utils.findRequiredViewAsType(source, R.id.layoutTaxpayerID, "field 'layoutTaxpayerID'", LinearLayout.class);
    target.etBank = Utils.findRequiredViewAsType(source, R.id.etBank, "field 'etBank'", EditText.class);
    target.etBankId = Utils.findRequiredViewAsType(source, R.id.etBankId, "field 'etBankId'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.layoutCompany = Utils.findRequiredViewAsType(source, R.id.layoutCompany, "field 'layoutCompany'", LinearLayout.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tvDefault, "field 'tvDefault'", TextView.class);
    // The submit button is looked up as the app's MediumBoldTextView, so the layout must declare
    // that class for this id.
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", MediumBoldTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceTitleAddActivity target = activity;
    // A second unbind finds null here and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    // Nulling the fields stops the activity from holding views after unbinding; code that touches
    // them afterwards will get a NullPointerException.
    target.rbPerson = null;
    target.rbCompany = null;
    target.rgCheck = null;
    target.etTitle = null;
    target.etTaxpayerID = null;
    target.layoutTaxpayerID = null;
    target.etBank = null;
    target.etBankId = null;
    target.etAddress = null;
    target.etPhone = null;
    target.layoutCompany = null;
    target.tvDefault = null;
    target.btnSubmit = null;
  }
}
