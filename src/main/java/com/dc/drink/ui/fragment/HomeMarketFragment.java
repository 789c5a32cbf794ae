/*
 * Builds the market home screen: a header with a scrolling notice line above a swipeable set of
 * tab pages whose titles and child fragments come from a server response. initView wires the
 * clicks and starts two asynchronous requests. The tab request fills tabEntities and fragments in
 * step, then refreshViewPager rebuilds the pager adapter and indicator, and both read the same
 * lists, so the lists must stay index-aligned. A two-step guide overlay appears until a stored
 * preference flag is set. Event-bus messages switch tabs by matching a type string, and lifecycle
 * callbacks report page entry and exit through UserActionUtils, using firstResume to hold back
 * reports until the first resume.
 */
package com.dc.drink.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.dc.drink.base.model.EventMsg;
import com.dc.drink.model.FiltrateModel;
import com.dc.drink.model.HomeTabEntity;
import com.dc.drink.model.NewsDetail;
import com.dc.drink.model.WineTab;
import com.dc.drink.ui.activity.NewsActivity;
import com.dc.drink.ui.activity.SearchGuideActivity;
import com.dc.drink.ui.activity.SettingActivity;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.TabIndicatorUtils;
import com.dc.drink.utils.UserActionUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.view.HomeViewPager;
import com.dc.drink.view.ScaleBoldPagerTitleView;
import com.dc.drink.view.marqueeview.MarqueeView;
import com.dc.jiuchengjiu.R;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SPUtils;

import ui.fragment.BaseFragment;
import app.api.BaseJsonCallback;
import app.api.ApiException;
import app.api.ApiRequests;
import app.ui.adapter.HomeTabPagerAdapter5;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.json.JSONObject;

public class HomeMarketFragment extends BaseFragment {

    @BindView(R.id.viewTop)
    public View viewTop;
    @BindView(R.id.tlTab)
    public MagicIndicator magicIndicator;
    @BindView(R.id.layoutTop)
    public LinearLayout layoutTop;
    @BindView(R.id.vp_viewPager)
    public HomeViewPager mViewPager;
    @BindView(R.id.ivRefresh)
    public ImageView ivRefresh;
    @BindView(R.id.ivSetting)
    public ImageView ivSetting;
    @BindView(R.id.tvGG)
    public MarqueeView tvGG;
    @BindView(R.id.layoutGG)
    public LinearLayout layoutGG;
    @BindView(R.id.ivClose)
    public ImageView ivClose;
    @BindView(R.id.ivSearch)
    public ImageView ivSearch;
    @BindView(R.id.indexLayout1)
    public RelativeLayout indexLayout1;
    @BindView(R.id.indexLayout2)
    public RelativeLayout indexLayout2;

    /**
     * Rebuilt on every tab load and null until setupViewPager first runs, which is why the refresh
     * click and the MARKET_FAV_EMPTY branch check it first.
     */
    public HomeTabPagerAdapter5 pagerAdapter;
    /**
     * Titles and type keys in the same order as fragments, so index i names page i; the navigator,
     * the pager and the event handlers all index into this list.
     */
    public ArrayList<HomeTabEntity> tabEntities = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Holds the navigator adapter most recently built by setupIndicator; it is replaced each time
     * the tabs are rebuilt.
     */
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter navigatorAdapter;

