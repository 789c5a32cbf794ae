/*
 * Binds HomeMainFragment's views and click handling with Butter Knife. The constructor looks up
 * each required view by id and casts it into the fragment's field. For eleven clickable views it
 * also installs a DebouncingOnClickListener that forwards to target.onViewClicked, and keeps each
 * such view in its own field. unbind clears every fragment field, then removes the listeners from
 * the kept views and drops them, and it can be run only once.
 */
package com.dc.drink.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dc.drink.view.UpMarqueeView;
import com.dc.jiuchengjiu.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeMainFragment_ViewBinding implements Unbinder {
    private HomeMainFragment target;

    /**
     * These eleven views are kept only so that unbind can detach their click listeners after the
     * fragment's own fields have been nulled.
     */
    private View ivMsgView;
    private View ivBannerView;
    private View layoutBtn1View;
    private View layoutBtn2View;
    private View layoutBtn3View;
    private View layoutBtn4View;
    private View layoutBtn5View;
    private View layoutNewsView;
    private View layout1499View;
    private View layoutHotMoreView;
    private View layoutSearchView;

    @UiThread
    public HomeMainFragment_ViewBinding(HomeMainFragment target, View source) {
        this.target = target;

        // viewTop is looked up without a cast, so it is bound as a plain View.
        target.viewTop = Utils.findRequiredView(source, R.id.viewTop, "field 'viewTop'");
        View view;
        // The description names both the field and the method, and it appears in the exception
        // thrown when this id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.ivMsg, "field 'ivMsg' and method 'onViewClicked'");
        target.ivMsg = Utils.castView(view, R.id.ivMsg, "field 'ivMsg'", ImageView.class);
        ivMsgView = view;
        // The debouncing listener ignores a repeat tap that arrives before the previous click has
        // been processed. All eleven views share one handler, onViewClicked, which has to tell
        // them apart by the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.ivMsgDot = Utils.findRequiredViewAsType(source, R.id.ivMsgDot, "field 'ivMsgDot'", ImageView.class);
        target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ivBanner, "field 'ivBanner' and method 'onViewClicked'");
        target.ivBanner = Utils.castView(view, R.id.ivBanner, "field 'ivBanner'", ImageView.class);
        ivBannerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutBtn1, "field 'layoutBtn1' and method 'onViewClicked'");
        target.layoutBtn1 = Utils.castView(view, R.id.layoutBtn1, "field 'layoutBtn1'", RelativeLayout.class);
        layoutBtn1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutBtn2, "field 'layoutBtn2' and method 'onViewClicked'");
        target.layoutBtn2 = Utils.castView(view, R.id.layoutBtn2, "field 'layoutBtn2'", RelativeLayout.class);
        layoutBtn2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutBtn3, "field 'layoutBtn3' and method 'onViewClicked'");
        target.layoutBtn3 = Utils.castView(view, R.id.layoutBtn3, "field 'layoutBtn3'", RelativeLayout.class);
        layoutBtn3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutBtn4, "field 'layoutBtn4' and method 'onViewClicked'");
        target.layoutBtn4 = Utils.castView(view, R.id.layoutBtn4, "field 'layoutBtn4'", RelativeLayout.class);
        layoutBtn4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutBtn5, "field 'layoutBtn5' and method 'onViewClicked'");
        target.layoutBtn5 = Utils.castView(view, R.id.layoutBtn5, "field 'layoutBtn5'", RelativeLayout.class);
        layoutBtn5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // tvNews must be an UpMarqueeView in the layout, or the typed lookup throws.
        target.tvNews = Utils.findRequiredViewAsType(source, R.id.tvNews, "field 'tvNews'", UpMarqueeView.class);
        view = Utils.findRequiredView(source, R.id.layoutNews, "field 'layoutNews' and method 'onViewClicked'");
        target.layoutNews = Utils.castView(view, R.id.layoutNews, "field 'layoutNews'", LinearLayout.class);
        layoutNewsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout1499, "field 'layout1499' and method 'onViewClicked'");
        target.layout1499 = Utils.castView(view, R.id.layout1499, "field 'layout1499'", RelativeLayout.class);
        layout1499View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutHotMore, "field 'layoutHotMore' and method 'onViewClicked'");
        target.layoutHotMore = Utils.castView(view, R.id.layoutHotMore, "field 'layoutHotMore'", LinearLayout.class);
        layoutHotMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.recyclerViewReP = Utils.findRequiredViewAsType(source, R.id.recyclerViewReP, "field 'recyclerViewReP'", RecyclerView.class);
        target.recyclerViewNew = Utils.findRequiredViewAsType(source, R.id.recyclerViewNew, "field 'recyclerViewNew'", RecyclerView.class);
        // Several fields are bound to ids with different names: magicIndicator to tlTab, appBar to
        // app_bar and mViewPager to vp_viewPager. Renaming either side means updating these
        // lookups.
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.tlTab, "field 'magicIndicator'", MagicIndicator.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewPager, "field 'mViewPager'", ViewPager.class);
        // refreshLayout must be a SmartRefreshLayout, matching the type the fragment's field
        // expects.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.layoutSearch, "field 'layoutSearch' and method 'onViewClicked'");
        target.layoutSearch = Utils.castView(view, R.id.layoutSearch, "field 'layoutSearch'", LinearLayout.class);
        layoutSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeMainFragment target = this.target;
        // A second unbind throws, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's view fields are nulled so that it no longer refers to the layout after
        // unbinding.
        target.viewTop = null;
        target.ivMsg = null;
        target.ivMsgDot = null;
        target.layoutTop = null;
        target.ivBanner = null;
        target.layoutBtn1 = null;
        target.layoutBtn2 = null;
        target.layoutBtn3 = null;
        target.layoutBtn4 = null;
        target.layoutBtn5 = null;
        target.tvNews = null;
        target.layoutNews = null;
        target.tvTime = null;
        target.layout1499 = null;
        target.layoutHotMore = null;
        target.recyclerViewReP = null;
        target.recyclerViewNew = null;
        target.magicIndicator = null;
        target.appBar = null;
        target.mViewPager = null;
        target.refreshLayout = null;
        target.layoutSearch = null;

        // The listeners are removed through the views kept here, because the fragment's fields are
        // already null at this point. Each kept view is then dropped as well.
        ivMsgView.setOnClickListener(null);
        ivMsgView = null;
        ivBannerView.setOnClickListener(null);
        ivBannerView = null;
        layoutBtn1View.setOnClickListener(null);
        layoutBtn1View = null;
        layoutBtn2View.setOnClickListener(null);
        layoutBtn2View = null;
        layoutBtn3View.setOnClickListener(null);
        layoutBtn3View = null;
        layoutBtn4View.setOnClickListener(null);
        layoutBtn4View = null;
        layoutBtn5View.setOnClickListener(null);
        layoutBtn5View = null;
        layoutNewsView.setOnClickListener(null);
        layoutNewsView = null;
        layout1499View.setOnClickListener(null);
        layout1499View = null;
        layoutHotMoreView.setOnClickListener(null);
        layoutHotMoreView = null;
        layoutSearchView.setOnClickListener(null);
        layoutSearchView = null;
    }
}
