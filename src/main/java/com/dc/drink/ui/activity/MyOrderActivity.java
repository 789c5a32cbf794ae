/*
 * Shows the buyer's orders split into six status tabs, each an OrderFragment in a view pager, with
 * a tab strip kept in step above it. The int extra from createIntent picks the tab shown first.
 * initData reads that extra, builds the tabs and fragments lists together, attaches the pager
 * adapter and the strip, and only then selects the starting page.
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
import com.dc.drink.ui.fragment.OrderFragment;
import com.dc.drink.utils.TabIndicatorUtils;
import com.dc.drink.view.ScaleBoldPagerTitleView;
import com.dc.jiuchengjiu.R;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;

import app.ui.adapter.TabPagerAdapter;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MyOrderActivity extends BaseTitleActivity {
    /**
     * position is a tab index from 0 (all orders) to 5 (the last tab), in the order set up in
     * initTabs.
     */
    public static Intent createIntent(Context context, int position) {
        Intent intent = new Intent(context, MyOrderActivity.class);
        intent.putExtra("activity_position", position);
        return intent;
    }

    @BindView(R.id.tlTab)
    public MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    public ViewPager mViewPager;

    public TabPagerAdapter pagerAdapter;//Fragments适配器
    public CommonNavigatorAdapter navigatorAdapter;
    public ArrayList<Fragment> fragments = new ArrayList<>();//Tab Fragments
    public ArrayList<HomeTabEntity> tabs = new ArrayList<>();//导航栏数据模型
    /**
     * Stays 0, the first tab, when the extra is missing.
     */
    public int initialPosition = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        applyBlackStyle();
        setTitleText("购买订单");
    }

    @Override
    public void initData() {
        initialPosition = getIntent().getIntExtra("activity_position", 0);
        initTabs();
        // Selected after initTabs because the pager has no pages before its adapter is set.
        // ViewPager clamps an out-of-range index, so 9, for example, shows the last tab.
        mViewPager.setCurrentItem(initialPosition);
    }

    private void initTabs() {
        tabs.clear();
        // Each tab's second value is the status filter passed to its fragment: empty for all
        // orders, 1 to 4 for the next four tabs and 0 for the last one. Tab order therefore does
        // not follow the numeric codes.
        tabs.add(new HomeTabEntity("全部", ""));
        tabs.add(new HomeTabEntity("待支付", String.valueOf(1)));
        tabs.add(new HomeTabEntity("待发货", String.valueOf(2)));
        tabs.add(new HomeTabEntity("待签收", String.valueOf(3)));
        tabs.add(new HomeTabEntity("已签收", String.valueOf(4)));
        tabs.add(new HomeTabEntity("已取消", String.valueOf(0)));
        fragments.clear();
        // One fragment per tab, created in tab order so page i matches title i.
        for (HomeTabEntity mTabEntity : tabs) {
            fragments.add(OrderFragment.newInstance(mTabEntity.getNews_type()));
        }
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabs);
        mViewPager.setAdapter(pagerAdapter);
        // Keeps all six pages alive off screen, so switching tabs does not rebuild an order list.
        mViewPager.setOffscreenPageLimit(tabs.size());
        setupMagicIndicator();
    }

    private void setupMagicIndicator() {
        magicIndicator.setBackgroundColor(ColorUtils.getColor(R.color.transparent));
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode is not turned on, so the six titles keep their own widths and the strip can
        // scroll; the 1dp side padding keeps the end titles off the edges.
        commonNavigator.setLeftPadding(SizeUtils.dp2px(1));
        commonNavigator.setRightPadding(SizeUtils.dp2px(1));
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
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
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title selects its page, and the strip then follows through
                        // ViewPagerHelper.bind.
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
        // Passes pager scroll and selection events to the strip, so the curved indicator follows
        // swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }
}
