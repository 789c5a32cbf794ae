/*
 * Full-screen two-tab page that draws its own top bar under a transparent status bar. initView
 * sizes that bar. initData fills the parallel tabs and fragments lists, hands them to a pager
 * adapter, and then calls setupIndicator. That method builds a tab strip whose count and titles
 * are read from the same tabs list, and links it to the pager so swipes and taps stay in step.
 * Visits are reported as enter and leave events in onResume and onPause, and the close icon
 * finishes the screen.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.dc.drink.base.activity.BaseActivity;
import com.dc.drink.model.HomeTabEntity;
import app.ui.adapter.HomeTabPagerAdapter4;
import com.dc.drink.ui.fragment.Net1499Fragment;
import com.dc.drink.ui.fragment.NetXx1499Fragment;
import com.dc.drink.utils.UserActionUtils;
import com.dc.drink.utils.view.ScreenBangUtil;
import com.dc.drink.view.MyLinePagerIndicator;
import com.dc.drink.view.ScaleTransitionPagerTitleView;
import com.dc.jiuchengjiu.R;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class Activity1499 extends BaseActivity {

    @BindView(R.id.viewTop)
    public View viewTop;
    @BindView(R.id.tlTab)
    public MagicIndicator magicIndicator;
    /**
     * Kept in a field for the strip; its count is read from tabs each time it is asked, not
     * copied.
     */
    public CommonNavigatorAdapter navigatorAdapter;
    @BindView(R.id.ivClose)
    public ImageView ivClose;
    @BindView(R.id.layoutTop)
    public LinearLayout layoutTop;
    public HomeTabPagerAdapter4 pagerAdapter;
    @BindView(R.id.vp_viewPager)
    public ViewPager mViewPager;
    /**
     * tabs and fragments are parallel: entry i of each is the title and page of tab i, so they
     * must always be changed together.
     */
    public ArrayList<HomeTabEntity> tabs = new ArrayList<>();
    public ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_1499;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBarTextColor(STATUS_TEXT_DARK);
        // Turned off so content starts at the very top of the window, under the status bar that
        // translucentStatusBar makes see-through.
        getRootView().setFitsSystemWindows(false);
        // the top bar extends under the status bar, so pad it by the header height
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutTop.getLayoutParams();
        // Height is the header height plus 50dp, and the same header height is then added as top
        // padding, leaving 50dp for the bar's content. For example, a 72px header at 3x density
        // gives 72 + 150 = 222px in total, with 150px below the padding.
        layoutParams.height = ScreenBangUtil.getPhoneHeaderHeight(mContext) + SizeUtils.dp2px(50);
        layoutTop.setLayoutParams(layoutParams);
        layoutTop.setPadding(0, ScreenBangUtil.getPhoneHeaderHeight(mContext), 0, 0);
        // The activity itself is the listener; handleClick below matches the close icon by id.
        ivClose.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Both lists are cleared first so that calling initData again does not duplicate tabs or
        // pages.
        tabs.clear();
        tabs.add(new HomeTabEntity("电商渠道"));
        tabs.add(new HomeTabEntity("线下商超"));
        fragments.clear();
        fragments.add(Net1499Fragment.newInstance("电商渠道"));
        fragments.add(NetXx1499Fragment.newInstance("线下商超"));
        pagerAdapter = new HomeTabPagerAdapter4(getSupportFragmentManager(), tabs, fragments);
        mViewPager.setAdapter(pagerAdapter);
        // The limit equals the tab count, here 2, so both pages stay alive and switching back does
        // not recreate a fragment.
        mViewPager.setOffscreenPageLimit(tabs.size());
        // Runs after tabs is filled, because the strip's titles are taken from that list.
        setupIndicator();
    }

    private void setupIndicator() {
        magicIndicator.setBackgroundColor(ColorUtils.getColor(R.color.transparent));
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the titles over the full width, so the two tabs share it equally.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // An empty or null list gives a count of zero, so no titles are drawn.
                return tabs == null ? 0 : tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tabs.get(index).getTabTitle());
                simplePagerTitleView.setTextSize(20);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setNormalColor(ColorUtils.getColor(R.color.color_999));
                simplePagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.color_333));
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
                indicator.setYOffset(UIUtil.dip2px(mContext, 12.0));
                indicator.setLineHeight(SizeUtils.dp2px(5));
                indicator.setColors(ColorUtils.getColor(R.color.app_theme_color));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Page scroll and selection events from the pager drive the strip's highlighted title and
        // the indicator's position.
        ViewPagerHelper.bind(magicIndicator,mViewPager);
    }

    @Override
    public void handleClick(View v) {
        super.handleClick(v);
        int i = v.getId();
        if (i == R.id.ivClose) {
            finish();
        }
    }

    /**
     * Together with the transparent color below and fitsSystemWindows set to false, this lets the
     * top bar draw under the status bar.
     */
    @Override
    public boolean translucentStatusBar() {
        return true;
    }

    @Override
    public int setStatusBarColor() {
        return getResources().getColor(R.color.transparent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // actIn and actOut use the same path, so each visit's start and end pair up.
        UserActionUtils.actIn("shop/1499");
    }


    @Override
    public void onPause() {
        super.onPause();
        UserActionUtils.actOut("shop/1499");
    }

}
