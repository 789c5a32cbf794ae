/*
 * Lists the bids placed on one auction, ten per page, with pull-to-refresh and load-more. The
 * auction id comes from the launching Intent and is read in initView; initData then loads the
 * first page through requestBids. Both refresh gestures call requestBids and share the page field:
 * a response for page 1 replaces bidList, later pages append, and page advances only when a
 * response is non-empty.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.model.BidBean;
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
import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.ui.adapter.BidHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BidHistoryActivity extends BaseTitleActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private List<BidBean> bidList = new ArrayList<>();
    private BidHistoryAdapter bidAdapter;
    /**
     * Sent with every request; null if the extra was absent.
     */
    private String auctionId;

    /**
     * Next page to fetch; set back to 1 by pull-down and raised by one after each non-empty page.
     */
    int page = 1;

    public static Intent newIntent(Context context, String auctionId) {
        Intent intent = new Intent(context, BidHistoryActivity.class);
        intent.putExtra("activity_id", auctionId);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Read before any request is made, since the first load in initData sends it.
        auctionId = getIntent().getStringExtra("activity_id");
        setupRefreshLayout();
        setupRecyclerView();
        setTitle("出价记录");
    }

    @Override
    public void initData() {
        requestBids();
    }

    @Override
    public void onRightClickHandled(View v) {
        super.onRightClickHandled(v);

    }

    private void setupRecyclerView() {
        // Adds 30 dp of horizontal padding on each side, converted to pixels for the screen
        // density.
        recyclerView.setPadding(SizeUtils.dp2px(30.0F), 0, SizeUtils.dp2px(30.0F), 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(null);
        bidAdapter = new BidHistoryAdapter(bidList);
        recyclerView.setAdapter(bidAdapter);
        bidAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                BidBean bid = (BidBean) adapter.getItem(position);
            }
        });
        // The adapter shows this view with the given text while bidList is empty.
        bidAdapter.setEmptyView(getEmptyView(recyclerView, "暂无出价"));
    }

    private void setupRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset before requesting so the response clears the list instead of appending to
                // it.
                page = 1;
                requestBids();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Uses the current page, already advanced past the last non-empty response.
                requestBids();
            }
        });
    }

    private void requestBids() {
        ApiRequests.getAuctionBidList(auctionId, page, 10, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                showContent();
                // Indicators stop before parsing, so a malformed body still ends the spinner.
                finishRefresh();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status =jsonObject.optInt("status");
                    if (AppUtils.requestSucceed(mContext, status)) {
                        List<BidBean> bids = GsonUtils.jsonToArrayList(jsonObject.optString("data"), BidBean.class);
                        if (page == 1) {
                            bidList.clear();
                        }
                        bidList.addAll(bids);
                        if (bidAdapter != null) {
                            bidAdapter.notifyDataSetChanged();
                        }

                        // An empty page marks no more data and keeps page; e.g. after pages 1 and
                        // 2 return bids page is 3, and an empty page 3 leaves it at 3.
                        if (bids.size() == 0) {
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
                e.printStackTrace();
                // page is untouched on error, so the next load-more asks for the same page again.
                finishRefresh();
            }
        });
    }

    /**
     * Each finish call runs only if its indicator is active, so the first load from initData, with
     * no gesture, stops nothing.
     */
    private void finishRefresh() {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }
}
