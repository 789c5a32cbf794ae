package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dc.jiuchengjiu.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds HelpActivity's three text views from the layout and gives each one a debounced click
 * listener. The listener passes the clicked view to onViewClicked, which switches on its id. The
 * view references are kept in fields so unbind can detach every listener after it has nulled the
 * activity's fields. Binding needs all three ids to be present in the layout.
 */
public class HelpActivity_ViewBinding implements Unbinder {
    public HelpActivity target;

    /**
     * Held only for unbind; target.tvIssue and its siblings are nulled before the listeners are
     * removed.
     */
    public View issueView;
    public View serverView;
    public View feedbackView;

    @UiThread
    public HelpActivity_ViewBinding(HelpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HelpActivity_ViewBinding(final HelpActivity target, View source) {
        this.target = target;

        // One local variable is reused for all three lookups. The listeners capture target, not
        // view, so reassigning it does not change what they report; they receive the clicked view
        // as p0.
        View view = Utils.findRequiredView(source, R.id.tvIssue, "field 'tvIssue' and method 'onViewClicked'");
        target.tvIssue = Utils.castView(view, R.id.tvIssue, "field 'tvIssue'", TextView.class);
        issueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvServer, "field 'tvServer' and method 'onViewClicked'");
        target.tvServer = Utils.castView(view, R.id.tvServer, "field 'tvServer'", TextView.class);
        serverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvFeedback, "field 'tvFeedback' and method 'onViewClicked'");
        target.tvFeedback = Utils.castView(view, R.id.tvFeedback, "field 'tvFeedback'", TextView.class);
        feedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        HelpActivity target = this.target;
        if (target == null) {
            // A second call throws, since the first one already cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvIssue = null;
        target.tvServer = null;
        target.tvFeedback = null;

        // Removing the listeners drops the references to the activity that they hold through
        // target.
        issueView.setOnClickListener(null);
        issueView = null;
        serverView.setOnClickListener(null);
        serverView = null;
        feedbackView.setOnClickListener(null);
        feedbackView = null;
    }
}
