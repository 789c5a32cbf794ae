/*
 * Binds the child news fragment's list and refresh views by id in a given root view, and nulls
 * them again on a single unbind call, which throws if the binding was already cleared.
 */
package com.dc.drink.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeNewsChildFragment_ViewBinding implements Unbinder {
    public HomeNewsChildFragment target;

    @UiThread
    public HomeNewsChildFragment_ViewBinding(HomeNewsChildFragment target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        HomeNewsChildFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the stored target first makes a second unbind call fail with the exception above
        // rather than pass silently.
        this.target = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
