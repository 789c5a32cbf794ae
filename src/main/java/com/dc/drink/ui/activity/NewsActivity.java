/*
 * Shows news in swipeable pages with a tab strip above them, one page per category fetched from
 * the server. initData calls loadTabs, which fills the shared tabs list from the response and then
 * calls setupPager. When parsing throws or the request fails, tabs instead holds one fallback tab
 * with an empty type, and setupPager is still called. setupPager hands tabs to a HomePagerAdapter,
 * then setupIndicator builds a MagicIndicator navigator that reads the same list by index and
 * binds it to the ViewPager, so titles and pages stay in step. tabs must be filled before
 * setupPager runs, because both adapters read it.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.model.HomeTabEntity;
import com.dc.drink.model.NewsTab;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.view.MyLinePagerIndicator;
import com.dc.drink.view.ScaleTransitionPagerTitleView;
import com.dc.jiuchengjiu.R;

import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.ui.adapter.HomePagerAdapter;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ColorUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.json.JSONObject;

public class NewsActivity extends BaseTitleActivity {

    @BindView(R.id.tlTab)
    public MagicIndicator magicIndicator;
    @BindView(R.id.vp_viewPager)
    public ViewPager mViewPager;
    /**
     * Replaced with a new adapter each time setupPager runs, so it always wraps the current
     * contents of tabs.
     */
    public HomePagerAdapter pagerAdapter;
    /**
     * Shared by the pager adapter and the navigator adapter. It is cleared and refilled on every
     * server response, so index i in one adapter is the same tab as index i in the other.
     */
    public ArrayList<HomeTabEntity> tabs = new ArrayList<>();
    public CommonNavigatorAdapter navigatorAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_news;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("资讯");
    }

    @Override
    public void initData() {
        loadTabs();
    }

    /**
     * Only this request fills tabs. Its success and error callbacks are the only places that call
     * setupPager.
     */
    private void loadTabs() {
        ApiRequests.getNewsCategories(new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    // When the status is not a success, nothing here changes tabs or the pager.
                    // The fallback tab is installed only by the catch block and onError.
                    if (AppUtils.requestSucceed(mContext, status)) {
                        List<NewsTab> homeTabs = GsonUtils.jsonToArrayList(jsonObject.optString("list"), NewsTab.class);
                        // Clears first so that a repeated response replaces the tabs instead of
                        // appending duplicates.
                        tabs.clear();
                        for (NewsTab tab : homeTabs) {
                            // Keeps the server order: the first category becomes page 0 and the
                            // first title in the strip.
                            tabs.add(new HomeTabEntity(tab.getName(), tab.getNews_type()));
                        }
                        setupPager();
                    }
                } catch (Exception e) {
                    // Any exception in the block above lands here, including one thrown from
                    // setupPager, and the screen falls back to a single tab titled "要闻" with an
                    // empty type.
                    e.printStackTrace();
                    tabs.clear();
                    tabs.add(new HomeTabEntity("要闻", ""));
                    setupPager();
                }
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                tabs.clear();
                tabs.add(new HomeTabEntity("要闻", ""));
                setupPager();
            }
        });
    }

    private void setupPager() {
        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), tabs);
        mViewPager.setAdapter(pagerAdapter);
        // The limit equals the tab count, so every page is kept once created. For example, 6
        // categories keep 6 pages on each side of the current one, which covers all of them.
        mViewPager.setOffscreenPageLimit(tabs.size());
        setupIndicator();
    }


    private void setupIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // The adapter is also kept in navigatorAdapter, which holds the instance built on the
        // latest setupIndicator call.
        commonNavigator.setAdapter(navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs == null ? 0 : tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                // The navigator asks only for indices from 0 to getCount()-1, so this lookup stays
                // within tabs.
                simplePagerTitleView.setText(tabs.get(index).getTabTitle());
                simplePagerTitleView.setTextSize(20.f);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setPadding(UIUtil.dip2px(context, 10), 0, UIUtil.dip2px(context, 10), 0);
                simplePagerTitleView.setNormalColor(ColorUtils.getColor(R.color.color_999));
                simplePagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.color_333));
                // Tapping a title moves the pager. The ViewPagerHelper binding below then moves
                // the indicator to match.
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
                // The vertical offset is converted with UIUtil and the activity context, while the
                // line height uses SizeUtils. Both turn dp into pixels.
                indicator.setYOffset(UIUtil.dip2px(mContext, 12));
                indicator.setLineHeight(SizeUtils.dp2px(5.0F));
                indicator.setColors(ColorUtils.getColor(R.color.app_theme_color));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Every branch returns 1.0f, so all titles get the same weight whatever their
                // index.
                if (index == 0) {
                    return 1.0f;
                } else if (index == 1) {
                    return 1.0f;
                }
                return 1.0f;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Runs after setNavigator so that scroll and selection events from the pager reach the
        // navigator just attached.
        ViewPagerHelper.bind(magicIndicator, mViewPager);

    }
}
