/*
 * Connects each of FiltrateDialog's annotated view fields to the view with the matching id in the
 * inflated layout, and nulls them again on unbind. The dialog's code reads these fields after
 * binding, so any id or type change in the layout must also be made here.
 */
package com.dc.drink.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

public class FiltrateDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog until unbind. A null value marks that the bindings were already cleared.
   */
  public FiltrateDialog target;

  @UiThread
  public FiltrateDialog_ViewBinding(FiltrateDialog target, View source) {
    this.target = target;

    target.recyclerXL = Utils.findRequiredViewAsType(source, R.id.recyclerXL, "field 'recyclerXL'", RecyclerView.class);
    target.timeStart = Utils.findRequiredViewAsType(source, R.id.timeStart, "field 'timeStart'", RelativeLayout.class);
    target.timeEnd = Utils.findRequiredViewAsType(source, R.id.timeEnd, "field 'timeEnd'", RelativeLayout.class);
    target.recyclerJD = Utils.findRequiredViewAsType(source, R.id.recyclerJD, "field 'recyclerJD'", RecyclerView.class);
    target.recyclerSize = Utils.findRequiredViewAsType(source, R.id.recyclerSize, "field 'recyclerSize'", RecyclerView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", MediumBoldTextView.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btnSure, "field 'btnSure'", MediumBoldTextView.class);
    target.tvYearStart = Utils.findRequiredViewAsType(source, R.id.tvYearStart, "field 'tvYearStart'", TextView.class);
    target.tvYearEnd = Utils.findRequiredViewAsType(source, R.id.tvYearEnd, "field 'tvYearEnd'", TextView.class);
    target.recyclerTime = Utils.findRequiredViewAsType(source, R.id.recyclerTime, "field 'recyclerTime'", RecyclerView.class);
    target.layoutAuction = Utils.findRequiredViewAsType(source, R.id.layoutAuction, "field 'layoutAuction'", LinearLayout.class);
    target.tvRec = Utils.findRequiredViewAsType(source, R.id.tvRec, "field 'tvRec'", TextView.class);
    target.rbtYes = Utils.findRequiredViewAsType(source, R.id.rbtYes, "field 'rbtYes'", RadioButton.class);
    target.rbtNo = Utils.findRequiredViewAsType(source, R.id.rbtNo, "field 'rbtNo'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field is cleared before the views are nulled, so a second call
    // hits the null check and throws instead of clearing twice.
    FiltrateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerXL = null;
    target.timeStart = null;
    target.timeEnd = null;
    target.recyclerJD = null;
    target.recyclerSize = null;
    target.btnCancel = null;
    target.btnSure = null;
    target.tvYearStart = null;
    target.tvYearEnd = null;
    target.recyclerTime = null;
    target.layoutAuction = null;
    target.tvRec = null;
    target.rbtYes = null;
    target.rbtNo = null;
    target.radioGroup = null;
    target.ivClose = null;
  }
}
