/*
 * Order list screen with four tabs: all, in progress, completed and cancelled. Each tab is backed
 * by a MerchantOrderFragment created with that tab's type code. initData builds the tabs,
 * fragments and pager adapter, wires a MagicIndicator title bar to the ViewPager, then selects the
 * tab given by the launch intent. The title bar's right-hand text returns to MainActivity.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dc.drink.MainActivity;
import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.model.HomeTabEntity;
import com.dc.drink.ui.fragment.MerchantOrderFragment;
import com.dc.drink.utils.TabIndicatorUtils;
import com.dc.drink.view.ScaleBoldPagerTitleView;
import com.dc.jiuchengjiu.R;

import com.blankj.utilcode.util.ColorUtils;
import app.ui.adapter.TabPagerAdapter;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 订单列表
 */
public class MerchantOrderActivity extends BaseTitleActivity {

    /**
     * Filled by MerchantOrderActivity_ViewBinding from R.id.tlTab and, below, R.id.viewPager.
     */
    @BindView(R.id.tlTab)
    public MagicIndicator magicIndicator;

    @BindView(R.id.viewPager)
    public ViewPager mViewPager;

    public TabPagerAdapter pagerAdapter;
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter navigatorAdapter;
    /**
     * Parallel lists: fragments.get(i) shows the orders for tabs.get(i).
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public ArrayList<HomeTabEntity> tabs = new ArrayList<>();

    /**
     * 开始位置  对应tabs的角标
     */
    public int startPosition = 0;

    /**
     * position is the tab index to open first: 0 all, 1 in progress, 2 completed, 3 cancelled,
     * matching the order in initTabs.
     */
    public static Intent getStartIntent(Context context, int position) {
        Intent intent = new Intent(context, MerchantOrderActivity.class);
        intent.putExtra("activity_position", position);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        applyBlackStyle();
        setTitle("我的订单");
        setRightTextWithStyle("回收专区",12f, ColorUtils.getColor(R.color.color_999));

    }

    @Override
    public void initData() {
        // initTabs must run before setCurrentItem, since the pager has no adapter until then.
        startPosition = getIntent().getIntExtra("activity_position", 0);
        initTabs();
        mViewPager.setCurrentItem(startPosition);
    }

    private void initTabs() {
        tabs.clear();
        // The second argument is the type code handed to each fragment. The all tab passes an
        // empty string, and cancelled uses "0" even though it is listed last.
        tabs.add(new HomeTabEntity("全部", ""));
        tabs.add(new HomeTabEntity("进行中", "1"));
        tabs.add(new HomeTabEntity("已完成", "2"));
        tabs.add(new HomeTabEntity("已取消", "0"));

        this.fragments.clear();
        for (HomeTabEntity mTabEntity : tabs) {
            fragments.add(MerchantOrderFragment.newInstance(mTabEntity.getNews_type()));
        }

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabs);
        mViewPager.setAdapter(pagerAdapter);
        // With the limit equal to the tab count, all four fragments stay alive instead of being
        // torn down when swiped away.
        mViewPager.setOffscreenPageLimit(tabs.size());

        initMagicIndicator();
    }


    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(ColorUtils.getColor(R.color.transparent));
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the titles evenly across the bar's width instead of letting the bar
        // scroll.
        commonNavigator.setAdjustMode(true);
        navigatorAdapter = new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads tabs on every call, so the title count follows the list that initTabs
                // filled.
                return tabs == null ? 0 : tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleBoldPagerTitleView(context);
                simplePagerTitleView.setText(tabs.get(index).getTabTitle());
                simplePagerTitleView.setTextSize(17);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setNormalColor(ColorUtils.getColor(R.color.color_999));
                simplePagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.app_theme_color));
                // Tapping a title switches the page; swiping is kept in sync by
                // ViewPagerHelper.bind below.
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
                return TabIndicatorUtils.getIndicatorCurve(context);
            }
        };
        commonNavigator.setAdapter(navigatorAdapter);

        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @Override
    public void onRightClickHandled(View v) {
        super.onRightClickHandled(v);
        // Finishes every activity above MainActivity on the back stack, leaving MainActivity
        // itself open.
        com.blankj.utilcode.util.ActivityUtils.finishToActivity(MainActivity.class, false);
    }
}
