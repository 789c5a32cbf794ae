/*
 * Fills the fragment's view fields with views looked up by id in the inflated layout, and clears
 * them again on unbind. Each lookup throws if the id is missing or the view has the wrong type,
 * and names the field in the message. unbind may run only once: a second call finds target already
 * null and throws. Nulling every field lets the fragment drop its references to the old view
 * hierarchy.
 */
package com.dc.drink.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.dc.drink.view.HomeViewPager;
import com.dc.drink.view.marqueeview.MarqueeView;
import com.dc.jiuchengjiu.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the fragment from bind until unbind() clears it.
 */
public class HomeMarketFragment_ViewBinding implements Unbinder {
    public HomeMarketFragment target;

    @UiThread
    public HomeMarketFragment_ViewBinding(HomeMarketFragment target, View source) {
        this.target = target;

        // viewTop is only checked to exist and stays a plain View; every other field is cast to
        // its declared type.
        target.viewTop = Utils.findRequiredView(source, R.id.viewTop, "field 'viewTop'");
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.tlTab, "field 'magicIndicator'", MagicIndicator.class);
        target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", LinearLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewPager, "field 'mViewPager'", HomeViewPager.class);
        target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
        target.ivSetting = Utils.findRequiredViewAsType(source, R.id.ivSetting, "field 'ivSetting'", ImageView.class);
        target.tvGG = Utils.findRequiredViewAsType(source, R.id.tvGG, "field 'tvGG'", MarqueeView.class);
        target.layoutGG = Utils.findRequiredViewAsType(source, R.id.layoutGG, "field 'layoutGG'", LinearLayout.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
        target.indexLayout1 = Utils.findRequiredViewAsType(source, R.id.indexLayout1, "field 'indexLayout1'", RelativeLayout.class);
        target.indexLayout2 = Utils.findRequiredViewAsType(source, R.id.indexLayout2, "field 'indexLayout2'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeMarketFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later unbind call fails the check above.
        this.target = null;

        target.viewTop = null;
        target.magicIndicator = null;
        target.layoutTop = null;
        target.mViewPager = null;
        target.ivRefresh = null;
        target.ivSetting = null;
        target.tvGG = null;
        target.layoutGG = null;
        target.ivClose = null;
        target.ivSearch = null;
        target.indexLayout1 = null;
        target.indexLayout2 = null;
    }
}
