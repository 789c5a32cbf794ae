/*
 * Copies the views with ids recyclerView and refreshLayout from the source view into the target
 * fragment's fields, typed as RecyclerView and SmartRefreshLayout; findRequiredViewAsType fails
 * when a required view is missing. unbind nulls those fields and the stored target, so a second
 * unbind throws IllegalStateException.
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

public class FollowTopicFragment_ViewBinding implements Unbinder {
    public FollowTopicFragment target;

    @UiThread
    public FollowTopicFragment_ViewBinding(FollowTopicFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FollowTopicFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes a repeated unbind reach the exception
        // above.
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
