/*
 * Shows a paged, pull-to-refresh list of market items in a RecyclerView. requestMarkets asks
 * ApiRequests.searchWines for page number page with 20 items per page. Refresh resets page to 1 so
 * the next reply replaces the list; load-more reuses the current page so the reply is appended. An
 * empty page marks the end of the data; a non-empty one advances page. Tapping an item opens the
 * auction detail or the regular detail screen depending on its is_plt flag. Entering and leaving
 * the screen are reported as "shop/jl".
 */
package com.dc.drink.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.model.PmMarket;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.UserActionUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.ui.adapter.MarketRankAdapter;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 每日捡漏列表
 */
public class JLRankActivity extends BaseTitleActivity {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Created in initRecyclerView; requestMarkets checks it for null before notifying.
     */
    public MarketRankAdapter adapter;
    /**
     * Handed to the adapter at creation; requestMarkets edits it in place and then calls
     * notifyDataSetChanged.
     */
    public List<PmMarket> markets = new ArrayList<>();

    /**
     * The next page to request, starting at 1. For example, a first reply of 20 items moves it to
     * 2. If load-more then gets 0 items, it stays at 2 and no further pages are offered.
     */
    public int page = 1;
    public String extraTag;

    @Override
    public int getLayoutId() {
        return R.layout.activit_lj_rank;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBarTextColor(STATUS_TEXT_DARK);

        // Listeners are attached here, but the first request only starts from initData.
        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    public void initData() {
        setTitle("每日捡漏");

        requestMarkets();
    }

    private void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes the reply clear the old items instead of appending to
                // them.
                page = 1;
                requestMarkets();
            }
        });

        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is left as it is, since the last successful load already advanced it.
                requestMarkets();
            }
        });
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // With no item animator, the full-list notifyDataSetChanged redraws rows without change
        // animations.
        recyclerView.setItemAnimator(null);

        adapter = new MarketRankAdapter(markets);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The listener's adapter parameter has a wildcard type, so the item is cast back
                // to PmMarket.
                PmMarket market = (PmMarket) adapter.getItem(position);
                // Only is_plt == 1 opens the auction detail; every other value opens
                // DetailActivity. Both receive the item's cycle id.
                if (market.getIs_plt() == 1) {
                    startActivity(AuctionDetailActivity.createIntent(mContext, market.getCycleId()));
                } else {
                    startActivity(DetailActivity.newIntent(mContext, market.getCycleId()));
                }
            }
        });

        // Shown while markets is empty, for example when the first page returns nothing.
        adapter.setEmptyView(getEmptyView(recyclerView, "暂无商品"));
    }

    private void requestMarkets() {
        // The first five filters are left null, so this is an unfiltered search; 20 is the page
        // size.
        ApiRequests.searchWines(null, null, null, null, null, page, 20,
                new BaseJsonCallback() {
                    @Override
                    public void onSuccessful(String response) {
                        // Called before parsing so that the refresh or load indicator stops even
                        // if the reply cannot be parsed.
                        showContent();
                        stopRefreshing();

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.optInt("status");
                            if (AppUtils.requestSucceed(mContext, status)) {
                                List<PmMarket> subList = GsonUtils.jsonToArrayList(jsonObject.optString("list"), PmMarket.class);
                                // Only a page-1 reply clears the list, so a refresh replaces the
                                // items and load-more adds to them.
                                if (page == 1) {
                                    markets.clear();
                                }
                                markets.addAll(subList);
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }

                                // An empty page is the only end signal; a short but non-empty page
                                // still advances page and allows another load.
                                if (subList.size() == 0) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    page++;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure, page is unchanged, so the next pull or load asks for the
                        // same page again.
                        e.printStackTrace();
                        stopRefreshing();
                    }
                });
    }

    /**
     * Finishes whichever gesture is active; both states are checked, so the method does nothing
     * when neither is running.
     */
    private void stopRefreshing() {
        if (refreshLayout.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the actOut call in onPause under the same tag, so each visible stretch is
        // reported as entry and exit.
        UserActionUtils.actIn("shop/jl");
    }

    @Override
    public void onPause() {
        super.onPause();
        UserActionUtils.actOut("shop/jl");
    }
}
