/*
 * Connects SFexpTimeDialog's five annotated fields to views in its layout and clears them again.
 * Each lookup needs its id to exist with the stated class, otherwise ButterKnife throws with the
 * quoted field name. unbind nulls the target first, so a second call throws IllegalStateException,
 * and then sets the five fields to null.
 */
package com.dc.drink.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

public class SFexpTimeDialog_ViewBinding implements Unbinder {
  private SFexpTimeDialog target;

  @UiThread
  public SFexpTimeDialog_ViewBinding(SFexpTimeDialog target, View source) {
    this.target = target;

    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tvClose, "field 'tvClose'", MediumBoldTextView.class);
    target.mediumBoldTextView5 = Utils.findRequiredViewAsType(source, R.id.mediumBoldTextView5, "field 'mediumBoldTextView5'", MediumBoldTextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tvFinish, "field 'tvFinish'", MediumBoldTextView.class);
    target.recyclerViewDay = Utils.findRequiredViewAsType(source, R.id.recyclerViewDay, "field 'recyclerViewDay'", RecyclerView.class);
    target.recyclerViewTime = Utils.findRequiredViewAsType(source, R.id.recyclerViewTime, "field 'recyclerViewTime'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SFexpTimeDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.tvClose = null;
    target.mediumBoldTextView5 = null;
    target.tvFinish = null;
    target.recyclerViewDay = null;
    target.recyclerViewTime = null;
  }
}
