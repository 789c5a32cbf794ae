/*
 * Connects DepositPayActivity's view fields and routes clicks on four of its views to
 * onViewClicked. Three fields are plain lookups. For tvAliPay, tvWeChat, tvAll and btnSubmit, one
 * lookup serves both as the field value and as the click source. Each of those views is also kept
 * in this binding, so unbind can remove its listener. unbind clears the target first, so a second
 * call throws.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DepositPayActivity_ViewBinding implements Unbinder {
    public DepositPayActivity target;

    /**
     * These references let unbind remove the listeners even after the activity's matching fields
     * have been set to null.
     */
    public View aliPayView;
    public View weChatView;
    public View allView;
    public View submitView;

    @UiThread
    public DepositPayActivity_ViewBinding(DepositPayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DepositPayActivity_ViewBinding(DepositPayActivity target, View source) {
        this.target = target;

        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", MediumBoldTextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layoutTime, "field 'layoutTime'", LinearLayout.class);
        View view;
        // The description names both the field and the method, so a missing id reports which
        // binding it broke. castView then checks that the view is a MediumBoldTextView.
        view = Utils.findRequiredView(source, R.id.tvAliPay, "field 'tvAliPay' and method 'onViewClicked'");
        target.tvAliPay = Utils.castView(view, R.id.tvAliPay, "field 'tvAliPay'", MediumBoldTextView.class);
        aliPayView = view;
        // DebouncingOnClickListener drops a click that arrives before the main thread has run the
        // reset posted by the previous click. Only near-simultaneous taps are filtered.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The listener calls the activity's onViewClicked with the clicked view, which
                // dispatches on its id.
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvWeChat, "field 'tvWeChat' and method 'onViewClicked'");
        target.tvWeChat = Utils.castView(view, R.id.tvWeChat, "field 'tvWeChat'", MediumBoldTextView.class);
        weChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAll, "field 'tvAll' and method 'onViewClicked'");
        target.tvAll = Utils.castView(view, R.id.tvAll, "field 'tvAll'", MediumBoldTextView.class);
        allView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", MediumBoldTextView.class);
        submitView = view;
        // The submit button gets the same debouncing, so a near-simultaneous double tap does not
        // send two payment requests.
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
        DepositPayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAmount = null;
        target.tvTime = null;
        target.layoutTime = null;
        target.tvAliPay = null;
        target.tvWeChat = null;
        target.tvAll = null;
        target.btnSubmit = null;

        // Removing each listener stops taps from calling into an activity whose fields are already
        // null.
        aliPayView.setOnClickListener(null);
        aliPayView = null;
        weChatView.setOnClickListener(null);
        weChatView = null;
        allView.setOnClickListener(null);
        allView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
