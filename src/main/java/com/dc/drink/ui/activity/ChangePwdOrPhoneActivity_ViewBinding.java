package com.dc.drink.ui.activity;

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
 * ChangePwdOrPhoneActivity_ViewBinding
 */
public class ChangePwdOrPhoneActivity_ViewBinding implements Unbinder {
    public ChangePwdOrPhoneActivity target;

    public View getCodeView;
    public View loginView;
    public View pwdLoginView;
    public View getCodeFailView;

    @a1
    public ChangePwdOrPhoneActivity_ViewBinding(ChangePwdOrPhoneActivity target) {
        // Binds against the decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @a1
    public ChangePwdOrPhoneActivity_ViewBinding(final ChangePwdOrPhoneActivity target, View source) {
        this.target = target;

        // The edit texts are plain field bindings with no listener.
        target.editTextPhone = g_2.f(source, R.id.editTextPhone, "field 'editTextPhone'", EditText.class);
        target.editTextPwd = g_2.f(source, R.id.editTextPwd, "field 'editTextPwd'", EditText.class);
        View view;
        // All four clickable views route to onViewClicked, but its switch has cases only for
        // btnLogin and tvGetCode. Each view is kept in a field so its listener can be removed on
        // unbind.
        view = e.c.g_2.e(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = e.c.g_2.c(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
        getCodeView = view;
        view.setOnClickListener(new e.c.c_2() {
            @Override
            public void a(View view) {
                target.onViewClicked(view);
            }
        });
        view = e.c.g_2.e(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = e.c.g_2.c(view, R.id.btnLogin, "field 'btnLogin'", MediumBoldTextView.class);
        loginView = view;
        view.setOnClickListener(new e.c.c_2() {
            @Override
            public void a(View view) {
                target.onViewClicked(view);
            }
        });
        view = e.c.g_2.e(source, R.id.tvPwdLogin, "field 'tvPwdLogin' and method 'onViewClicked'");
        target.tvPwdLogin = e.c.g_2.c(view, R.id.tvPwdLogin, "field 'tvPwdLogin'", MediumBoldTextView.class);
        pwdLoginView = view;
        view.setOnClickListener(new e.c.c_2() {
            @Override
            public void a(View view) {
                target.onViewClicked(view);
            }
        });
        view = e.c.g_2.e(source, R.id.tvGetCodeFail, "field 'tvGetCodeFail' and method 'onViewClicked'");
        target.tvGetCodeFail = e.c.g_2.c(view, R.id.tvGetCodeFail, "field 'tvGetCodeFail'", MediumBoldTextView.class);
        getCodeFailView = view;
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
        // Unbinding twice throws, because target is nulled before the fields are cleared.
        ChangePwdOrPhoneActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.editTextPhone = null;
        target.editTextPwd = null;
        target.tvGetCode = null;
        target.btnLogin = null;
        target.tvPwdLogin = null;
        target.tvGetCodeFail = null;

        // Every listener captures the activity, so each is removed here to drop those references.
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        pwdLoginView.setOnClickListener(null);
        pwdLoginView = null;
        getCodeFailView.setOnClickListener(null);
        getCodeFailView = null;
    }
}
