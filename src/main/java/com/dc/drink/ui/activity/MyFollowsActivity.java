/*
 * Shows a two-tab screen of followed users, with a seller list and a topic list, each a fragment
 * in a view pager, and a tab strip above it that stays in step with the pager. initData builds the
 * tabs and fragments lists side by side and hands both to TabPagerAdapter. setupMagicIndicator
 * then builds the strip from the same tabs list, so the two lists must keep the same length and
 * order.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.model.HomeTabEntity;
import com.dc.drink.ui.fragment.FollowSellerFragment;
import com.dc.drink.ui.fragment.FollowTopicFragment;
import com.dc.drink.view.MyLinePagerIndicator;
import com.dc.drink.view.ScaleTransitionPagerTitleView;
import com.dc.jiuchengjiu.R;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;

import app.ui.adapter.TabPagerAdapter;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MyFollowsActivity extends BaseTitleActivity {
    public static Intent createIntent(Context context, String id) {
        Intent intent = new Intent(context, MyFollowsActivity.class);
        intent.putExtra("activity_id", id);
        return intent;
    }

    @BindView(R.id.tlTab)
    public MagicIndicator magicIndicator;
    @BindView(R.id.vp_viewPager)
    public ViewPager mViewPager;

    public TabPagerAdapter pagerAdapter;//Fragments适配器
    public CommonNavigatorAdapter navigatorAdapter;
    /**
     * Fragment i is the page shown for tab i of tabs; both lists are filled together in initTabs.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();//Tab Fragments
    public ArrayList<HomeTabEntity> tabs = new ArrayList<>();//导航栏数据模型

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_auction;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        applyBlackStyle();
        setTitleText("我的关注");
    }

    @Override
    public void initData() {
        initTabs();
    }

    private void initTabs() {
        // Clearing first keeps a repeated call from doubling the tabs and pages.
        tabs.clear();
        tabs.add(new HomeTabEntity("收藏行家", "1"));
        tabs.add(new HomeTabEntity("交流达人", "2"));
        fragments.clear();
        fragments.add(FollowSellerFragment.newInstance("收藏行家"));
        fragments.add(FollowTopicFragment.newInstance("交流达人"));
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabs);
        mViewPager.setAdapter(pagerAdapter);
        // With the limit equal to the tab count (2), both pages stay alive off screen, so
        // switching tabs does not recreate a fragment.
        mViewPager.setOffscreenPageLimit(tabs.size());
        // Must run after the pager has its adapter, because ViewPagerHelper.bind ties the strip to
        // this pager.
        setupMagicIndicator();
    }

    private void setupMagicIndicator() {
        magicIndicator.setBackgroundColor(ColorUtils.getColor(R.color.transparent));
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the titles over the full strip width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null check gives an empty strip instead of a failure if tabs is absent.
                return tabs == null ? 0 : tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tabs.get(index).getTabTitle());
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setPadding(UIUtil.dip2px(context, 10), 0, UIUtil.dip2px(context, 10), 0);
                simplePagerTitleView.setNormalColor(ColorUtils.getColor(R.color.color_999));
                simplePagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.white));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                MyLinePagerIndicator indicator = new MyLinePagerIndicator(context);
                indicator.setMode(MyLinePagerIndicator.MODE_WRAP_CONTENT);
                // The line sits 12dp up from the bottom and is 5dp thick, and wrap-content mode
                // sizes it to the title's width.
                indicator.setYOffset(UIUtil.dip2px(mContext, 12));
                indicator.setLineHeight(SizeUtils.dp2px(5));
                indicator.setColors(ColorUtils.getColor(R.color.app_theme_color));
                return indicator;
            }
        };
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Passes pager scroll and selection events to the strip, so the highlight follows swipes
        // as well as taps.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }
}
