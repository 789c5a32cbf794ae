/*
 * Binds the four views of InvoiceTitleDialog from an inflated layout: heading, close icon, add
 * button and list. It clears them again on unbind. Each lookup throws IllegalStateException if its
 * id is missing or the view has another type. unbind may run only once, after which the dialog's
 * fields are null again.
 */
package com.dc.drink.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

public class InvoiceTitleDialog_ViewBinding implements Unbinder {
    public InvoiceTitleDialog target;

    @UiThread
    public InvoiceTitleDialog_ViewBinding(InvoiceTitleDialog target, View source) {
        this.target = target;

        target.mediumBoldTextView5 = Utils.findRequiredViewAsType(source, R.id.mediumBoldTextView5, "field 'mediumBoldTextView5'", MediumBoldTextView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
        target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btnAdd, "field 'btnAdd'", MediumBoldTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Keeping the dialog in a local lets its fields be nulled after the binding drops its own
        // reference.
        InvoiceTitleDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mediumBoldTextView5 = null;
        target.ivClose = null;
        target.btnAdd = null;
        target.recyclerView = null;
    }
}
