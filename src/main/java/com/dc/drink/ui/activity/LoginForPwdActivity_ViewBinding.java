/*
 * Connects LoginForPwdActivity to its layout: each annotated field receives its view by id, and
 * the five clickable views get debounced listeners that call the activity's onViewClicked. The
 * single-argument constructor searches from the window's decor view, so the content view must
 * already be set. unbind reverses the work by clearing the activity's fields and the listeners,
 * and it may run only once.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class LoginForPwdActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, and that null is how a second unbind call is
     * detected.
     */
    public LoginForPwdActivity target;

    /**
     * The clickable views are kept here so unbind can detach their listeners.
     */
    public View ivSeeView;
    public View btnLoginView;
    public View tvCodeLoginView;
    public View tvGetCodeFailView;
    public View tvProtocolView;

    @UiThread
    public LoginForPwdActivity_ViewBinding(LoginForPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginForPwdActivity_ViewBinding(LoginForPwdActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted field description if the id is missing or
        // the view has another type.
        target.editTextPhone = Utils.findRequiredViewAsType(source, R.id.editTextPhone, "field 'editTextPhone'", EditText.class);
        target.editTextPwd = Utils.findRequiredViewAsType(source, R.id.editTextPwd, "field 'editTextPwd'", EditText.class);
        // Clickable views are found and cast in two steps because the raw View is also stored for
        // unbind.
        view = Utils.findRequiredView(source, R.id.ivSee, "field 'ivSee' and method 'onViewClicked'");
        target.ivSee = Utils.castView(view, R.id.ivSee, "field 'ivSee'", ImageView.class);
        ivSeeView = view;
        // The debouncing listener drops a quick repeat tap, so one double tap cannot call
        // onViewClicked twice, for example sending two login requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", MediumBoldTextView.class);
        btnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCodeLogin, "field 'tvCodeLogin' and method 'onViewClicked'");
        target.tvCodeLogin = Utils.castView(view, R.id.tvCodeLogin, "field 'tvCodeLogin'", MediumBoldTextView.class);
        tvCodeLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvGetCodeFail, "field 'tvGetCodeFail' and method 'onViewClicked'");
        target.tvGetCodeFail = Utils.castView(view, R.id.tvGetCodeFail, "field 'tvGetCodeFail'", MediumBoldTextView.class);
        tvGetCodeFailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvProtocol, "field 'tvProtocol' and method 'onViewClicked'");
        target.tvProtocol = Utils.castView(view, R.id.tvProtocol, "field 'tvProtocol'", TextView.class);
        tvProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginForPwdActivity target = this.target;
        // Calling unbind a second time throws instead of silently repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding views after unbinding.
        target.editTextPhone = null;
        target.editTextPwd = null;
        target.ivSee = null;
        target.btnLogin = null;
        target.tvCodeLogin = null;
        target.tvGetCodeFail = null;
        target.tvProtocol = null;

        // Each listener holds a reference to the activity, so it is removed before the stored view
        // reference is dropped.
        ivSeeView.setOnClickListener(null);
        ivSeeView = null;
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        tvCodeLoginView.setOnClickListener(null);
        tvCodeLoginView = null;
        tvGetCodeFailView.setOnClickListener(null);
        tvGetCodeFailView = null;
        tvProtocolView.setOnClickListener(null);
        tvProtocolView = null;
    }
}
