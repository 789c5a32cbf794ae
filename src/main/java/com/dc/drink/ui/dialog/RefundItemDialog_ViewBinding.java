/*
 * Binding class ButterKnife uses for RefundItemDialog. It assigns btnClose and recyclerView from
 * the dialog's root view by id, and clears them on unbind.
 */
package com.dc.drink.ui.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.Utils;

public class RefundItemDialog_ViewBinding implements Unbinder {
  public RefundItemDialog target;

  @UiThread
  public RefundItemDialog_ViewBinding(RefundItemDialog target, View source) {
    this.target = target;

    // Each lookup is required and type-checked, so a layout without one of these ids, or with the
    // wrong view type, throws during binding.
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", MediumBoldTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundItemDialog target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.recyclerView = null;
  }
}
