/*
 * Binds the single layoutTop header field of SellIndexActivity from its layout and clears it again
 * on unbind.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dc.jiuchengjiu.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SellIndexActivity_ViewBinding implements Unbinder {
  public SellIndexActivity target;

  @UiThread
  public SellIndexActivity_ViewBinding(SellIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellIndexActivity_ViewBinding(SellIndexActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RelativeLayout.
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellIndexActivity target = this.target;
    // A second unbind throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTop = null;
  }
}
