/*
 * Connects BBSWineActivity's recyclerView and refreshLayout fields to its layout's views and nulls
 * them again on unbind.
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

public class BBSWineActivity_ViewBinding implements Unbinder {
    public BBSWineActivity target;

    @UiThread
    public BBSWineActivity_ViewBinding(BBSWineActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BBSWineActivity_ViewBinding(BBSWineActivity target, View source) {
        this.target = target;

        // Throws, naming the field, when the id is missing or the view is of another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BBSWineActivity target = this.target;
        // Unbinding twice throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
