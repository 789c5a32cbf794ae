/*
 * Connects AuthenticationDialog to the views of its inflated layout and later releases them. The
 * constructor resolves each id against the given root and writes the result into the dialog's
 * public field. unbind sets those fields back to null so the dialog no longer refers to the view
 * tree.
 */
package com.dc.drink.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.Utils;

/**
 * Assigns the six view fields of AuthenticationDialog and clears them in unbind().
 */
public class AuthenticationDialog_ViewBinding implements Unbinder {
    public AuthenticationDialog target;

    @UiThread
    public AuthenticationDialog_ViewBinding(AuthenticationDialog target, View source) {
        // Kept so unbind clears the same dialog the constructor filled.
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", MediumBoldTextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        // Every lookup throws with the quoted field name if its id is missing from the layout or
        // the view has a different class.
        target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
        target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", MediumBoldTextView.class);
        target.btnSure = Utils.findRequiredViewAsType(source, R.id.btnSure, "field 'btnSure'", MediumBoldTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthenticationDialog target = this.target;
        // A second unbind() call throws, since target is nulled before the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any dialog code touching these fields meets null.
        target.tvTitle = null;
        target.tvPhone = null;
        target.etCode = null;
        target.tvGetCode = null;
        target.btnCancel = null;
        target.btnSure = null;
    }
}
