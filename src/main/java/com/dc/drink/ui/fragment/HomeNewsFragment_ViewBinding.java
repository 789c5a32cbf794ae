/*
 * Binds the news screen's top spacer, tab strip, top bar and view pager by id in a given root
 * view, and nulls those fields again on unbind. A missing id or a wrong widget type fails while
 * binding. A second unbind call throws because the stored target is already null.
 */
package com.dc.drink.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dc.jiuchengjiu.R;
import com.flyco.tablayout.SlidingTabLayout;

public class HomeNewsFragment_ViewBinding implements Unbinder {
    public HomeNewsFragment target;

    @UiThread
    public HomeNewsFragment_ViewBinding(HomeNewsFragment target, View source) {
        this.target = target;
        // viewTop is looked up without a type, so any widget kind in the layout works for it.
        target.viewTop = Utils.findRequiredView(source, R.id.viewTop, "field 'viewTop'");
        target.tlTab = Utils.findRequiredViewAsType(source, R.id.tlTab, "field 'tlTab'", SlidingTabLayout.class);
        target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", LinearLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        HomeNewsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.viewTop = null;
        target.tlTab = null;
        target.layoutTop = null;
        target.mViewPager = null;
    }
}
