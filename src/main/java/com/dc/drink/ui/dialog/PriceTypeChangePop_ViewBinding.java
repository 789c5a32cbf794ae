/*
 * ButterKnife-style binding that finds the RecyclerView in PriceTypeChangePop's layout. The
 * constructor fails if the view is missing or is not a RecyclerView. unbind() nulls the field and
 * throws if called twice.
 */
package com.dc.drink.ui.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dc.jiuchengjiu.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.Utils;

public class PriceTypeChangePop_ViewBinding implements Unbinder {
  public PriceTypeChangePop target;

  @UiThread
  public PriceTypeChangePop_ViewBinding(PriceTypeChangePop target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceTypeChangePop target = this.target;
    // target is null once unbind has run, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
