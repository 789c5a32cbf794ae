/*
 * Binds HomeMainFragmentBackup's views with Butter Knife. The constructor finds four required
 * views in the inflated layout and assigns them to the fragment's fields, and unbind nulls those
 * fields again.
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

public class HomeMainFragmentBackup_ViewBinding implements Unbinder {
    private HomeMainFragmentBackup target;

    @UiThread
    public HomeMainFragmentBackup_ViewBinding(HomeMainFragmentBackup target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not a
        // RecyclerView or SmartRefreshLayout as stated.
        target.recyclerType = Utils.findRequiredViewAsType(source, R.id.recyclerType, "field 'recyclerType'", RecyclerView.class);
        target.recyclerYear = Utils.findRequiredViewAsType(source, R.id.recyclerYear, "field 'recyclerYear'", RecyclerView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeMainFragmentBackup target = this.target;
        // unbind may run only once, because the first call clears target and any second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerType = null;
        target.recyclerYear = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
