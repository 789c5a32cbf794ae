/*
 * Connects the three date option views of LineDateChangePop to its onViewClicked method and
 * disconnects them on unbind. Each view's click goes through a DebouncingOnClickListener. The
 * views are kept in fields only so that unbind can remove those listeners.
 */
package com.dc.drink.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dc.jiuchengjiu.R;

public class LineDateChangePop_ViewBinding implements Unbinder {
    public LineDateChangePop target;

    public View viewDay;
    public View viewWeek;
    public View viewMonth;

    @UiThread
    public LineDateChangePop_ViewBinding(final LineDateChangePop target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tvDay, "method 'onViewClicked'");
        viewDay = view;
        // The debouncing listener drops further clicks on any debounced view until the main thread
        // runs its pending re-enable, so a quick double tap reports one choice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvWeek, "method 'onViewClicked'");
        viewWeek = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMonth, "method 'onViewClicked'");
        viewMonth = view;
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
        // A second call throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing each listener releases the reference it holds to the popup.
        viewDay.setOnClickListener(null);
        viewDay = null;
        viewWeek.setOnClickListener(null);
        viewWeek = null;
        viewMonth.setOnClickListener(null);
        viewMonth = null;
    }
}
