/*
 * Hosts the news screen: a top bar sized for the phone's header area, a sliding tab strip, and a
 * view pager of news categories. initView sizes the bar and requests the category list. The tabs
 * are then rebuilt as a fixed first tab with an empty type, followed by one tab per category
 * received, and handed to a new pager adapter. When the request or the parsing fails, only that
 * first tab is shown. When the status check fails, no pager is set up at all.
 */
package com.dc.drink.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dc.drink.model.HomeTabEntity;
import com.dc.drink.model.NewsTab;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.utils.view.ScreenBangUtil;
import com.dc.jiuchengjiu.R;
import com.flyco.tablayout.SlidingTabLayout;

import com.blankj.utilcode.util.SizeUtils;

import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.ui.adapter.HomePagerAdapter;
import ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HomeNewsFragment extends BaseFragment {
    public HomePagerAdapter adapter;
    @BindView(R.id.layoutTop)
    public LinearLayout layoutTop;
    @BindView(R.id.vp_viewPager)
    public ViewPager mViewPager;
    @BindView(R.id.tlTab)
    public SlidingTabLayout tlTab;
    @BindView(R.id.viewTop)
    public View viewTop;
    /**
     * Passed to HomePagerAdapter by setupViewPager; each load clears it before refilling, so tabs
     * are not duplicated.
     */
    public ArrayList<HomeTabEntity> tabs = new ArrayList<>();

    @Override // ui.fragment.BaseFragment
    public void onFirstVisible() {
    }

    @Override // ui.fragment.BaseFragment
    public void onVisible() {
    }

    @Override // ui.fragment.BaseFragment
    public void onInvisible() {
    }

    @Override // ui.fragment.BaseFragment
    public int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override // ui.fragment.BaseFragment
    public void initView(View view, Bundle savedInstanceState) {
        // The top bar is the header height plus SizeUtils.dp2px(52.0f) tall, and that header height
        // is also its top padding. For example, a header of 80 and a SizeUtils.dp2px value of 156
        // give a height of 236 with 156 left below the padding. this.context must be an Activity
        // for these casts.
        LinearLayout.LayoutParams laypamObj = (LinearLayout.LayoutParams) this.layoutTop.getLayoutParams();
        laypamObj.height = ScreenBangUtil.getPhoneHeaderHeight((Activity) this.context) + SizeUtils.dp2px(52.0f);
        this.layoutTop.setLayoutParams(laypamObj);
        this.layoutTop.setPadding(0, ScreenBangUtil.getPhoneHeaderHeight((Activity) this.context), 0, 0);
        // Tabs are requested only once, here, because the visibility callbacks in this class do
        // nothing.
        loadTabs();
    }

    private void loadTabs() {
        ApiRequests.getNewsCategories(new BaseJsonCallback() {
            @Override // app.api.BaseJsonCallback
            public void onSuccessful(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    int status = json.optInt("status");
                    if (AppUtils.requestSucceed(HomeNewsFragment.this.context, status)) {
                        String data = json.optString("list");
                        List<NewsTab> homeTabs = GsonUtils.jsonToArrayList(data, NewsTab.class);
                        // Cleared before adding, so the fixed first tab always sits at index 0,
                        // followed by the categories in response order.
                        HomeNewsFragment.this.tabs.clear();
                        HomeNewsFragment.this.tabs.add(new HomeTabEntity("推荐", ""));
                        for (NewsTab tab : homeTabs) {
                            // Each category's name and news type become one tab.
                            HomeNewsFragment.this.tabs.add(new HomeTabEntity(tab.getName(), tab.getNews_type()));
                        }
                        HomeNewsFragment.this.setupViewPager();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A response that fails to parse still leaves a usable pager that holds just
                    // the fixed tab.
                    HomeNewsFragment.this.tabs.clear();
                    HomeNewsFragment.this.tabs.add(new HomeTabEntity("推荐", ""));
                    HomeNewsFragment.this.setupViewPager();
                }
            }

            @Override // app.api.BaseJsonCallback
            public void onError(ApiException e) {
                e.printStackTrace();
                HomeNewsFragment.this.tabs.clear();
                HomeNewsFragment.this.tabs.add(new HomeTabEntity("推荐", ""));
                HomeNewsFragment.this.setupViewPager();
            }
        });
    }

    private void setupViewPager() {
        // A new adapter is built on every call, over the same tabs list.
        this.adapter = new HomePagerAdapter(getChildFragmentManager(), this.tabs);
        this.mViewPager.setAdapter(this.adapter);
        // The offscreen limit equals the tab count, so the pager keeps every category page alive
        // once created instead of dropping distant ones; for example, 5 tabs give a limit of 5.
        this.mViewPager.setOffscreenPageLimit(this.tabs.size());
        // The tab strip is attached only after the pager has its adapter, because it reads the
        // pages from that pager.
        this.tlTab.setViewPager(this.mViewPager);
    }

    private void initListeners2() {
    }
}
