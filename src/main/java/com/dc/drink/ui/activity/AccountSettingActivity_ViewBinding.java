/*
 * Wires the account settings screen's four rows. The constructor looks up each required view by
 * id, stores it both in the activity's field and in its own field, and attaches a debouncing click
 * listener that forwards to onViewClicked. unbind reverses all of this and may run only once. The
 * one-argument constructor searches the window's decor view, so the activity's content must
 * already be set, or the lookups throw.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dc.jiuchengjiu.R;

public class AccountSettingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a second unbind call is detected.
     */
    public AccountSettingActivity target;

    /**
     * Held separately from the activity's fields so unbind can still detach each listener after
     * those fields are cleared.
     */
    public View bindView;
    public View changePwdView;
    public View changePhoneView;
    public View unsubscribeView;

    @UiThread
    public AccountSettingActivity_ViewBinding(AccountSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each row follows the same three steps: find, cast to TextView for the field, attach the
     * listener. A missing id or wrong view type throws, and the description string names the field
     * and method in the message.
     */
    @UiThread
    public AccountSettingActivity_ViewBinding(final AccountSettingActivity target, View source) {
        this.target = target;

        View view;
        bindView = view = Utils.findRequiredView(source, R.id.tvBind, "field 'tvBind' and method 'onViewClicked'");
        target.tvBind = Utils.castView(view, R.id.tvBind, "field 'tvBind'", TextView.class);
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // being debounced, so a quick double tap triggers onViewClicked once.
        bindView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        changePwdView = view = Utils.findRequiredView(source, R.id.tvChangePwd, "field 'tvChangePwd' and method 'onViewClicked'");
        target.tvChangePwd = Utils.castView(view, R.id.tvChangePwd, "field 'tvChangePwd'", TextView.class);
        changePwdView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        changePhoneView = view = Utils.findRequiredView(source, R.id.tvChangePhone, "field 'tvChangePhone' and method 'onViewClicked'");
        target.tvChangePhone = Utils.castView(view, R.id.tvChangePhone, "field 'tvChangePhone'", TextView.class);
        changePhoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        unsubscribeView = view = Utils.findRequiredView(source, R.id.tvUnsubscribe, "field 'tvUnsubscribe' and method 'onViewClicked'");
        target.tvUnsubscribe = Utils.castView(view, R.id.tvUnsubscribe, "field 'tvUnsubscribe'", TextView.class);
        unsubscribeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * A second call throws. The activity's fields are cleared first. Then each listener is
     * removed, because the anonymous listeners capture target and would otherwise keep the
     * activity reachable from its views. Finally the stored views are dropped.
     */
    @CallSuper
    @Override
    public void unbind() {
        AccountSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBind = null;
        target.tvChangePwd = null;
        target.tvChangePhone = null;
        target.tvUnsubscribe = null;

        bindView.setOnClickListener(null);
        bindView = null;
        changePwdView.setOnClickListener(null);
        changePwdView = null;
        changePhoneView.setOnClickListener(null);
        changePhoneView = null;
        unsubscribeView.setOnClickListener(null);
        unsubscribeView = null;
    }
}