    @Override
    public void onFirstVisible() {

    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onInvisible() {

    }

    /**
     * True until the first onResume. While it is set, onPause and setUserVisibleHint send no visit
     * reports, so a visibility hint delivered before the fragment has ever resumed is not counted.
     */
    public boolean firstResume = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_market;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The header is 99dp here to leave room for the notice row; closing the notice shrinks it
        // to 55dp.
        RelativeLayout.LayoutParams linearLayoutParams = (RelativeLayout.LayoutParams) layoutTop.getLayoutParams();
        linearLayoutParams.height = SizeUtils.dp2px(99.0F);
        layoutTop.setLayoutParams(linearLayoutParams);
        ivRefresh.setOnClickListener(this);
        layoutGG.setOnClickListener(this);
        ivSetting.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        indexLayout1.setOnClickListener(this);
        indexLayout2.setOnClickListener(this);
        // Both calls return at once and their callbacks fill the tabs and the notice later, so the
        // pager stays empty until the tab response arrives.
        loadHomeTabs();
        loadNotice();

        // The flag is stored as true only after the user taps the second guide screen, so the
        // first guide screen reappears on every view creation until then.
        boolean show = SPUtils.getInstance().getBoolean("key_market_index", false);
        if (!show) {
            indexLayout1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the title of the first returned news item as the scrolling notice. An empty list, a
     * parse exception or a request error falls back to the default text, while a response with a
     * non-success status leaves the notice as it is.
     */
    private void loadNotice() {
        ApiRequests.getNewsPage("", 1, 1, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String content) {
                try {
                    JSONObject object = new JSONObject(content);
                    int status = object.optInt("status");
                    if (AppUtils.requestSucceed(context, status)) {
                        String data = object.optString("data");
                        List<NewsDetail> list = GsonUtils.jsonToArrayList(data, NewsDetail.class);
                        if (list.size() > 0) {
                            tvGG.setText(list.get(0).getNews_title());
                            // Scrolling starts only once the text is set; onResume also restarts
                            // it on every return to the screen.
                            tvGG.startScroll();
                            tvGG.setSelected(true);
                        } else {
                            resetNotice(HomeMarketFragment.this);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    resetNotice(HomeMarketFragment.this);
                }
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                resetNotice(HomeMarketFragment.this);
            }
        });
    }

    private void showDefaultNotice() {
        // 示例商城提供更多优质资讯请点击查看
        tvGG.setText("\u793a\u4f8b\u5546\u57ce\u63d0\u4f9b\u66f4\u591a\u4f18\u8d28\u8d44\u8baf\u8bf7\u70b9\u51fb\u67e5\u770b");
        tvGG.setSelected(true);
    }

    /**
     * Rebuilds fragments and tabEntities from the response in one pass, so each WineTab yields
     * exactly one page and one title at the same index. The tab whose display text equals the
     * literal below gets the favourites page, and every other tab gets the general child page,
     * each built from the tab's wine_type and p_type. Example: three tabs with the literal as the
     * second give fragments [child, fav, child].
     */
    private void loadHomeTabs() {
        ApiRequests.getWelcomeInfo(new BaseJsonCallback() {
            @Override
            public void onSuccessful(String content) {
                try {
                    JSONObject object = new JSONObject(content);
                    int status = object.optInt("status");
                    if (AppUtils.requestSucceed(context, status)) {
                        String data = object.optString("data");
                        List<WineTab> list = GsonUtils.jsonToArrayList(data, WineTab.class);
                        tabEntities.clear();
                        fragments.clear();
                        for (WineTab bean : list) {
                            if ("关注".equals(bean.getDisplay())) {
                                fragments.add(HomeMarketFavFragment.newInstance(bean.getWine_type(), bean.getP_type()));
                            } else {
                                fragments.add(HomeMarketChild2Fragment.newInstance(bean.getWine_type(), bean.getP_type()));
                            }
                            tabEntities.add(new HomeTabEntity(bean.getDisplay(), bean.getWine_type()));
                        }
                        // Runs only after both lists are filled, so the adapter and the indicator
                        // see matching sizes.
                        refreshViewPager(HomeMarketFragment.this);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Clearing the titles before the rebuild leaves the indicator with no tabs.
                    tabEntities.clear();
                    refreshViewPager(HomeMarketFragment.this);
                }
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                tabEntities.clear();
                refreshViewPager(HomeMarketFragment.this);
            }
        });
    }

    /**
     * Skips the rebuild if the fragment is no longer attached, because getChildFragmentManager
     * needs an attached host and the response may arrive after the user has left.
     */
    private void setupViewPager() {
        if (!isAdded()) {
            return;
        }
        pagerAdapter = new HomeTabPagerAdapter5(getChildFragmentManager(), fragments, tabEntities);
        mViewPager.setAdapter(pagerAdapter);
        // Keeps every page alive off screen, so switching tabs does not recreate the child
        // fragments; with four tabs the limit is four.
        mViewPager.setOffscreenPageLimit(tabEntities.size());
        setupIndicator();
    }

    /**
     * Builds a fresh navigator on every call and binds it to the pager, so swipes move the title
     * selection and taps on a title move the pager.
     */
    private void setupIndicator() {
        magicIndicator.setBackgroundColor(ColorUtils.getColor(R.color.transparent));
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(navigatorAdapter = new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabEntities == null ? 0 : tabEntities.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title uses size 20, which TextView treats as sp by default, grey when idle
                // and the theme colour when selected.
                SimplePagerTitleView simplePagerTitleView = new ScaleBoldPagerTitleView(context);
                simplePagerTitleView.setText(tabEntities.get(index).getTabTitle());
                simplePagerTitleView.setTextSize(20);
                simplePagerTitleView.setNormalColor(ColorUtils.getColor(R.color.color_999));
                simplePagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.app_theme_color));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index is captured per title view, so each tap selects that title's
                        // own page.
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
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @Override
    public void onViewClick(View view) {
        // Every click registered in initView arrives here after the base class has handled it.
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.indexLayout1:
                // Advances the guide to its second screen and moves the pager to index 1;
                // ViewPager clamps the index when there are fewer pages.
                indexLayout1.setVisibility(View.GONE);
                indexLayout2.setVisibility(View.VISIBLE);
                mViewPager.setCurrentItem(1);
                break;
            case R.id.indexLayout2:
                indexLayout1.setVisibility(View.GONE);
                indexLayout2.setVisibility(View.GONE);
                // Persisting the flag stops initView from showing the guide again and lets
                // MARKET_FAV_EMPTY events switch pages.
                SPUtils.getInstance().put("key_market_index", true);
                break;


            case R.id.ivSearch:
                Intent intent2 = new Intent(context, SearchGuideActivity.class);
                startActivity(intent2);
                break;
            case R.id.ivClose:
                // Stops the scrolling and hides the notice row, then shrinks the header from 99dp
                // to 55dp so no empty gap is left.
                tvGG.stopScroll();
                tvGG.setText("");
                tvGG.setVisibility(View.GONE);
                layoutGG.setVisibility(View.GONE);
                RelativeLayout.LayoutParams linearLayoutParams = (RelativeLayout.LayoutParams) layoutTop.getLayoutParams();
                linearLayoutParams.height = SizeUtils.dp2px(55.0F);
                layoutTop.setLayoutParams(linearLayoutParams);
                break;
            case R.id.layoutGG:
                Intent intent = new Intent(context, NewsActivity.class);
                startActivity(intent);
                break;
            case R.id.ivSetting:
                Intent intent1 = new Intent(context, SettingActivity.class);
                startActivity(intent1);
                break;
            case R.id.ivRefresh:
                // Asks the adapter to handle the current page again; nothing happens before the
                // first tab load has created the adapter.
                if (pagerAdapter != null && mViewPager != null) {
                    pagerAdapter.notifyPageSelected(mViewPager.getCurrentItem());
                }
                break;
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void handleEvent(EventMsg eventMsg) {
        super.handleEvent(eventMsg);
        // The event data is a type string. Every tab whose news type equals it is selected in
        // turn, so if several tabs match, the last one wins.
        if (eventMsg.getCode() == EventMsg.CODE_DJJ_CLICK) {
            for (int i = 0; i < tabEntities.size(); i++) {
                String type = (String) eventMsg.getData();
                if (tabEntities.get(i).getNews_type().equals(type)) {
                    mViewPager.setCurrentItem(i);
                }
            }
        } else if (eventMsg.getCode() == EventMsg.CODE_FILTRATE) {
            // Uses the same matching, keyed by the filter model's wine type; a null model is
            // ignored.
            FiltrateModel mWineFiltrateModel = (FiltrateModel) eventMsg.getData();
            if (mWineFiltrateModel != null) {
                for (int i = 0; i < tabEntities.size(); i++) {
                    if (tabEntities.get(i).getNews_type().equals(mWineFiltrateModel.getWine_type())) {
                        mViewPager.setCurrentItem(i);
                    }
                }
            }
        } else if (eventMsg.getCode() == EventMsg.MARKET_FAV_EMPTY) {
            // Moves to index 1 only after the guide has been finished and at least two pages
            // exist; for example, with three pages and the flag set, the second page is shown.
            boolean show = SPUtils.getInstance().getBoolean("key_market_index", false);
            if (show && mViewPager != null && pagerAdapter != null && pagerAdapter.getCount() > 1) {
                mViewPager.setCurrentItem(1);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The notice scroll restarts on every resume, including after returning from an activity
        // opened from this screen.
        tvGG.startScroll();

        // Every later resume reports an entry while the fragment is visible. The first resume
        // clears firstResume and reports only if the fragment is already visible, so hints that
        // arrived earlier send nothing.
        if (getUserVisibleHint() && !firstResume) {
            Log.e("user HomeMarketFragment", "onResume");
            UserActionUtils.actIn(UserActionUtils.getHqType(""));
        } else if (firstResume) {
            firstResume = false;
            if (getUserVisibleHint()) {
                firstResume = false;
                Log.e("user HomeMarketFragment", "isFirst");
                UserActionUtils.actIn(UserActionUtils.getHqType(""));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // An exit is reported only for a visible fragment that has resumed at least once, which
        // pairs it with the entry sent in onResume.
        if (getUserVisibleHint() && !firstResume) {
            Log.e("user HomeMarketFragment", "onPause");
            UserActionUtils.actOut(UserActionUtils.getHqType(""));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // After the first resume, visibility changes from a parent pager report an entry or an
        // exit, so hiding a page that has already resumed counts as leaving it.
        if (!firstResume) {
            Log.e("user HomeMarketFragment", "" + isVisibleToUser);
            if (isVisibleToUser) {
                UserActionUtils.actIn(UserActionUtils.getHqType(""));
            } else {
                UserActionUtils.actOut(UserActionUtils.getHqType(""));
            }
        }
    }

    /**
     * These static helpers are called from the anonymous callbacks with HomeMarketFragment.this
     * and forward to the instance methods or fields.
     */
    public static void resetNotice(HomeMarketFragment activity) {
        activity.showDefaultNotice();
    }

    public static void refreshViewPager(final HomeMarketFragment activity) {
        activity.setupViewPager();
    }

    /**
     * Returns the live lists themselves, so callers share the same tab and page state as the
     * fragment.
     */
    public static ArrayList<HomeTabEntity> getTabEntities(final HomeMarketFragment activity) {
        return activity.tabEntities;
    }

    public static List<Fragment> getFragments(final HomeMarketFragment activity) {
        return activity.fragments;
    }
}
