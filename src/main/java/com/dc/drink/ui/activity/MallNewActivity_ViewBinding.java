/*
 * Connects MallNewActivity's view fields to its layout through ButterKnife's Utils lookups. Each
 * lookup is required, so a missing id or a view of the wrong type fails at bind time with a
 * message that names the field.
 */
package com.dc.drink.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the four views of MallNewActivity by id. unbind() nulls them again.
 */
public class MallNewActivity_ViewBinding implements Unbinder {
    public MallNewActivity target;

    @UiThread
    public MallNewActivity_ViewBinding(MallNewActivity target) {
        // The window's decor view is used as the search root, so the activity's content layout
        // must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MallNewActivity_ViewBinding(MallNewActivity target, View source) {
        this.target = target;

        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.tlTab, "field 'magicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MallNewActivity target = this.target;
        // target is cleared before the fields, so any second call to unbind throws here instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.magicIndicator = null;
        target.mViewPager = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
