/*
 * Connects AuctionRulesActivity's two annotated fields to the views in its layout and clears them
 * again on unbind.
 */
package com.dc.drink.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AuctionRulesActivity_ViewBinding implements Unbinder {
    public AuctionRulesActivity target;

    @UiThread
    public AuctionRulesActivity_ViewBinding(AuctionRulesActivity target) {
        // Without an explicit root, views are looked up from the window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuctionRulesActivity_ViewBinding(AuctionRulesActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the stated type, naming the
        // field in the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AuctionRulesActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
