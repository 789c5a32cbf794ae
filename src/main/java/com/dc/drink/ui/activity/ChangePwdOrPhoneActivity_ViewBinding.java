/*
 * Binds ChangePwdOrPhoneActivity's two input fields and four clickable text views, and routes all
 * four clicks to the single onViewClicked, which tells them apart by id. The one-argument
 * constructor roots lookups at the window's decor view. unbind reverses the binding once and
 * throws if called again.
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

/**
 * ChangePwdOrPhoneActivity_ViewBinding
 */
public class ChangePwdOrPhoneActivity_ViewBinding implements Unbinder {
    public ChangePwdOrPhoneActivity target;

    /**
     * The clickable views are held here so unbind can detach their listeners after the target's
     * fields are nulled.
     */
    public View getCodeView;
    public View loginView;
    public View pwdLoginView;
    public View getCodeFailView;

    @UiThread
    public ChangePwdOrPhoneActivity_ViewBinding(ChangePwdOrPhoneActivity target) {
        // Using the decor view as root lets lookups reach every view in the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePwdOrPhoneActivity_ViewBinding(final ChangePwdOrPhoneActivity target, View source) {
        this.target = target;

        // These two fields get no listener, so the combined find-and-cast helper is enough. A
        // missing id or a wrong type throws with the quoted field name.
        target.editTextPhone = Utils.findRequiredViewAsType(source, R.id.editTextPhone, "field 'editTextPhone'", EditText.class);
        target.editTextPwd = Utils.findRequiredViewAsType(source, R.id.editTextPwd, "field 'editTextPwd'", EditText.class);
        View view;
        // Each clickable view is found, cast to its declared type, kept for unbind, and given a
        // debounced listener that forwards to onViewClicked.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = butterknife.internal.Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
        getCodeView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = butterknife.internal.Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", MediumBoldTextView.class);
        loginView = view;
        // The debounced listener drops a second tap on the submit button before the first has been
        // handled, so one double tap does not send checkVerifyCode twice.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tvPwdLogin, "field 'tvPwdLogin' and method 'onViewClicked'");
        target.tvPwdLogin = butterknife.internal.Utils.castView(view, R.id.tvPwdLogin, "field 'tvPwdLogin'", MediumBoldTextView.class);
        pwdLoginView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // tvGetCodeFail is wired like the others, so its clicks reach onViewClicked as well.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tvGetCodeFail, "field 'tvGetCodeFail' and method 'onViewClicked'");
        target.tvGetCodeFail = butterknife.internal.Utils.castView(view, R.id.tvGetCodeFail, "field 'tvGetCodeFail'", MediumBoldTextView.class);
        getCodeFailView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangePwdOrPhoneActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before anything else makes a repeated unbind fail at the check above
        // rather than on null fields.
        this.target = null;

        target.editTextPhone = null;
        target.editTextPwd = null;
        target.tvGetCode = null;
        target.btnLogin = null;
        target.tvPwdLogin = null;
        target.tvGetCodeFail = null;

        // Detaching the listeners removes the views' references to the activity through this
        // binding.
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
