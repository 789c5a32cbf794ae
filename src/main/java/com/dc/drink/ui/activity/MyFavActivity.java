/*
 * Shows a two-column grid of favourite items with pull-to-refresh and paging, in one of two modes
 * chosen by the int extra from createIntent. initData reads the mode, sets the title and loads
 * page 1. Pull-down calls reloadFirstPage and pull-up calls requestPage. Both paths end in the
 * shared requestCallback, which merges results into favList (the list the adapter shows) and
 * advances page. Tapping an item opens an auction or mall detail screen depending on its auction
 * flag, and a child click adds a non-auction item to the cart.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.model.FavBean;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.view.RecycleGridDivider;
import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.ui.adapter.FavAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyFavActivity extends BaseTitleActivity {
    /**
     * The extra key must match the one read in initData; pass TYPE_COLLECT or TYPE_HISTORY.
     */
    public static Intent createIntent(Context context, int type) {
        Intent intent = new Intent(context, MyFavActivity.class);
        intent.putExtra("activity_type", type);
        return intent;
    }

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    public FavAdapter adapter;
    /**
     * The adapter shows this same list, which is changed in place, so the adapter has to be
     * notified after each change.
     */
    public List<FavBean> favList = new ArrayList<>();
    /**
     * Next page to request, counting from 1. It goes back to 1 on a reload and only moves forward
     * after a non-empty reply that does not yet reach the server's total.
     */
    public int page = 1;
    public int type = TYPE_COLLECT;
    public static final int TYPE_COLLECT = 0;
    public static final int TYPE_HISTORY = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        applyBlackStyle();
        setupRefreshLayout();
        setupRecyclerView();
    }

    @Override
    public void initData() {
        // Any value other than TYPE_HISTORY, including a missing extra, is treated as the
        // collection mode.
        type = getIntent().getIntExtra("activity_type", TYPE_COLLECT);
        if (type == TYPE_HISTORY){
            setTitleText("最近浏览");
        } else {
            setTitleText("我的收藏");
        }
        reloadFirstPage();
    }

    private void reloadFirstPage() {
        // Setting page to 1 also makes requestCallback clear favList before adding, so a refresh
        // replaces the items instead of appending them.
        page = 1;
        requestPage();
    }

    private void setupRecyclerView() {
        recyclerView.setBackgroundResource(R.color.app_setting_black);
        recyclerView.setPadding(SizeUtils.dp2px(15), 0, SizeUtils.dp2px(15), SizeUtils.dp2px(15));
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        RecycleGridDivider item_divider = new RecycleGridDivider(SizeUtils.dp2px(10));
        // Adds the spacing only when the view has no decoration yet, so running this setup again
        // does not stack extra gaps.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(item_divider);
        }
        recyclerView.setItemAnimator(null);

        adapter = new FavAdapter(favList);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                FavBean item = (FavBean) adapter.getItem(position);
                // Only the string "1" marks an auction item; null or any other value opens the
                // mall detail screen.
                if ("1".equals(item.getIs_auction())){
                    startActivity(AuctionDetailActivity.createIntent(mContext, item.getGoods_id()));
                } else {
                    startActivity(MallDetailActivity.newIntent(mContext, item.getGoods_id()));
                }
            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                FavBean item = (FavBean) adapter.getItem(position);
                // Auction items are never added to the cart; other items are added with quantity
                // 1.
                if (!"1".equals(item.getIs_auction())) {
                    requestAddToCart(item.getGoods_id());
                }
            }
        });

        adapter.setEmptyView(getEmptyView(recyclerView, "暂无收藏"));
    }

    private void requestAddToCart(String id) {
        ApiRequests.addToCart(id, 1, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                showToast("已加入购物车");
            }

            @Override
            public void onError(ApiException e) {
                // A failed add only reports the message and is not retried.
                e.printStackTrace();
                showToast(e.message);
            }
        });
    }

    private void setupRefreshLayout() {
        refreshLayout.setBackgroundResource(R.color.app_theme_black);
        refreshLayout.setPadding(0, SizeUtils.dp2px(10),0,0);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reloadFirstPage();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestPage();
            }
        });
    }

    private void requestPage() {
        // Both modes request pages of 10 and share one callback, so page and favList are shared
        // whichever request answered.
        if (type == TYPE_HISTORY){
            ApiRequests.getAdvertList(page, 10, requestCallback);
        } else {
            ApiRequests.getNotifyList(page, 10, requestCallback);
        }
    }

    public BaseJsonCallback requestCallback = new BaseJsonCallback() {
        @Override
        public void onSuccessful(String response) {
            // Loading indicators are stopped before parsing, so they end even when the body cannot
            // be parsed.
            showContent();
            finishRefreshing();
            try {
                JSONObject jsonObject = new JSONObject(response);
                int status = jsonObject.optInt("status");
                int count = jsonObject.optInt("count");
                if (AppUtils.requestSucceed(mContext, status)){
                    // Items are read from "list" first and, if that gives none, from "data", so
                    // either response shape fills the grid.
                    List<FavBean> newsList = GsonUtils.jsonToArrayList(jsonObject.optString("list"), FavBean.class);
                    if (newsList.size() == 0){
                        newsList = GsonUtils.jsonToArrayList(jsonObject.optString("data"), FavBean.class);
                    }
                    if (page == 1) {
                        favList.clear();
                    }
                    favList.addAll(newsList);
                    if (adapter!=null){
                        adapter.notifyDataSetChanged();
                    }
                    //是否有下一页
                    if (count != 0 && favList.size() >= count) {
                        // Example with count 25: pages of 10 bring favList to 10 and then 20, with
                        // page moving to 2 and then 3. The third reply adds 5 and reaches 25, so
                        // loading is closed and page stays 3. With count 0 the total is unknown,
                        // and paging stops only on an empty reply.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else if (newsList.size() == 0){
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }else {
                        // page only advances here, so an empty or failed request leaves it
                        // pointing at the same page for the next try.
                        page ++;
                    }
                }
            } catch (Exception e) {
                // Parse errors are only logged, and favList and page stay as they were.
                e.printStackTrace();
            }
        }

        @Override
        public void onError(ApiException e) {
            e.printStackTrace();
            // page is not advanced, so the next load-more asks for the same page again.
            finishRefreshing();
        }
    };

    private void finishRefreshing(){
        // Checks each state separately so that whichever animation is running, a pull-down refresh
        // or a pull-up load, is ended. In any other state nothing is called.
        if (refreshLayout.getState() == RefreshState.Refreshing){
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState() == RefreshState.Loading){
            refreshLayout.finishLoadMore();
        }
    }
}
