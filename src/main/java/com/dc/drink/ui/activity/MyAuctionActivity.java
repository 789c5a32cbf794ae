/*
 * Shows the user's auctions in four tabs, each page a MyAuctionChildFragment filtered by the tab's
 * type code, with a title-bar link to the deposit screen. initTabs builds tabs and fragments in
 * the same order, so index i in one list matches index i in the other. It then hands both lists to
 * the pager adapter and calls initIndicator. The indicator reads the same tabs list for its count
 * and titles and is bound to the ViewPager, so swipes and title taps stay in step.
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
import app.ui.adapter.TabPagerAdapter;
import com.dc.drink.ui.fragment.MyAuctionChildFragment;
import com.dc.drink.utils.TabIndicatorUtils;
import com.dc.drink.view.ScaleBoldPagerTitleView;
import com.dc.jiuchengjiu.R;

import com.blankj.utilcode.util.ColorUtils;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MyAuctionActivity extends BaseTitleActivity {

    @BindView(R.id.tlTab)
    public MagicIndicator magicIndicator;
    @BindView(R.id.vp_viewPager)
    public ViewPager mViewPager;
    public TabPagerAdapter pagerAdapter;
    public CommonNavigatorAdapter navigatorAdapter;
    public ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Each entry holds a title and a type code; the all-items tab uses "".
     */
    public ArrayList<HomeTabEntity> tabs = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_auction;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        applyBlackStyle();
        setTitle("我的拍卖");

        // Right-hand title text, size 12, white; tapping it reaches onRightClickHandled.
        setRightTextWithStyle("我的保证金", 12, getColor(R.color.white));
    }

    @Override
    public void onRightClickHandled(View v) {
        super.onRightClickHandled(v);
        // super runs first so the base class's handling is kept before the deposit screen is
        // opened.
        startActivity(new Intent(mContext, MyDepositActivity.class));
    }

    @Override
    public void initData() {
        initTabs();

    }

    private void initTabs() {
        // Both lists are cleared first, so calling initTabs again rebuilds the tabs instead of
        // duplicating them.
        tabs.clear();
        tabs.add(new HomeTabEntity("全部拍品", ""));
        tabs.add(new HomeTabEntity("参拍中", "0"));
        tabs.add(new HomeTabEntity("已获拍", "1"));
        tabs.add(new HomeTabEntity("未获拍", "2"));
        fragments.clear();
        for (HomeTabEntity mTabEntity : tabs) {
            fragments.add(MyAuctionChildFragment.newInstance(mTabEntity.getNews_type()));
        }
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabs);
        mViewPager.setAdapter(pagerAdapter);
        // A limit equal to the tab count keeps every page alive while switching, so each fragment
        // is created only once.
        mViewPager.setOffscreenPageLimit(tabs.size());
        initIndicator();

    }


    private void initIndicator(){
        magicIndicator.setBackgroundColor(ColorUtils.getColor(R.color.transparent));
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the four titles evenly across the indicator width instead of making
        // them scroll.
        commonNavigator.setAdjustMode(true);
        navigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The null guard gives 0 tabs. tabs is initialised where it is declared, so this
                // is normally its size.
                return tabs == null ? 0 : tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleBoldPagerTitleView(context);
                simplePagerTitleView.setText(tabs.get(index).getTabTitle());
                simplePagerTitleView.setTextSize(17);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setNormalColor(ColorUtils.getColor(R.color.color_999));
                simplePagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.app_theme_color));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the title's position, which matches the pager page because tabs
                        // and fragments share the same order.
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
        // Passes the pager's scroll and page-selection events to the indicator so it follows
        // swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }
}
