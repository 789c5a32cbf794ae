/*
 * Binds NewPhoneActivity's phone field and button, and routes button clicks to onViewClicked
 * through a debouncing listener. unbind clears the fields and removes the listener.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewPhoneActivity_ViewBinding implements Unbinder {
    public NewPhoneActivity target;

    /**
     * Keeps the button view after binding so unbind can remove its click listener even after
     * target's fields are nulled.
     */
    public View btnView;

    @UiThread
    public NewPhoneActivity_ViewBinding(NewPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewPhoneActivity_ViewBinding(NewPhoneActivity target, View source) {
        this.target = target;

        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        // One view serves as both the bound field and the click source. It is kept in btnView so
        // that unbind() can detach the listener later.
        View view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
        target.btn = Utils.castView(view, R.id.btn, "field 'btn'", MediumBoldTextView.class);
        btnView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so onViewClicked is not run twice
        // from one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewPhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.btn = null;

        // Removing the listener drops the reference to target that the anonymous listener holds.
        btnView.setOnClickListener(null);
        btnView = null;
    }
}
