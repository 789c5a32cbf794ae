/*
 * Binds the list fragment's RecyclerView and SmartRefreshLayout to its fields by view id, and
 * clears them again on unbind. It keeps the target so that unbind can run only once.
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

public class MerchantOrderFragment_ViewBinding implements Unbinder {
    public MerchantOrderFragment target;

    @UiThread
    public MerchantOrderFragment_ViewBinding(MerchantOrderFragment target, View source) {
        this.target = target;

        // A missing id or a wrong view type makes this throw, named with the field text given
        // here.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantOrderFragment target = this.target;
        // A second unbind call fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
