/*
 * Shows a two-column grid of mall goods that loads page by page, with a row of tabs above it that
 * choose the listing type and flip its sort order. initData sends two independent requests: one
 * for the tab list, which rebuilds the ViewPager and MagicIndicator, and one for the first page of
 * goods. The fields newsType, sortOrder and page are shared state. Tab clicks change the first two
 * and trigger a refresh, the refresh resets page to 1, and each non-empty response advances page.
 * Pull-to-refresh and load-more both go through loadMallList, and stopRefreshAndLoad ends
 * whichever gesture is running once a response or error arrives.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.model.ChoseItem;
import com.dc.drink.model.HomeTabEntity;
import com.dc.drink.model.Mall;
import com.dc.drink.utils.ActivityJumpUtils;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.UserActionUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.view.MyLinePagerIndicator;
import com.dc.drink.view.ScaleTransitionPagerTitleView;
import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;

import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.ui.adapter.HomeTabPagerAdapter;
import app.ui.adapter.MallListAdapter;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.json.JSONObject;

/**
 * 今日上新
 */
public class MallNewActivity extends BaseTitleActivity {

    @BindView(R.id.tlTab)
    public MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    public ViewPager mViewPager;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Tab entries built from the sort list. The list is cleared and refilled in place, and the
     * navigator adapter reads it by index in getCount and getTitleView.
     */
    public ArrayList<HomeTabEntity> homeTabs = new ArrayList<>();
    /**
     * Passed to MallListAdapter when it is built. loadMallList clears and appends to this same
     * list and then calls notifyDataSetChanged instead of handing the adapter new data.
     */
    public List<Mall> malls = new ArrayList<>();
    public MallListAdapter mallAdapter;
    /**
     * Next page number to request, starting at 1. It is reset to 1 on refresh and incremented only
     * after a page that returned at least one item.
     */
    public int page = 1;
    /**
     * Listing type sent with each goods request. It starts at "2" and is replaced by a tab's news
     * type when a different tab is clicked.
     */
    public String newsType = "2";
    /**
     * Sort direction sent with each request, toggled between "1" and "2" by clicking the
     * already-active tab. "1" shows the up arrow and any other value the down arrow.
     */
    public String sortOrder = "1";
    /**
     * Kept as a field so a title's click handler can call notifyDataSetChanged and redraw every
     * title's sort arrow.
     */
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter navigatorAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_new;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("今日上新");
        initRecyclerView();
        initRefreshLayout();
    }

    @Override
    public void initData() {
        // The goods request does not wait for the tabs, so the first page always uses the starting
        // newsType "2" and sortOrder "1".
        loadHomeTabs();
        loadMallList();
    }


    private void initRecyclerView() {
        // 设置recyclerView左右两边的padding
        recyclerView.setPadding(SizeUtils.dp2px(10.0F), 0, SizeUtils.dp2px(10.0F), 0);
        // Two columns, scrolling vertically, inside the 10dp side padding set above.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(null);
        mallAdapter = new MallListAdapter(malls);
        recyclerView.setAdapter(mallAdapter);

        mallAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The adapter is the one built over malls, so the tapped item is cast to Mall and
                // passed on to the detail screen.
                Mall item = (Mall) adapter.getItem(position);
                ActivityJumpUtils.toMallDetail(mContext, item);
            }
        });
        // Displayed by the adapter whenever malls holds no items, for example after a refresh that
        // returns an empty page.
        mallAdapter.setEmptyView(getEmptyView(recyclerView, "暂无商品"));
    }

    private void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
                // A refresh restarts from page 1 so that the response replaces malls instead of
                // appending to it.
                page = 1;
                loadMallList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
                // Load-more requests the current value of page, which already points one past the
                // last non-empty page received.
                loadMallList();
            }
        });
    }

    /**
     * Requests page number page with 10 items for the current newsType and sortOrder. Example:
     * after pages 1 and 2 both returned items, page is 3, so load-more asks for page 3. A
     * pull-to-refresh sets page to 1, the response clears malls and refills it, and page becomes
     * 2.
     */
    private void loadMallList() {
        ApiRequests.getAuctionGoodsList(newsType, sortOrder, page, 10, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                // The indicator is stopped before parsing, so it also stops when the status check
                // fails or parsing throws.
                showContent();
                stopRefreshAndLoad();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    // A failed status returns early and leaves malls, the adapter and page
                    // unchanged.
                    if (!AppUtils.requestSucceed(mContext, status)) {
                        return;
                    }
                    List<Mall> newsList = GsonUtils.jsonToArrayList(jsonObject.optString("list"), Mall.class);
                    // Clearing happens only after the list has parsed, so a failed refresh keeps
                    // the old items on screen.
                    if (page == 1) {
                        malls.clear();
                    }
                    malls.addAll(newsList);
                    if (mallAdapter != null)
                        mallAdapter.notifyDataSetChanged();
                    // An empty page tells the refresh layout that no more data follows, and page
                    // is left where it was.
                    if (newsList.size() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        page++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                // On a request error only the indicator is stopped. malls and page keep their
                // values, so the next load-more asks for the same page again.
                e.printStackTrace();
                stopRefreshAndLoad();
            }
        });
    }

    /**
     * The state is checked separately for refreshing and loading, and only the finish call that
     * matches the running gesture is made.
     */
    private void stopRefreshAndLoad() {
        if (refreshLayout.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Fetches the sort list and turns each ChoseItem into a HomeTabEntity built from its display
     * text and type, then rebuilds the tabs. A parse failure or a request error falls back to an
     * empty tab set, so the pager and indicator are still set up, with no pages.
     */
    private void loadHomeTabs() {
        ApiRequests.getMallSortList(new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    if (!AppUtils.requestSucceed(mContext, status)) {
                        return;
                    }
                    List<ChoseItem> homeTabs1 = GsonUtils.jsonToArrayList(jsonObject.optString("sort_list"), ChoseItem.class);
                    // Cleared in place because the navigator adapter created in setupTabs reads
                    // this same list.
                    homeTabs.clear();
                    for (ChoseItem choseItem : homeTabs1) {
                        homeTabs.add(new HomeTabEntity(choseItem.getDisplay(), choseItem.getType()));
                    }
                    setupTabs();
                } catch (Exception e) {
                    e.printStackTrace();
                    clearAndReloadTabs();
                }
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                clearAndReloadTabs();
            }
        });
    }

    /**
     * Empties the tabs and rebuilds the pager and indicator with no entries, leaving the tab row
     * consistent after a failed load.
     */
    private void clearAndReloadTabs() {
        homeTabs.clear();
        setupTabs();
    }

    /**
     * Rebuilds the whole tab UI from homeTabs, replacing the adapters from any earlier call. It
     * creates a new pager adapter over the list and sets the offscreen limit to the tab count so
     * every page stays alive. It then builds a new CommonNavigator with its title and indicator
     * factories and binds the indicator to the pager. With zero tabs, ViewPager raises the limit
     * to its minimum of 1.
     */
    private void setupTabs() {
        HomeTabPagerAdapter pagerAdapter = new HomeTabPagerAdapter(getSupportFragmentManager(), homeTabs);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOffscreenPageLimit(homeTabs.size());
        magicIndicator.setBackgroundColor(ColorUtils.getColor(R.color.transparent));// 样式
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        navigatorAdapter = new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return homeTabs == null ? 0 : homeTabs.size();
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(homeTabs.get(index).getTabTitle());// 显示的内容
                simplePagerTitleView.setTextSize(18);// 字体大小
                simplePagerTitleView.getPaint().setFakeBoldText(true);// 加粗
                simplePagerTitleView.setPadding(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 10.0), 0, net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 10.0), 0);// 间距
                simplePagerTitleView.setNormalColor(ColorUtils.getColor(R.color.color_999));// 设置没选中的颜色
                simplePagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.color_333));// 设置选中的颜色
                simplePagerTitleView.setBackgroundColor(ColorUtils.getColor(R.color.transparent));// 背景颜色
                simplePagerTitleView.setCompoundDrawablePadding(SizeUtils.dp2px(3.0F));
                // The tab whose news type equals newsType shows the up arrow when sortOrder is "1"
                // and the down arrow otherwise. Every other tab shows the neutral sort icon.
                if (newsType.equals(homeTabs.get(index).getNews_type())) {
                    if ("1".equals(sortOrder)) {
                        simplePagerTitleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_sort_up, 0);
                    } else {
                        simplePagerTitleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_sort_down, 0);
                    }
                } else {
                    simplePagerTitleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_sort_default, 0);
                }
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                        // Clicking the active tab flips sortOrder, and clicking another tab
                        // switches newsType but keeps sortOrder. Example: with newsType "2" and
                        // sortOrder "1", tapping the type "2" tab sets sortOrder to "2". Tapping a
                        // type "3" tab then sets newsType to "3" with sortOrder still "2".
                        if (newsType.equals(homeTabs.get(index).getNews_type())) {
                            sortOrder = "1".equals(sortOrder) ? "2" : "1";
                        } else {
                            newsType = homeTabs.get(index).getNews_type();
                        }
                        // Redraws all titles so the arrows follow the new state. autoRefresh then
                        // runs the refresh listener, which resets page to 1 and reloads with the
                        // new parameters.
                        navigatorAdapter.notifyDataSetChanged();
                        refreshLayout.autoRefresh();
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                // The underline wraps its title's content width, uses a Y offset of 8dp and a 6dp
                // line height in the theme color, and gets an X offset of -15 in raw pixels rather
                // than dp.
                MyLinePagerIndicator indicator = new MyLinePagerIndicator(context);
                indicator.setMode(MyLinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setYOffset(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(mContext, 8.0));
                indicator.setLineHeight(SizeUtils.dp2px(6.0F));
                indicator.setColors(ColorUtils.getColor(R.color.app_theme_color));// 设置颜色
                indicator.setXOffset(-15);
                return indicator;
            }

        };
        commonNavigator.setAdapter(navigatorAdapter);// 这个也是设置样式
        magicIndicator.setNavigator(commonNavigator);
        // Bound last, after the navigator exists, so that page scrolls and selections in the pager
        // move the indicator.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // actIn and actOut bracket the time this screen is in the foreground, both tagged with the
        // key "shop/sxin".
        UserActionUtils.actIn("shop/sxin");
    }

    @Override
    public void onPause() {
        super.onPause();
        UserActionUtils.actOut("shop/sxin");
    }
}
