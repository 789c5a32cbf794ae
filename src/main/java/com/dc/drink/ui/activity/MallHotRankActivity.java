/*
 * Shows a hot-rank screen: a collapsing header with a banner image fetched through ApiRequests, a
 * title bar that turns opaque only when the header is fully collapsed, and a ViewPager of five
 * category pages driven by a MagicIndicator tab strip. initView sizes the header views. initData
 * fills the tabs and wires the pager and indicator, then requests the banner. The tabs list is the
 * shared state: the pager adapter receives it, and the navigator adapter reads it through getTabs
 * for its count and titles. onResume and onPause report entering and leaving the screen under one
 * action key.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dc.drink.base.activity.BaseActivity;
import com.dc.drink.model.HomeTabEntity;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.GlideUtils;
import com.dc.drink.utils.UserActionUtils;
import com.dc.drink.utils.view.ScreenBangUtil;
import com.dc.drink.view.MyLinePagerIndicator;
import com.dc.drink.view.ScaleTransitionPagerTitleView;
import com.dc.jiuchengjiu.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import app.api.BaseJsonCallback;
import app.api.ApiException;
import app.api.ApiRequests;
import app.ui.adapter.HomeTabPagerAdapter3;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.json.JSONObject;

public class MallHotRankActivity extends BaseActivity {
    @BindView(R.id.tlTab)
    public MagicIndicator magicIndicator;
    @BindView(R.id.app_bar)
    public AppBarLayout appBar;
    @BindView(R.id.vp_viewPager)
    public ViewPager mViewPager;
    /**
     * Both adapters are created in initNavigator and stay null until the tab setup in initData has
     * run.
     */
    public CommonNavigatorAdapter navigatorAdapter;
    public HomeTabPagerAdapter3 pagerAdapter;
    @BindView(R.id.ivBanner)
    public ImageView ivBanner;
    @BindView(R.id.ivTopBack)
    public ImageView ivTopBack;
    @BindView(R.id.toolbarLayout)
    public CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.layoutTopBg)
    public RelativeLayout layoutTopBg;
    @BindView(R.id.layoutTitle)
    public RelativeLayout layoutTitle;

    /**
     * Static accessor used by the anonymous navigator adapter; it returns the live list itself, so
     * the count and titles always follow the current contents of tabs.
     */
    public static ArrayList<HomeTabEntity> getTabs(MallHotRankActivity fragment) {
        return fragment.tabs;
    }

    /**
     * Shared with HomeTabPagerAdapter3 and the navigator; only initTabs fills it.
     */
    public ArrayList<HomeTabEntity> tabs = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_hot;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBarTextColor(STATUS_TEXT_DARK);
        // Turning off fitsSystemWindows lets the header reach the top edge; the title bar's top
        // padding below then keeps its content out of the status area.
        this.getRootView().setFitsSystemWindows(false);
        CollapsingToolbarLayout.LayoutParams layoutParam = (CollapsingToolbarLayout.LayoutParams) layoutTitle.getLayoutParams();
        // Title bar height is the inset from ScreenBangUtil plus 50dp; for example, an inset of
        // 72px plus 50dp = 150px at density 3 gives 222px.
        layoutParam.height = ScreenBangUtil.getPhoneHeaderHeight(mContext) + SizeUtils.dp2px(50);
        layoutTitle.setLayoutParams(layoutParam);
        // Using the same inset as top padding leaves exactly 50dp for the title row's content.
        layoutTitle.setPadding(0, ScreenBangUtil.getPhoneHeaderHeight(mContext), 0, 0);

        CollapsingToolbarLayout.LayoutParams layoutParamTop = (CollapsingToolbarLayout.LayoutParams) layoutTopBg.getLayoutParams();
        // Height keeps a 242:375 ratio to ScreenUtils.getScreenWidth(). With 1080 it is
        // 1080*242/375 = 696 after integer division. Multiplying first means truncation happens
        // only once.
        layoutParamTop.height = (ScreenUtils.getScreenWidth() * 242) / 375;
        layoutTopBg.setLayoutParams(layoutParamTop);

        // A minimum height equal to the title bar makes the collapsing toolbar stop there, so the
        // title bar stays visible when the screen is scrolled up.
        toolbarLayout.setMinimumHeight(layoutParam.height);
        // mutate() gives this view its own background state, so changing alpha does not alter
        // other views that use the same drawable resource; the bar starts fully transparent.
        layoutTitle.getBackground().mutate().setAlpha(0);
        // Scroll distance at which the header is fully collapsed; with 696 and 222 from the
        // examples above, it is 474px.
        int showHeight = layoutParamTop.height - layoutParam.height;
        // The offset i is 0 when expanded and goes negative as the bar collapses; the title
        // background is opaque only when |i| equals showHeight exactly, e.g. -474, and transparent
        // at every other offset, including -473.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                //i偏移量
                if (Math.abs(showHeight) == Math.abs(i)) {
                    layoutTitle.getBackground().mutate().setAlpha(255);
                } else {
                    layoutTitle.getBackground().mutate().setAlpha(0);
                }
            }
        });
        // The activity itself is the listener for the back icon; handleClick finishes the screen
        // for this id.
        ivTopBack.setOnClickListener(this);
    }


    @Override
    public void initData() {
        // Tabs and pager are set up before the banner request, so the pages do not wait on the
        // network.
        initTabs();
        loadBanner();
    }


    private void initTabs() {
        // Clearing first keeps repeated calls from adding duplicate tabs.
        tabs.clear();
        // Each entry pairs a title with an id string; the first tab has an empty id and the others
        // have fixed ids.
        tabs.add(new HomeTabEntity("全部", ""));
        tabs.add(new HomeTabEntity("普茅", "5"));
        tabs.add(new HomeTabEntity("生肖", "9"));
        tabs.add(new HomeTabEntity("陈酿", "10"));
        tabs.add(new HomeTabEntity("其他", "11"));
        // Navigator setup has to follow the filling of the list, because it reads tabs.size() for
        // the offscreen limit.
        initNavigator();
    }

    private void loadBanner() {
        // The response must parse as a JSON object; the image is shown only when status passes
        // AppUtils.requestSucceed and a data object is present.
        ApiRequests.getHotRankBanner(new BaseJsonCallback() {
            @Override
            public void onSuccessful(String responseObj) {
                try {
                    JSONObject jsonObject = new JSONObject(responseObj);
                    int status = jsonObject.optInt("status");
                    boolean b = AppUtils.requestSucceed(mContext, status);
                    if (b) {
                        JSONObject obj = jsonObject.optJSONObject("data");
                        if (obj != null) {
                            // optString returns an empty string when img is absent, and that empty
                            // value is still passed to the loader.
                            String ivImg = obj.optString("img");
                            // Loads with a corner radius of 5 and shape_bg_cc_5dp as the
                            // placeholder drawable.
                            GlideUtils.loadRoundedCorners(ivImg, ivBanner, 5, R.drawable.shape_bg_cc_5dp);
                        }
                    }
                } catch (Exception e) {
                    // Parse failures are only logged, and the banner keeps whatever it showed
                    // before.
                    e.printStackTrace();
                }
            }


            @Override
            public void onError(ApiException e) {
                // Request errors are also only logged, with no retry and no message to the user.
                e.printStackTrace();
            }
        });
    }


    private void initNavigator() {
        // Pages are built from the same tabs list, so five tabs give five pages.
        pagerAdapter = new HomeTabPagerAdapter3(getSupportFragmentManager(), tabs, true);
        mViewPager.setAdapter(pagerAdapter);
        // The limit equals the tab count (5), so once a page is created it stays alive while the
        // user switches tabs.
        mViewPager.setOffscreenPageLimit(tabs.size());
        magicIndicator.setBackgroundColor(ColorUtils.getColor(R.color.transparent));
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the titles across the full width of the strip instead of scrolling
        // them.
        commonNavigator.setAdjustMode(true);
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count follows the live tabs list and is 0 when the list is null.
                return getTabs(MallHotRankActivity.this) == null ? 0 : getTabs(MallHotRankActivity.this).size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(getTabs(MallHotRankActivity.this).get(index).getTabTitle());
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setPadding(UIUtil.dip2px(context, 10), 0, UIUtil.dip2px(context, 10), 0);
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
                // UIUtil.dip2px and SizeUtils.dp2px both convert dp to pixels for the current
                // screen density.
                indicator.setYOffset(UIUtil.dip2px(mContext, 12));
                indicator.setLineHeight(SizeUtils.dp2px(5));
                indicator.setColors(ColorUtils.getColor(R.color.app_theme_color));
                return indicator;
            }
        };
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // ViewPagerHelper.bind forwards page scroll and selection to the indicator, so swipes move
        // the tab highlight; title clicks work the other way through setCurrentItem.
        ViewPagerHelper.bind(magicIndicator, mViewPager);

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
    public void handleClick(View v) {
        // The base handler runs first, then ivTopBack closes the screen; other ids fall through
        // unchanged.
        super.handleClick(v);
        switch (v.getId()) {

            case R.id.ivTopBack:
                finish();
                break;

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // actIn and actOut use the same key to bracket each visible period, so a change to one
        // string must be made in both.
        UserActionUtils.actIn("shop/db");
    }

    @Override
    public void onPause() {
        super.onPause();
        UserActionUtils.actOut("shop/db");
    }
}
