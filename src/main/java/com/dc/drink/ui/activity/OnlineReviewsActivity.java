/*
 * Shows review records in three fixed status tabs, each backed by an OnlineReviewsFragment created
 * from that tab's status code, in a ViewPager with a MagicIndicator strip. createIntent stores a
 * starting tab index; initData reads it (default 0), sets the title, builds tabs and fragments in
 * setupTabs, and then selects that page. tabs and fragments are parallel lists handed together to
 * TabPagerAdapter, while the navigator reads tabs alone by index, so both lists must keep the same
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
import com.dc.drink.ui.fragment.OnlineReviewsFragment;
import com.dc.drink.utils.TabIndicatorUtils;
import com.dc.drink.view.ScaleBoldPagerTitleView;
import com.dc.jiuchengjiu.R;

import app.ui.adapter.TabPagerAdapter;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ColorUtils;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class OnlineReviewsActivity extends BaseTitleActivity {
    @BindView(R.id.tlTab)
    public MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    public ViewPager mViewPager;
    public TabPagerAdapter pagerAdapter;
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public ArrayList<HomeTabEntity> tabs = new ArrayList<>();
    public CommonNavigatorAdapter navigatorAdapter;
    /**
     * Page index to open first, taken from the intent. ViewPager clamps it into range, so a value
     * of 7 opens the last of the three tabs.
     */
    public int startPosition = 0;

    public static Intent createIntent(Context context, int position){
        Intent intent = new Intent(context, OnlineReviewsActivity.class);
        intent.putExtra("activity_position", position);
        return intent;
    }


    @Override
    public int getLayoutId() {
        // Reuses the activity_my_order layout, which must contain the R.id.tlTab and
        // R.id.viewPager views that the binding requires.
        return R.layout.activity_my_order;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        applyBlackStyle();
    }

    @Override
    public void initData() {
        startPosition = getIntent().getIntExtra("activity_position", 0);
        setTitle("线上审核");
        setupTabs();
        // Must follow setupTabs, because the adapter has to be set before a page can be selected.
        // For example, position 2 opens the third tab.
        mViewPager.setCurrentItem(startPosition);
    }

    private void setupTabs() {
        tabs.clear();
        // The second argument is the code passed to each fragment. Insertion order fixes the page
        // index, so index 2 is the tab with code "4".
        tabs.add(new HomeTabEntity("审核中", "0"));
        tabs.add(new HomeTabEntity("通过", "1"));
        tabs.add(new HomeTabEntity("未通过", "4"));
        fragments.clear();
        // Builds one fragment per tab in the same order, which keeps fragments.get(i) paired with
        // tabs.get(i).
        for (HomeTabEntity mTabEntity : tabs) {
            fragments.add(OnlineReviewsFragment.newInstance(mTabEntity.getNews_type()));
        }
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabs);
        mViewPager.setAdapter(pagerAdapter);
        // A limit of 3 with three tabs keeps every fragment alive once it has been created.
        mViewPager.setOffscreenPageLimit(tabs.size());
        setupIndicator();
    }


    private void setupIndicator() {
        magicIndicator.setBackgroundColor(ColorUtils.getColor(com.dc.jiuchengjiu.R.color.transparent));
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the three titles across the full width of the strip instead of
        // letting it scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setLeftPadding(SizeUtils.dp2px(1.0F));
        commonNavigator.setRightPadding(SizeUtils.dp2px(1.0F));
        commonNavigator.setAdapter(navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs == null ? 0 : tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                SimplePagerTitleView simplePagerTitleView = new ScaleBoldPagerTitleView(context);
                simplePagerTitleView.setText(tabs.get(index).getTabTitle());
                simplePagerTitleView.setTextSize(17.f);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setNormalColor(ColorUtils.getColor(com.dc.jiuchengjiu.R.color.color_999));
                simplePagerTitleView.setSelectedColor(ColorUtils.getColor(com.dc.jiuchengjiu.R.color.app_theme_color));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager, and the binding at the end of
                        // setupIndicator keeps the indicator in step.
                        mViewPager.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Uses the shared curved indicator from TabIndicatorUtils instead of configuring a
                // line indicator here.
                return TabIndicatorUtils.getIndicatorCurve(context);
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);

    }
}
