/*
 * Shows the seller's own order list as five tabbed pages, one OrderSellFragment per status filter,
 * inside a ViewPager with a MagicIndicator tab strip. initData reads the starting page from the
 * launch intent, then initTabs builds the tabs, fragments and pager adapter and calls
 * initMagicIndicator to draw and bind the tab strip. The tabs list is shared state: the pager
 * adapter and the navigator adapter both read titles and count from it. The right-hand title text
 * opens the online review screen.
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
import com.dc.drink.ui.fragment.OrderSellFragment;
import com.dc.drink.utils.TabIndicatorUtils;
import com.dc.drink.view.ScaleBoldPagerTitleView;
import com.dc.jiuchengjiu.R;

import com.blankj.utilcode.util.ColorUtils;
import app.ui.adapter.TabPagerAdapter;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 我卖的订单
 */
public class MySellOrderActivity extends BaseTitleActivity {

    /**
     * The navigator adapter and pager adapter are assigned in initTabs and initMagicIndicator.
     * Both read the tabs and fragments lists, which hold one entry per tab and stay in matching
     * order.
     */
    public CommonNavigatorAdapter navigatorAdapter;
    public TabPagerAdapter pagerAdapter;
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public ArrayList<HomeTabEntity> tabs = new ArrayList();
    public int pagePosition = 0;

    @BindView(R.id.tlTab)
    public MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    public ViewPager mViewPager;

    /**
     * Builds the launch intent. position is the tab index to open, 0 to 4, and initData reads it
     * back from the same extra key.
     */
    public static Intent startIntent(Context context, int position) {
        Intent intent = new Intent(context, MySellOrderActivity.class);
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
    }

    @Override
    public void initData() {
        // A missing extra falls back to 0, the "全部" tab.
        pagePosition = getIntent().getIntExtra("activity_position", 0);
        setTitle("我卖的藏品");
        setRightTextWithStyle("线上审核", 12.0F,  ColorUtils.getColor(R.color.color_999));
        // initTabs must run before setCurrentItem, because it is what attaches the adapter.
        // Without an adapter, selecting a page has no effect.
        initTabs();
        mViewPager.setCurrentItem(pagePosition);
    }

    @Override
    public void onRightClickHandled(View v) {
        super.onRightClickHandled(v);
        startActivity(OnlineReviewsActivity.createIntent(mContext, 0));
    }

    private void initTabs() {
        tabs.clear();
        // Each tab carries a status filter string that is passed to its fragment. The first tab
        // passes "" and the rest pass "1" to "4".
        tabs.add(new HomeTabEntity("全部", ""));
        tabs.add(new HomeTabEntity("待上架", String.valueOf(1)));
        tabs.add(new HomeTabEntity("在售中", String.valueOf(2)));
        tabs.add(new HomeTabEntity("已售出", String.valueOf(3)));
        tabs.add(new HomeTabEntity("下架/退回", String.valueOf(4)));

        fragments.clear();
        for (HomeTabEntity mTabEntity : tabs) {
            // Fragments are created in the same order as tabs, so a pager index and a tab index
            // always refer to the same page.
            fragments.add(OrderSellFragment.newInstance(mTabEntity.getNews_type()));
        }

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabs);
        mViewPager.setAdapter(pagerAdapter);
        // The limit equals the tab count of 5, so every page stays alive when the user switches
        // tabs.
        mViewPager.setOffscreenPageLimit(tabs.size());

        initMagicIndicator();
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(ColorUtils.getColor(R.color.transparent));
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the five titles across the strip's width instead of scrolling them.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The navigator asks for the count and a title view for each index. Both come from
                // the tabs list that initTabs filled.
                return tabs == null ? 0 : tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleBoldPagerTitleView(context);
                simplePagerTitleView.setText(tabs.get(index).getTabTitle());
                simplePagerTitleView.setTextSize(17.0F);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setNormalColor(ColorUtils.getColor(R.color.color_999));
                simplePagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.app_theme_color));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager. ViewPagerHelper.bind below then carries
                        // the pager's scroll back to the indicator.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return TabIndicatorUtils.getIndicatorCurve(context);
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding links pager scroll and page-selection events to the indicator, so the tab strip
        // follows swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

}
