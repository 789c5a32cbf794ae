package com.dc.drink.ui.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dc.jiuchengjiu.R;

import d.b.a1;
import d.b.i_2;

import e.c.g_2;

/**
 * Binds only the list view. Item clicks are handled by the adapter, not here.
 */
public class PriceTypeChangePop_ViewBinding implements Unbinder {
  public PriceTypeChangePop target;

  @a1
  public PriceTypeChangePop_ViewBinding(PriceTypeChangePop target, View source) {
    this.target = target;

    target.recyclerView = g_2.f(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @i_2
  public void unbind() {
    PriceTypeChangePop target = this.target;
    // unbind() works only once, and a repeat call throws. After it runs, the popup's recyclerView
    // field is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
