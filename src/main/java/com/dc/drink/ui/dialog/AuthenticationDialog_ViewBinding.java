package com.dc.drink.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import d.b.a1;
import d.b.i_2;

import e.c.g_2;

/**
 * Assigns the six view fields of AuthenticationDialog and clears them in a().
 */
public class AuthenticationDialog_ViewBinding implements Unbinder {
    public AuthenticationDialog target;

    @a1
    public AuthenticationDialog_ViewBinding(AuthenticationDialog target, View source) {
        this.target = target;

        target.tvTitle = g_2.f(source, R.id.tvTitle, "field 'tvTitle'", MediumBoldTextView.class);
        target.tvPhone = g_2.f(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        target.etCode = g_2.f(source, R.id.etCode, "field 'etCode'", EditText.class);
        target.tvGetCode = g_2.f(source, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
        target.btnCancel = g_2.f(source, R.id.btnCancel, "field 'btnCancel'", MediumBoldTextView.class);
        target.btnSure = g_2.f(source, R.id.btnSure, "field 'btnSure'", MediumBoldTextView.class);
    }

    @Override
    @i_2
    public void a() {
        AuthenticationDialog target = this.target;
        // A second a() call throws, since target is nulled before the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling all fields drops the dialog's references to its views after unbinding.
        target.tvTitle = null;
        target.tvPhone = null;
        target.etCode = null;
        target.tvGetCode = null;
        target.btnCancel = null;
        target.btnSure = null;
    }
}
