package com.dc.drink.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import d.b.a1;
import d.b.i_2;

import e.c.g_2;

/**
 * Binds the recycler and refresh views by id onto the fragment's fields. unbind clears them and
 * may run only once.
 */
public class Net1499Fragment_ViewBinding implements Unbinder {
    public Net1499Fragment target;

    @a1
    public Net1499Fragment_ViewBinding(Net1499Fragment target, View source) {
        this.target = target;

        target.recyclerView = g_2.f(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = g_2.f(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @i_2
    public void unbind() {
        Net1499Fragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
