/*
 * Connects DepositDetailActivity's six view fields to views found by id in a source view, and sets
 * them to null again on unbind. The one-argument constructor searches the activity window's decor
 * view. Each lookup is required and type-checked. unbind clears target first, so calling it a
 * second time throws.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class DepositDetailActivity_ViewBinding implements Unbinder {
    public DepositDetailActivity target;

    @UiThread
    public DepositDetailActivity_ViewBinding(DepositDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DepositDetailActivity_ViewBinding(DepositDetailActivity target, View source) {
        this.target = target;

        target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", MediumBoldTextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
        // The layout id is ll_tab while the field is llTab. The quoted text in any error names the
        // field, not the id.
        target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DepositDetailActivity target = this.target;
        // The null target marks a binding that was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped first, so the binding stops holding the activity even before
        // the fields are cleared.
        this.target = null;

        target.ivPic = null;
        target.tvTitle = null;
        target.tvAccount = null;
        target.tvAmount = null;
        target.llTab = null;
        target.recyclerView = null;
    }
}
