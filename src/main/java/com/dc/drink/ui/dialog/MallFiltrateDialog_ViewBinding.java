/*
 * Binding class in ButterKnife's format for MallFiltrateDialog. The constructor looks up each of
 * the dialog's view fields by resource id inside the given source view and casts it to the
 * declared type. A missing view or a wrong type makes the constructor fail with an error that
 * quotes the field description string. unbind() later nulls the same fields and may run only once
 * per binding. The dialog's fields are usable only between the constructor and unbind().
 */
package com.dc.drink.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.Utils;

/**
 * Works on widget fields of MallFiltrateDialog directly, so those fields must stay visible to this
 * package and keep the types cast here.
 */
public class MallFiltrateDialog_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind() sets it to null, and that is how a second unbind() call is
   * detected.
   */
  public MallFiltrateDialog target;

  /**
   * Touches views, so it must be called on the main thread. The quoted strings are used only in
   * the failure message.
   */
  @UiThread
  public MallFiltrateDialog_ViewBinding(MallFiltrateDialog target, View source) {
    this.target = target;

    // Every lookup is "required": if the layout has no view with this id, binding stops here and
    // the later fields stay unassigned.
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
    target.recyclerPx = Utils.findRequiredViewAsType(source, R.id.recyclerPx, "field 'recyclerPx'", RecyclerView.class);
    // Container view that the dialog can show or hide. Its type must match LinearLayout in the
    // layout or the cast fails.
    target.layoutAuction = Utils.findRequiredViewAsType(source, R.id.layoutAuction, "field 'layoutAuction'", LinearLayout.class);
    target.tvRec = Utils.findRequiredViewAsType(source, R.id.tvRec, "field 'tvRec'", TextView.class);
    target.rbtYes = Utils.findRequiredViewAsType(source, R.id.rbtYes, "field 'rbtYes'", RadioButton.class);
    target.rbtNo = Utils.findRequiredViewAsType(source, R.id.rbtNo, "field 'rbtNo'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    // The price fields are bound as EditText even though their names start with tv, so the layout
    // must declare editable text views for these ids.
    target.tvPriceStart = Utils.findRequiredViewAsType(source, R.id.tvPriceStart, "field 'tvPriceStart'", EditText.class);
    target.tvPriceEnd = Utils.findRequiredViewAsType(source, R.id.tvPriceEnd, "field 'tvPriceEnd'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallFiltrateDialog target = this.target;
    // Guards against a double unbind. The second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is cleared before the fields, so the guard above trips even if the nulling below
    // is interrupted.
    this.target = null;

    // Nulling every bound field releases the dialog's references to the view tree.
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
    target.recyclerPx = null;
    target.layoutAuction = null;
    target.tvRec = null;
    target.rbtYes = null;
    target.rbtNo = null;
    target.radioGroup = null;
    target.ivClose = null;
    target.tvPriceStart = null;
    target.tvPriceEnd = null;
  }
}
