/*
 * Fills the fragment's three annotated view fields by id from the inflated root, and unbind clears
 * them. Utils.findRequiredViewAsType fails when a view is missing or has the wrong type, and names
 * the field in its message.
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

public class ExchangeFavFragment_ViewBinding implements Unbinder {
    public ExchangeFavFragment target;

    @UiThread
    public ExchangeFavFragment_ViewBinding(ExchangeFavFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.recyclerViewUser = Utils.findRequiredViewAsType(source, R.id.recyclerViewUser, "field 'recyclerViewUser'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExchangeFavFragment target = this.target;
        // Because target is cleared first, a second unbind throws instead of nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.recyclerViewUser = null;
        target.refreshLayout = null;
    }
}
