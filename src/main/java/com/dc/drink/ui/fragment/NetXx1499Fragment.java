/*
 * Shows a paged, pull-to-refresh list of Bean1499 items fetched 10 per page through
 * ApiRequests.getMyAuctionList and rendered by Bean1499Adapter. Loading starts when the fragment
 * first becomes visible: the refresh layout and adapter are wired first, then page 1 is requested.
 * Pull-to-refresh resets page to 1, and load-more requests the current page. Each successful
 * response clears the list on page 1, appends the items, and advances page unless the reply was
 * empty, which ends load-more. Tapping a row opens its gl value through toBlackWebActivity when it
 * is non-empty.
 */
package com.dc.drink.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dc.drink.model.Bean1499;
import com.dc.drink.utils.ActivityJumpUtils;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import ui.fragment.BaseFragment;
import app.ui.adapter.Bean1499Adapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NetXx1499Fragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    public String activityType;

    public Bean1499Adapter adapter;
    /**
     * Backing list handed to the adapter; loads change it in place and then notify the adapter.
     */
    public List<Bean1499> dataList = new ArrayList<>();
    /**
     * Next page to request. It starts at 1 and grows by one per non-empty response.
     */
    public int page = 1;

    /**
     * Stores activityType in the arguments under activity_type.
     */
    public static NetXx1499Fragment newInstance(String activityType) {
        Bundle args = new Bundle();
        args.putString("activity_type", activityType);
        NetXx1499Fragment fragment = new NetXx1499Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onFirstVisible() {
        initRefreshLayout();
        initAdapter();
        loadData();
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
    public void initView(View rootView, Bundle savedInstanceState) {
        refreshLayout.setBackgroundResource(R.color.app_theme_black);
        // The loading state lasts until the first loadData callback calls showContent.
        showLoading();
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(null);
        adapter = new Bean1499Adapter(dataList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Bean1499 item = (Bean1499) adapter.getItem(position);
                // An empty or null gl value makes the tap do nothing.
                if (!TextUtils.isEmpty(item.getGl())) {
                    ActivityJumpUtils.toBlackWebActivity(context, item.getGl());
                }
            }
        });
    }

    private void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
                // Reset so the next reply replaces the list rather than being appended to it.
                page = 1;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
                // page already points past the last page received, so this fetches the next one.
                loadData();
            }
        });
    }

    private void loadData() {
        ApiRequests.getMyAuctionList(page, 10, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String data) {
                // Runs before parsing so the spinners stop even if the body cannot be parsed.
                showContent();
                finishRefresh();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int status = jsonObject.optInt("status");
                    if (AppUtils.requestSucceed(context, status)) {
                        List<Bean1499> newsList = GsonUtils.jsonToArrayList(jsonObject.optString("data"), Bean1499.class);
                        if (page == 1) {
                            dataList.clear();
                        }
                        dataList.addAll(newsList);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        // With 10 per page, page is 3 after pages 1 and 2 load. An empty page 3
                        // shows the no-more-data footer and leaves page at 3.
                        if (newsList.size() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            page++;
                        }
                    }
                } catch (Exception e) {
                    // Parse errors are printed and swallowed; no toast is shown.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                showContent();
                finishRefresh();
            }
        });
    }

    private void finishRefresh() {
        // This callback serves both refresh and load-more, so only the animation actually in
        // progress is finished.
        if (refreshLayout.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

}
