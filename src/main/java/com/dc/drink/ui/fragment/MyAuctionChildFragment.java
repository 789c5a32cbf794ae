/*
 * Shows the user's auction records for the activity_type argument as a paged list with
 * pull-to-refresh and load-more. It follows the same load, append and page-count flow as the
 * merchant order list. Tapping a row, or its bid or pay button, opens the auction's detail screen.
 * Event codes 4387 and 4388 arriving on the event bus reset paging and reload from page 1.
 */
package com.dc.drink.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dc.drink.base.model.EventMsg;
import com.dc.drink.model.AuctionHistory;
import com.dc.drink.ui.activity.AuctionDetailActivity;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import ui.fragment.BaseFragment;
import app.api.BaseJsonCallback;
import app.api.ApiException;
import app.api.ApiRequests;
import app.ui.adapter.AuctionHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyAuctionChildFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    public AuctionHistoryAdapter auctionAdapter;
    /**
     * Read in initView from the "activity_type" argument and sent with every page request.
     */
    public String activityType;

    /**
     * Backing list for the adapter. It is cleared on a page 1 load, and later pages are appended.
     */
    public List<AuctionHistory> histories = new ArrayList<>();

    /**
     * Next 1-based page to fetch. It is incremented only after a non-empty page.
     */
    public int page = 1;

    public static MyAuctionChildFragment newInstance(String activityType) {
        Bundle args = new Bundle();
        args.putString("activity_type", activityType);

        MyAuctionChildFragment fragment = new MyAuctionChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onFirstVisible() {
        // The refresh layout and the adapter must exist before loadAuctions, because its response
        // handler uses both.
        setupRefreshLayout();
        setupRecyclerView();
        loadAuctions();
    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onInvisible() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_refresh_list;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Throws if the fragment was not created through newInstance, because getArguments() is
        // then null.
        activityType = getArguments().getString("activity_type");
        showLoading();
    }

    private void setupRecyclerView() {
        // Adds 10 dp of horizontal padding, which is converted to pixels for the current screen
        // density.
        recyclerView.setPadding(SizeUtils.dp2px(10.0F), 0, SizeUtils.dp2px(10.0F), 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(null);
        auctionAdapter = new AuctionHistoryAdapter(histories);
        recyclerView.setAdapter(auctionAdapter);

        auctionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Both the row click and the button click navigate by the item's auction_goods_id.
                AuctionHistory history = (AuctionHistory) adapter.getItem(position);
                startActivity(AuctionDetailActivity.createIntent(context, history.getAuction_goods_id()));
            }
        });

        auctionAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                AuctionHistory history = (AuctionHistory) adapter.getItem(position);
                switch (view.getId()) {
                    // Both buttons fall through to the same navigation. Other child views do
                    // nothing.
                    case R.id.btnBid:
                    case R.id.btnPay:
                        startActivity(AuctionDetailActivity.createIntent(context, history.getAuction_goods_id()));
                        break;
                    default:
                        break;
                }
            }
        });

        auctionAdapter.setEmptyView(createEmptyViewWithText(recyclerView, "暂无拍品"));
    }

    private void setupRefreshLayout() {
        refreshLayout.setBackgroundResource(R.color.app_theme_black);
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
                // This resets only the page. Unlike handleEvent, it leaves the no-more-data flag
                // as it is.
                page = 1;
                loadAuctions();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
                loadAuctions();
            }
        });
    }

    private void loadAuctions() {
        // Page size is 10. Example: page 1 returns 10 rows, so page becomes 2. An empty page then
        // stops load-more, and page stays at 2.
        ApiRequests.getBalanceRecords(activityType, page, 10, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                // Stopping the spinners before parsing keeps the UI from spinning after a parse
                // failure or a rejected status.
                showContent();
                stopRefreshing();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    if (AppUtils.requestSucceed(context, status)) {
                        List<AuctionHistory> newsList = GsonUtils.jsonToArrayList(jsonObject.optString("data"), AuctionHistory.class);
                        // A first-page load replaces the list, and any other page appends to it.
                        if (page == 1) {
                            histories.clear();
                        }

                        histories.addAll(newsList);
                        // Guards a response that arrives before setupRecyclerView has created the
                        // adapter.
                        if (auctionAdapter != null) {
                            auctionAdapter.notifyDataSetChanged();
                        }

                        if (newsList.size() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            page++;
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                // page is unchanged, so the next load-more repeats the page that failed.
                showContent();
                stopRefreshing();
            }
        });
    }

    private void stopRefreshing() {
        // Each state is checked on its own, so whichever operation is in progress gets finished.
        if (refreshLayout.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }

        if (refreshLayout.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void handleEvent(EventMsg msg) {
        // The base class handles the event before the reload check.
        super.handleEvent(msg);
        // either event reloads the list from the first page
        if (msg.getCode() == 4387 || msg.getCode() == 4388) {
            page = 1;
            // Clears the flag set by an earlier empty page so that load-more works again.
            refreshLayout.setNoMoreData(false);
            loadAuctions();
        }
    }
}
