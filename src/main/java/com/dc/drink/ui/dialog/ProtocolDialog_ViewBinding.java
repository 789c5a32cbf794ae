/*
 * Binding class ButterKnife uses when ProtocolDialog calls ButterKnife.bind: the constructor looks
 * up each annotated view by id in the source view and assigns it to the dialog's public fields.
 * unbind nulls them all and works only once.
 */
package com.dc.drink.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.Utils;

public class ProtocolDialog_ViewBinding implements Unbinder {
  public ProtocolDialog target;

  @UiThread
  public ProtocolDialog_ViewBinding(ProtocolDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source view or the view has a
    // different type. The quoted field name goes into that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", MediumBoldTextView.class);
    target.remindContent = Utils.findRequiredViewAsType(source, R.id.remind_content, "field 'remindContent'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
    target.layoutDouble = Utils.findRequiredViewAsType(source, R.id.layout_double, "field 'layoutDouble'", LinearLayout.class);
    // line is declared as a plain View, so it uses the untyped lookup with no cast.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.llDuoble = Utils.findRequiredViewAsType(source, R.id.llDuoble, "field 'llDuoble'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProtocolDialog target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.remindContent = null;
    target.btnCancel = null;
    target.btnSure = null;
    target.layoutDouble = null;
    target.line = null;
    target.llDuoble = null;
  }
}
