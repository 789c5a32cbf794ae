/*
 * Shows a pull-to-refresh list of rule entries for one auction activity. createIntent stores the
 * activity id in the extras, and initView reads it back and wires the refresh layout and
 * RecyclerView. requestRules fetches the data, parses the JSON reply into SellOrderMsg items and
 * writes them into sellOrders, the list the adapter was built on, then tells the adapter to
 * redraw. The page counter only decides whether a reply replaces or extends the list, because it
 * is never sent with the request.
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
import com.dc.drink.model.SellOrderMsg;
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

import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.ui.adapter.AuctionRulesAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AuctionRulesActivity extends BaseTitleActivity {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;


    /**
     * Items shown by the list; it is handed to the adapter once and afterwards only changed in
     * place, followed by notifyDataSetChanged.
     */
    public List<SellOrderMsg> sellOrders = new ArrayList<>();
    public AuctionRulesAdapter adapter;
    /**
     * 1 means the next reply replaces the list; it becomes 2 after the first non-empty reply and
     * is reset by initData and pull-to-refresh.
     */
    public int page = 1;
    public String activityId;

    /**
     * The id travels under the "activity_id" key that initView reads back, so both places must
     * keep the same key.
     */
    public static Intent createIntent(Context context, String activityId) {
        Intent intent = new Intent(context, AuctionRulesActivity.class);
        intent.putExtra("activity_id", activityId);
        return intent;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        activityId = getIntent().getStringExtra("activity_id");

        // Both helpers fill fields that the requestRules callback uses, so they must have run
        // before any request is made.
        initRefreshLayout();
        initRecyclerView();

        setTitle("竞拍规则");
    }

    @Override
    public void initData() {
        page = 1;
        requestRules();
    }

    @Override
    public void onRightClickHandled(View rightItem) {
        super.onRightClickHandled(rightItem);

    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(null);
        adapter = new AuctionRulesAdapter(sellOrders);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            }
        });

    }

    private void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Load-more is switched off, so the user only gets pull-to-refresh; the list comes from
        // initData and refresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                requestRules();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                requestRules();
            }
        });
    }

    private void requestRules() {
        ApiRequests.getAboutPage(new BaseJsonCallback() {
            @Override
            public void onSuccessful(String data) {
                // The spinner is stopped before parsing, so a malformed reply or a failed status
                // still ends the refresh animation.
                showContent();
                stopRefreshing();

                try {
                    JSONObject json = new JSONObject(data);
                    int status = json.optInt("status");
                    if (AppUtils.requestSucceed(mContext, status)) {
                        List<SellOrderMsg> newsList = GsonUtils.jsonToArrayList(json.optString("data"), SellOrderMsg.class);
                        // Example: a first reply with 5 items clears the list, shows 5 and sets
                        // page to 2; an empty reply marks no more data and leaves page as it was.
                        if (page == 1) {
                            sellOrders.clear();
                        }
                        sellOrders.addAll(newsList);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        if (newsList.size() == 0) {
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
            public void onError(ApiException exception) {
                // On failure the list and page stay as they were, so the next refresh starts again
                // from the same state.
                exception.printStackTrace();
                stopRefreshing();
            }
        });
    }

    private void stopRefreshing() {
        // Each finish call is guarded by the current state, so a request started from initData,
        // with no gesture running, ends without touching the layout.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }
}
