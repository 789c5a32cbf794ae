/*
 * Single-tab form of the 1499 page. It has the same self-drawn top bar and transparent status bar,
 * plus a two-step guide overlay. initData hides the tab strip, loads one fragment into the pager
 * and, when the stored flag key_1499_index is still false, shows the first guide layer. Taps then
 * step through the layers in handleClick. The flag is stored only after the second layer is
 * tapped, so leaving earlier shows the guide again next time. AnalyticsHelper calls follow resume,
 * pause and destroy alongside the enter and leave events.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.dc.drink.base.activity.BaseActivity;
import com.dc.drink.model.HomeTabEntity;
import app.ui.adapter.HomeTabPagerAdapter4;
import app.home.pages.BuyChannelFragment;
import com.dc.drink.utils.TabIndicatorUtils;
import com.dc.drink.utils.UserActionUtils;
import com.dc.drink.utils.view.ScreenBangUtil;
import com.dc.drink.view.MyLinePagerIndicator;
import com.dc.drink.view.ScaleBoldPagerTitleView;
import com.dc.jiuchengjiu.R;
import com.vendor.sdk.AnalyticsHelper;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ActivityNew1499 extends BaseActivity {

    @BindView(R.id.viewTop)
    public View viewTop;
    @BindView(R.id.tlTab)
    public MagicIndicator magicIndicator;
    public CommonNavigatorAdapter navigatorAdapter;
    @BindView(R.id.ivClose)
    public ImageView ivClose;
    @BindView(R.id.layoutTop)
    public LinearLayout layoutTop;
    public HomeTabPagerAdapter4 pagerAdapter;
    @BindView(R.id.vp_viewPager)
    public ViewPager mViewPager;
    public ArrayList<HomeTabEntity> tabs = new ArrayList<>();
    public ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Guide layers: indexLayout1 is shown first, and indexLayout2 replaces it after a tap.
     */
    @BindView(R.id.indexLayout1)
    public RelativeLayout indexLayout1;
    @BindView(R.id.indexLayout2)
    public RelativeLayout indexLayout2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_1499;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Light status bar text here, whereas the two-tab page uses dark text.
        setStatusBarTextColor(STATUS_TEXT_LIGHT);
        getRootView().setFitsSystemWindows(false);
        // the top bar extends under the status bar, so pad it by the header height
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutTop.getLayoutParams();
        layoutParams.height = ScreenBangUtil.getPhoneHeaderHeight(mContext) + SizeUtils.dp2px(50);
        layoutTop.setLayoutParams(layoutParams);
        layoutTop.setPadding(0, ScreenBangUtil.getPhoneHeaderHeight(mContext), 0, 0);
        ivClose.setOnClickListener(this);
        indexLayout1.setOnClickListener(this);
        indexLayout2.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // With a single tab the strip is hidden, yet it is still built and bound to the pager
        // below.
        magicIndicator.setVisibility(View.GONE);
        tabs.clear();
        tabs.add(new HomeTabEntity("抢购渠道"));
        fragments.clear();
        fragments.add(BuyChannelFragment.newInstance("抢购渠道"));
        pagerAdapter = new HomeTabPagerAdapter4(getSupportFragmentManager(), tabs, fragments);
        mViewPager.setAdapter(pagerAdapter);
        // The limit equals the tab count, here 1.
        mViewPager.setOffscreenPageLimit(tabs.size());
        setupIndicator();

        // show the guide overlays until the user has clicked through them once
        boolean aBoolean = SPUtils.getInstance().getBoolean("key_1499_index", false);
        // The default of false means that, with no stored value, the first layer is shown; only
        // indexLayout1 is made visible here, and indexLayout2 waits for a tap.
        if (!aBoolean) {
            indexLayout1.setVisibility(View.VISIBLE);
        }
    }

    private void setupIndicator() {
        magicIndicator.setBackgroundColor(ColorUtils.getColor(R.color.transparent));
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs == null ? 0 : tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleBoldPagerTitleView(context);
                simplePagerTitleView.setText(tabs.get(index).getTabTitle());
                // Smaller text than the two-tab page, and the selected title takes the theme
                // color.
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setNormalColor(ColorUtils.getColor(R.color.color_999));
                simplePagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.app_theme_color));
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
                // the curved indicator is shown instead of the line indicator built above
                return TabIndicatorUtils.getIndicatorCurve(context);
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // The bond is made even though the strip is hidden, so the pager and strip stay in step if
        // the strip is shown.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    /**
     * Guide sequence: a tap on layer 1 swaps it for layer 2, and a tap on layer 2 hides both and
     * stores the flag that initData reads next time. Closing during the guide finishes without
     * storing the flag.
     */
    @Override
    public void handleClick(View v) {
        super.handleClick(v);
        int i = v.getId();
        if (i == R.id.ivClose) {
            finish();
        } else if (i == R.id.indexLayout1) {
            indexLayout1.setVisibility(View.GONE);
            indexLayout2.setVisibility(View.VISIBLE);
        } else if (i == R.id.indexLayout2) {
            indexLayout1.setVisibility(View.GONE);
            indexLayout2.setVisibility(View.GONE);
            SPUtils.getInstance().put("key_1499_index", true);
        }
    }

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
        UserActionUtils.actIn("shop/1499");
        // Each lifecycle step is passed on to AnalyticsHelper after the enter or leave event:
        // resume here, pause in onPause, and destroy in onDestroy.
        AnalyticsHelper.resume();
    }


    @Override
    public void onPause() {
        super.onPause();
        UserActionUtils.actOut("shop/1499");
        AnalyticsHelper.pause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        AnalyticsHelper.destroy();
    }
}
