/*
 * ButterKnife-style binding that finds tvContent in MarketTipPop's inflated layout. The
 * constructor fails if the view is missing or is not a TextView. unbind() clears the field and is
 * allowed only once.
 */
package com.dc.drink.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dc.jiuchengjiu.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.Utils;

public class MarketTipPop_ViewBinding implements Unbinder {
  public MarketTipPop target;

  @UiThread
  public MarketTipPop_ViewBinding(MarketTipPop target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketTipPop target = this.target;
    // Calling unbind a second time throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
