/*
 * Connects the view fields of a FiltrateNewDialog to the views of an inflated layout, and later
 * clears them. The constructor looks up sixteen ids under source, checks each view's type and
 * writes it into the matching public field of the dialog. After that the dialog can use its lists,
 * buttons, labels and radio controls. unbind reverses this once: it drops the reference to the
 * dialog and sets each field it filled back to null, so the dialog no longer holds the views.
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

public class FiltrateNewDialog_ViewBinding implements Unbinder {
    /**
     * The dialog whose fields are filled. unbind sets it to null, and that null is also how a
     * second unbind is detected.
     */
    public FiltrateNewDialog target;

    @UiThread
    public FiltrateNewDialog_ViewBinding(FiltrateNewDialog target, View source) {
        this.target = target;

        // The quoted text only names the field in the failure message.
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
        // The target is copied into a local before the field is cleared, so the nulling below
        // still reaches the dialog.
        FiltrateNewDialog target = this.target;
        // A second call finds target already null and throws, so each binding can be unbound only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so a field added there must be added
        // here as well.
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
