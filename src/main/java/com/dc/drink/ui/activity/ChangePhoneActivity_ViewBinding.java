/*
 * Binds ChangePhoneActivity's two input fields and its get-code and submit buttons, and routes
 * both button clicks to onViewClicked. unbind clears every field it set, detaches the listeners,
 * and may be called only once.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dc.jiuchengjiu.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.Utils;

/**
 * ChangePhoneActivity_ViewBinding
 */
public class ChangePhoneActivity_ViewBinding implements Unbinder {
    public ChangePhoneActivity target;

    public View getCodeView;
    public View submitView;

    @UiThread
    public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
        // The decor view is the root of the whole window, so any view in the activity's layout can
        // be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType does the lookup and the type check in one call. It is used for
        // the two fields that take no click listener.
        target.editTextPhone = Utils.findRequiredViewAsType(source, R.id.editTextPhone, "field 'editTextPhone'", EditText.class);
        target.editTextPwd = Utils.findRequiredViewAsType(source, R.id.editTextPwd, "field 'editTextPwd'", EditText.class);
        View view;
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = butterknife.internal.Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
        getCodeView = view;
        // The debounced listener drops a click that arrives before the previous one has been
        // handled, so a double tap cannot send two code requests.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = butterknife.internal.Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
        submitView = view;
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
        ChangePhoneActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes any further unbind call hit the exception above.
        this.target = null;

        target.editTextPhone = null;
        target.editTextPwd = null;
        target.tvGetCode = null;
        target.btnSubmit = null;

        // Removing the listeners breaks the link from the views back to the activity.
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
