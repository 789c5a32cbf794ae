/*
 * Shows a paged two-column grid of PmMarket items, filtered by two horizontal rows of AuctionType
 * chips. On first visibility it sets up the refresh layout and the lists, then sends two requests
 * to fill the filter rows. Each of those callbacks marks its row loaded and calls loadAuctionList,
 * which does nothing until both flags are set, so the grid request goes out only after both rows
 * have answered, by success or by error. Selecting a chip, pulling to refresh and loading more all
 * lead back into loadAuctionList. pageIndex is shared across these paths and decides whether a
 * result replaces the grid or is appended to it.
 */
package com.dc.drink.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import ui.fragment.BaseFragment;
import app.ui.adapter.CategoryAdapter;
import app.ui.adapter.MallListAdapter2;
import app.ui.listener.OnCategoryListener;
import com.dc.drink.model.AuctionType;
import com.dc.drink.model.PmMarket;
import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HomeMainFragmentBackup extends BaseFragment {

    @BindView(R.id.recyclerType)
    RecyclerView recyclerType;
    @BindView(R.id.recyclerYear)
    RecyclerView recyclerYear;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private String keyword;

    private List<PmMarket> newsList = new ArrayList<>();
    private MallListAdapter2 newsAdapter;
    /**
     * Next page to request, starting at 1. A refresh or a chip change sets it back to 1, and it
     * advances only after a page comes back holding at least one item.
     */
    private int pageIndex = 1;

    private List<AuctionType> typeList = new ArrayList<>();
    private CategoryAdapter typeAdapter;
    private List<AuctionType> yearList = new ArrayList<>();
    private CategoryAdapter yearAdapter;
    /**
     * Each flag is set by its filter-row callback on success or error and is never reset, so the
     * early return in loadAuctionList only blocks requests made before both rows have answered.
     */
    boolean typeLoaded = false, yearLoaded = false;

    /**
     * The layout and adapters are built before the requests are sent, so the callbacks find
     * non-null adapters. The direct loadAuctionList call returns at once unless both filter
     * requests have already finished, so the first grid load normally starts from whichever filter
     * callback runs second.
     */
    @Override
    public void onFirstVisible() {
        initRefreshLayout();
        initRecyclerViews();
        loadAuctionTypes();
        loadAuctionList();
    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onInvisible() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_backup;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    private void initRecyclerViews() {
        // Two vertical columns, with 2dp of horizontal padding on the grid itself.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        recyclerView.setPadding(SizeUtils.dp2px(2.0F), 0, SizeUtils.dp2px(2.0F), 0);
        recyclerView.setLayoutManager(gridLayoutManager);
        // With no item animator, the full-list notifyDataSetChanged calls redraw items without
        // change animations.
        recyclerView.setItemAnimator(null);
        newsAdapter = new MallListAdapter2(newsList);
        recyclerView.setAdapter(newsAdapter);
        newsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            }
        });
        recyclerType.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,false));
        recyclerYear.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,false));
        // The second argument is 1 for the type row and 2 for the year row, the same numbers
        // loadAuctionList passes to getShowType when it reads each row's selection.
        typeAdapter = new CategoryAdapter(typeList, 1);
        yearAdapter = new CategoryAdapter(yearList, 2);
        recyclerType.setAdapter(typeAdapter);
        recyclerYear.setAdapter(yearAdapter);
        // On a chip selection the row is redrawn and paging restarts at page 1. The no-more-data
        // flag left by an earlier empty page is cleared so that load-more works again under the
        // new filter.
        typeAdapter.setListener(new OnCategoryListener() {
            @Override
            public void onSelected() {
                typeAdapter.notifyDataSetChanged();
                pageIndex = 1;
                refreshLayout.setNoMoreData(false);
                loadAuctionList();
            }
        });
        yearAdapter.setListener(new OnCategoryListener() {
            @Override
            public void onSelected() {
                yearAdapter.notifyDataSetChanged();
                pageIndex = 1;
                refreshLayout.setNoMoreData(false);
                loadAuctionList();
            }
        });
    }

    private void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Setting pageIndex to 1 makes the success callback clear the grid before adding the fresh
        // page.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                loadAuctionList();
            }
        });
        // Load-more requests the current pageIndex, which the previous successful non-empty page
        // has already advanced.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadAuctionList();
            }
        });
    }

    /**
     * Requests page pageIndex with 10 items per page, using the current chip selections. On
     * success it replaces the grid for page 1 or appends for later pages, and then advances or
     * ends paging.
     */
    private void loadAuctionList() {
        // Wait until both filter lists have finished loading
        if (!typeLoaded || !yearLoaded) {
            return;
        }

        // Only the first selected entry in each row is looked at. Each loop stops at the first
        // match. A selected year asks for that year alone.
        String wineType = null;
        String year = null;
        if (typeList.size() > 0) {
            for (AuctionType type : typeList) {
                if (type.isSelected()) {
                    wineType = type.getShowType(1);
                    break;
                }
            }
        }
        if (yearList.size() > 0) {
            for (AuctionType type : yearList) {
                if (type.isSelected()) {
                    year = type.getShowType(2);
                    break;
                }
            }
        }
        // A row with no entries or no selected entry passes null. This happens, for example, when
        // its filter request failed and its list stayed empty.
        ApiRequests.searchWines(wineType, null, year, year, null, pageIndex, 10, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                // The spinner is stopped before parsing, so it ends even when the response fails
                // to parse or reports a failed status.
                showContent();
                stopRefreshingIfNeeded();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    if (AppUtils.requestSucceed(context, status)) {
                        List<PmMarket> list = GsonUtils.jsonToArrayList(jsonObject.optString("list"), PmMarket.class);
                        if (pageIndex == 1) {
                            newsList.clear();
                        }
                        newsList.addAll(list);
                        if (newsAdapter != null) {
                            newsAdapter.notifyDataSetChanged();
                        }
                        // An empty grid after this page returns without marking no more data and
                        // without advancing pageIndex, so a later load-more asks for the same page
                        // again.
                        if (newsList.size() == 0) {
                            return;
                        }
                        // A later page that returns nothing ends load-more, and pageIndex stays
                        // where it is.
                        if (list.size() == 0) { // 无数据
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            return;
                        }
                        // For example, page 1 returns 10 items, pageIndex becomes 2, and the next
                        // load-more requests page 2.
                        pageIndex++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // On a network or API error only the spinner is stopped. The grid and pageIndex are
            // kept.
            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                stopRefreshingIfNeeded();
            }
        });
    }

    /**
     * Fills both filter rows with two independent requests. Each request selects its row's first
     * entry by default, so the first grid load filters by the first type and the first year.
     */
    private void loadAuctionTypes() {
        ApiRequests.getNoticeList(new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    if (AppUtils.requestSucceed(context, status)) {
                        List<AuctionType> list = GsonUtils.jsonToArrayList(jsonObject.optString("list"), AuctionType.class);
                        // clear and addAll keep the same list object that was handed to
                        // typeAdapter, rather than assigning a new list.
                        typeList.clear();
                        typeList.addAll(list);
                        if (typeList.size() > 0) {
                            typeList.get(0).setSelected(true);
                        }
                        if (typeAdapter != null) {
                            typeAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Set after the try block, so a parse failure or a failed status still unblocks
                // the grid load, with this row contributing null.
                typeLoaded = true;
                loadAuctionList();
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                // An error also counts as loaded, so one failing filter request never holds back
                // the grid.
                typeLoaded = true;
                loadAuctionList();
            }
        });

        // Mirrors the type request for the year row. The two may complete in either order.
        ApiRequests.getServiceList(new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    if (AppUtils.requestSucceed(context, status)) {
                        List<AuctionType> list = GsonUtils.jsonToArrayList(jsonObject.optString("list"), AuctionType.class);
                        yearList.clear();
                        yearList.addAll(list);
                        if (yearList.size() > 0) {
                            yearList.get(0).setSelected(true);
                        }
                        if (yearAdapter != null) {
                            yearAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Whichever of the two filter callbacks runs second is the one that actually sends
                // the grid request.
                yearLoaded = true;
                loadAuctionList();
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                yearLoaded = true;
                loadAuctionList();
            }
        });

    }

    /**
     * Ends whichever of the pull-to-refresh and load-more animations is active. Both the success
     * path and the error path call it.
     */
    private void stopRefreshingIfNeeded() {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }
}
