package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dc.jiuchengjiu.R;

import d.b.a1;
import d.b.i_2;

import e.c.g_2;

/**
 * ChangePhoneActivity_ViewBinding
 */
public class ChangePhoneActivity_ViewBinding implements Unbinder {
    public ChangePhoneActivity target;

    public View getCodeView;
    public View submitView;

    @a1
    public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
        // Binds against the decor view, so the content layout must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @a1
    public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
        this.target = target;

        // The two edit texts are only bound to fields. Only tvGetCode and btnSubmit receive click
        // listeners.
        target.editTextPhone = g_2.f(source, R.id.editTextPhone, "field 'editTextPhone'", EditText.class);
        target.editTextPwd = g_2.f(source, R.id.editTextPwd, "field 'editTextPwd'", EditText.class);
        View view;
        view = e.c.g_2.e(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = e.c.g_2.c(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
        getCodeView = view;
        view.setOnClickListener(new e.c.c_2() {
            @Override
            public void a(View view) {
                target.onViewClicked(view);
            }
        });
        view = e.c.g_2.e(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = e.c.g_2.c(view, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
        submitView = view;
        view.setOnClickListener(new e.c.c_2() {
            @Override
            public void a(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @i_2
    public void a() {
        // A second call throws, since target is nulled first.
        ChangePhoneActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.editTextPhone = null;
        target.editTextPwd = null;
        target.tvGetCode = null;
        target.btnSubmit = null;

        // Clearing the listeners lets the views stop referencing the activity through the captured
        // target.
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
