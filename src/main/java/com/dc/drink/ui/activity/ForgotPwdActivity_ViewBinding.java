/*
 * Looks up ForgotPwdActivity's three view fields from its layout, by default under the window
 * decor view, and nulls them again in unbind. No click listeners are installed here; the activity
 * registers its own on tvGetCode.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.Utils;

public class ForgotPwdActivity_ViewBinding implements Unbinder {
    public ForgotPwdActivity target;

    @UiThread
    public ForgotPwdActivity_ViewBinding(ForgotPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgotPwdActivity_ViewBinding(ForgotPwdActivity target, View source) {
        this.target = target;

        target.tv86 = Utils.findRequiredViewAsType(source, R.id.tv86, "field 'tv86'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        // Each lookup is required, so a layout lacking one of these ids fails during binding
        // rather than leaving a null field.
        target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tvGetCode, "field 'tvGetCode'", MediumBoldTextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ForgotPwdActivity target = this.target;
        if (target == null) {
            // Unbinding twice throws, because the first call already cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv86 = null;
        target.etPhone = null;
        target.tvGetCode = null;
    }
}
