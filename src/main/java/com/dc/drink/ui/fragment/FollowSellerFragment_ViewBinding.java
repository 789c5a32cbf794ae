/*
 * Connects the fragment's recycler and refresh-layout fields to views in its inflated layout and
 * releases them afterwards. Each id is looked up and cast in the constructor, which fails on a
 * missing view or a wrong type; unbind clears both fields.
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

public class FollowSellerFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, so a second unbind call finds null and throws.
     */
    private FollowSellerFragment target;

    @UiThread
    public FollowSellerFragment_ViewBinding(FollowSellerFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FollowSellerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
