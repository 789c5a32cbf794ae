/*
 * Looks up seven views of the login screen by id and stores them in the activity's fields. Five of
 * them also get a debouncing click listener, and each of these forwards the click to
 * onViewClicked, which tells them apart by view id. The clickable views are kept in this object as
 * well, so that unbind can detach their listeners after the activity's fields have been nulled.
 * unbind can run only once.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

public class LoginForCodeActivity_ViewBinding implements Unbinder {
    public LoginForCodeActivity target;

    /**
     * Raw references to the five clickable views, held only so unbind can remove their listeners.
     */
    public View tvGetCodeView;
    public View btnLoginView;
    public View tvPwdLoginView;
    public View tvGetCodeFailView;
    public View tvProtocolView;

    @UiThread
    public LoginForCodeActivity_ViewBinding(LoginForCodeActivity target) {
        // Searches from the window's decor view, so the views can sit anywhere in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginForCodeActivity_ViewBinding(final LoginForCodeActivity target, View source) {
        this.target = target;

        target.editTextPhone = Utils.findRequiredViewAsType(source, R.id.editTextPhone, "field 'editTextPhone'", EditText.class);
        target.editTextPwd = Utils.findRequiredViewAsType(source, R.id.editTextPwd, "field 'editTextPwd'", EditText.class);
        View view;
        // Finds the view once, then stores it twice: cast to its type in the activity field, and
        // untyped here for later cleanup.
        view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
        tvGetCodeView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before doClick is called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The same handler serves all five views; the switch in onViewClicked picks the
                // action from p0's id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", MediumBoldTextView.class);
        btnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPwdLogin, "field 'tvPwdLogin' and method 'onViewClicked'");
        target.tvPwdLogin = Utils.castView(view, R.id.tvPwdLogin, "field 'tvPwdLogin'", MediumBoldTextView.class);
        tvPwdLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvGetCodeFail, "field 'tvGetCodeFail' and method 'onViewClicked'");
        target.tvGetCodeFail = Utils.castView(view, R.id.tvGetCodeFail, "field 'tvGetCodeFail'", MediumBoldTextView.class);
        tvGetCodeFailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvProtocol, "field 'tvProtocol' and method 'onViewClicked'");
        target.tvProtocol = Utils.castView(view, R.id.tvProtocol, "field 'tvProtocol'", TextView.class);
        tvProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginForCodeActivity target = this.target;
        // target is nulled on the first call, so a repeated unbind fails here instead of touching
        // released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editTextPhone = null;
        target.editTextPwd = null;
        target.tvGetCode = null;
        target.btnLogin = null;
        target.tvPwdLogin = null;
        target.tvGetCodeFail = null;
        target.tvProtocol = null;

        // Listeners are removed through the stored views, because the activity's fields were
        // already cleared above.
        tvGetCodeView.setOnClickListener(null);
        tvGetCodeView = null;
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        tvPwdLoginView.setOnClickListener(null);
        tvPwdLoginView = null;
        tvGetCodeFailView.setOnClickListener(null);
        tvGetCodeFailView = null;
        tvProtocolView.setOnClickListener(null);
        tvProtocolView = null;
    }
}
