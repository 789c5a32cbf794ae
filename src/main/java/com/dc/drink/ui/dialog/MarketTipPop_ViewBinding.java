package com.dc.drink.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dc.jiuchengjiu.R;

import d.b.a1;
import d.b.i_2;

import e.c.g_2;

/**
 * Binds a single field. It has no click listeners to clear.
 */
public class MarketTipPop_ViewBinding implements Unbinder {
  public MarketTipPop target;

  @a1
  public MarketTipPop_ViewBinding(MarketTipPop target, View source) {
    this.target = target;

    target.tvContent = g_2.f(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  @i_2
  public void unbind() {
    MarketTipPop target = this.target;
    // unbind() works only once. A repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
