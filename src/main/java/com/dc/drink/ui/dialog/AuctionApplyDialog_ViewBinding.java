/*
 * Binds AuctionApplyDialog's views from a root view and releases them again. The constructor looks
 * up each id and assigns the matching public field, and unbind nulls the binding's own reference
 * before clearing those fields.
 */
package com.dc.drink.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.Utils;

/**
 * Assigns the six view fields of AuctionApplyDialog and clears them again in unbind().
 */
public class AuctionApplyDialog_ViewBinding implements Unbinder {
    public AuctionApplyDialog target;

    @UiThread
    public AuctionApplyDialog_ViewBinding(AuctionApplyDialog target, View source) {
        // The target is kept so unbind can clear the same instance later.
        this.target = target;

        // findRequiredViewAsType throws if an id is absent from the layout or the view is not of
        // the expected class; the quoted field name appears in that error.
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.layoutAddress = Utils.findRequiredViewAsType(source, R.id.layoutAddress, "field 'layoutAddress'", ConstraintLayout.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", MediumBoldTextView.class);
        target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tvProtocol, "field 'tvProtocol'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AuctionApplyDialog target = this.target;
        // Calling unbind() twice throws, since target is set to null first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the dialog's references into the view tree; any dialog code
        // that touches these fields afterwards meets null.
        target.ivClose = null;
        target.tvAddress = null;
        target.layoutAddress = null;
        target.btnSubmit = null;
        target.tvProtocol = null;
        target.tvAmount = null;
    }
}
