/*
 * Looks up the fragment's RecyclerView and SmartRefreshLayout by id in the inflated view and
 * assigns them to its public fields, then clears them again on unbind. findRequiredViewAsType
 * fails when a view is missing or has another type.
 */
package com.dc.drink.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.Utils;

public class Net1499Fragment_ViewBinding implements Unbinder {
    public Net1499Fragment target;

    @UiThread
    public Net1499Fragment_ViewBinding(Net1499Fragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Net1499Fragment target = this.target;
        // target is nulled after the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
