/*
 * Shows the user's coupons in three tabs, each page a MyCouponChildFragment for one status code,
 * and can open on a chosen tab. newIntent puts the starting tab into the "activity_position"
 * extra. initData reads that extra, builds the tabs, fragments and indicator through initTabs, and
 * only then selects the page. The indicator shares the tabs list and is bound to the ViewPager, so
 * titles and pages stay in step.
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
import com.dc.drink.ui.fragment.MyCouponChildFragment;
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

public class MyCouponActivity extends BaseTitleActivity {

    @BindView(R.id.tlTab)
    public MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    public ViewPager mViewPager;
    public TabPagerAdapter pagerAdapter;
    public CommonNavigatorAdapter navigatorAdapter;
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public ArrayList<HomeTabEntity> tabs = new ArrayList<>();
    /**
     * Page to show first; it is 0 when the intent has no "activity_position" extra.
     */
    public int initialPosition = 0;


    /**
     * pos is the tab index: 0, 1 or 2, in the order initTabs builds them.
     */
    public static Intent newIntent(Context packageContext, int pos) {
        Intent intent = new Intent(packageContext, MyCouponActivity.class);
        intent.putExtra("activity_position",pos);
        return intent;
    }


    @Override
    public int getLayoutId() {
        // Reuses the order screen's layout, so the pager is found under the id viewPager.
        return R.layout.activity_my_order;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        applyBlackStyle();
    }

    @Override
    public void initData() {
        initialPosition = getIntent().getIntExtra("activity_position",0);
        setTitle("优惠券");
        initTabs();
        // This must follow initTabs, because the pager has no pages to select before its adapter
        // is set. ViewPager clamps an out-of-range value, so a position of 5 selects the last tab,
        // index 2.
        mViewPager.setCurrentItem(initialPosition);
    }


    @Override
    public void onRightClickHandled(View v) {
        // Only delegates to the base class; this screen adds no right-side action of its own.
        super.onRightClickHandled(v);
    }


    private void initTabs() {
        // Both lists are cleared first, so a rebuild does not duplicate the three tabs.
        tabs.clear();
        tabs.add(new HomeTabEntity("已领取", "1"));
        tabs.add(new HomeTabEntity("已使用", "2"));
        tabs.add(new HomeTabEntity("已过期", "3"));
        fragments.clear();
        for (HomeTabEntity mTabEntity : tabs) {
            // Each fragment gets its tab's code ("1", "2" or "3") and sits at the same index as
            // its tab.
            fragments.add(MyCouponChildFragment.newInstance(mTabEntity.getNews_type()));
        }
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabs);
        mViewPager.setAdapter(pagerAdapter);
        // A limit equal to the tab count keeps all three coupon pages alive while switching.
        mViewPager.setOffscreenPageLimit(tabs.size());
        initIndicator();

    }


    private void initIndicator(){
        magicIndicator.setBackgroundColor(ColorUtils.getColor(R.color.transparent));
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode divides the indicator width evenly among the three titles.
        commonNavigator.setAdjustMode(true);
        navigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The null guard gives 0; tabs is set when declared, so this is normally 3.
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
                        // Tab index and page index match, because both lists are built from the
                        // same loop.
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
        // Keeps the indicator in step with pager swipes and page selection.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }
}
