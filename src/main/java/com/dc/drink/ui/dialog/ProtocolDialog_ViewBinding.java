package com.dc.drink.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import d.b.a1;
import d.b.i_2;

import e.c.g_2;

public class ProtocolDialog_ViewBinding implements Unbinder {
  public ProtocolDialog target;

  /**
   * Each view is looked up in source by its id and assigned to the matching field of target.
   */
  @a1
  public ProtocolDialog_ViewBinding(ProtocolDialog target, View source) {
    this.target = target;

    target.tvTitle = g_2.f(source, R.id.tvTitle, "field 'tvTitle'", MediumBoldTextView.class);
    target.remindContent = g_2.f(source, R.id.remind_content, "field 'remindContent'", TextView.class);
    target.btnCancel = g_2.f(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnSure = g_2.f(source, R.id.btn_sure, "field 'btnSure'", Button.class);
    target.layoutDouble = g_2.f(source, R.id.layout_double, "field 'layoutDouble'", LinearLayout.class);
    target.line = g_2.e(source, R.id.line, "field 'line'");
    target.llDuoble = g_2.f(source, R.id.llDuoble, "field 'llDuoble'", LinearLayout.class);
  }

  @Override
  @i_2
  public void unbind() {
    ProtocolDialog target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target and every view field lets the dialog and its views be released.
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
