/*
 * Connects RemindTimePop's three annotated fields to views in its inflated content and clears them
 * on unbind. Each lookup throws if its id is missing or has another class.
 */
package com.dc.drink.ui.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dc.jiuchengjiu.R;

public class RemindTimePop_ViewBinding implements Unbinder {
  private RemindTimePop target;

  @UiThread
  public RemindTimePop_ViewBinding(RemindTimePop target, View source) {
    this.target = target;

    target.wheelviewSingle = Utils.findRequiredViewAsType(source, R.id.wheelview_single, "field 'wheelviewSingle'", FrameLayout.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
    target.layoutShow = Utils.findRequiredViewAsType(source, R.id.layoutShow, "field 'layoutShow'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindTimePop target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled first, so a repeated unbind is caught by the check above.
    this.target = null;

    target.wheelviewSingle = null;
    target.tvText = null;
    target.layoutShow = null;
  }
}
