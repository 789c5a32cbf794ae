/*
 * Connects the activity's three bound view fields to views found by id in a source view tree, and
 * sets them back to null on unbind. Each lookup is required and typed, so a view that is missing
 * or of the wrong class fails at bind time. The binder keeps the target only until unbind, and
 * unbind can succeed only once.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TopicHotRankActivity_ViewBinding implements Unbinder {
    public TopicHotRankActivity target;

    @UiThread
    public TopicHotRankActivity_ViewBinding(TopicHotRankActivity target) {
        // The one-argument form searches the whole window, starting from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TopicHotRankActivity_ViewBinding(TopicHotRankActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicHotRankActivity target = this.target;
        // After the first unbind the target is null, so a second call throws instead of clearing
        // the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.ivBack = null;
    }
}
