/*
 * Binds AuctionSetAlertActivity's five annotated views and routes clicks on four of them to its
 * onViewClicked. Each clickable view is found once, cast into the activity's field, kept in a
 * field here and given a debounced listener; unbind later clears the activity's fields and
 * detaches every listener through those kept references. tvPhone is only bound, with no click
 * handling.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

public class AuctionSetAlertActivity_ViewBinding implements Unbinder {
    public AuctionSetAlertActivity target;

    @UiThread
    public AuctionSetAlertActivity_ViewBinding(AuctionSetAlertActivity target) {
        // The one-argument form searches the window's decor view, so the content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuctionSetAlertActivity_ViewBinding(final AuctionSetAlertActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing and castView throws if the view is not the
        // field's type, each message naming the field and method.
        view = Utils.findRequiredView(source, R.id.tvStart, "field 'tvStart' and method 'onViewClicked'");
        target.tvStart = Utils.castView(view, R.id.tvStart, "field 'tvStart'", TextView.class);
        // Kept so unbind can still remove this listener after the activity's field has been
        // nulled.
        startView = view;
        // The debouncing listener drops a repeat click delivered before the first one has been
        // handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvEnd30, "field 'tvEnd30' and method 'onViewClicked'");
        target.tvEnd30 = Utils.castView(view, R.id.tvEnd30, "field 'tvEnd30'", TextView.class);
        end30View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);

        view = Utils.findRequiredView(source, R.id.layoutPhone, "field 'layoutPhone' and method 'onViewClicked'");
        target.layoutPhone = Utils.castView(view, R.id.layoutPhone, "field 'layoutPhone'", LinearLayout.class);
        phoneLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", MediumBoldTextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }


    /**
     * Held only so unbind can detach the listeners; each is null again after unbind.
     */
    public View startView;
    public View end30View;
    public View phoneLayoutView;
    public View submitView;

    @Override
    @CallSuper
    public void unbind() {
        AuctionSetAlertActivity target = this.target;
        // Calling unbind twice throws rather than reaching the null views below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvStart = null;
        target.tvEnd30 = null;
        target.tvPhone = null;
        target.layoutPhone = null;
        target.btnSubmit = null;
        // Each listener captures target, so it is removed together with the reference to the view.
        startView.setOnClickListener(null);
        startView = null;
        end30View.setOnClickListener(null);
        end30View = null;
        phoneLayoutView.setOnClickListener(null);
        phoneLayoutView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
