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
 * Fills the fragment's public view fields by id, so those fields must not become private.
 */
public class MerchantOrderFragment_ViewBinding implements Unbinder {
    public MerchantOrderFragment target;

    @a1
    public MerchantOrderFragment_ViewBinding(MerchantOrderFragment target, View source) {
        this.target = target;

        target.recyclerView = g_2.f(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = g_2.f(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @i_2
    public void a() {
        // `target` is cleared first, so a second call throws. The fragment then keeps no view
        // references.
        MerchantOrderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
