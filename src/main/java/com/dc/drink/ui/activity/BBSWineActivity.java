/*
 * Shows a paged, pull-to-refresh article list on a black-styled screen whose title is passed in
 * the launch intent. initView styles the refresh layout and builds the RecyclerView over the
 * shared articles list; initData applies the black style, sets the title and requests page 1.
 * requestArticles serves the first load, refresh and load-more alike, with the page counter
 * deciding whether a reply replaces or extends the list and which page comes next. Lifecycle
 * callbacks are forwarded to the GSYVideoPlayer manager so its playback follows this screen.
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
import com.dc.drink.model.ArticleItem;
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
import app.ui.adapter.ArticleAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @Description: 文章列表
 */

public class BBSWineActivity extends BaseTitleActivity {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * The type string becomes the screen title; initData reads it back under the same
     * "activity_type" key.
     */
    public static Intent createIntent(Context context, String type) {
        Intent intent = new Intent(context, BBSWineActivity.class);
        intent.putExtra("activity_type", type);
        return intent;
    }

    /**
     * Handed to the adapter once and only changed in place, with notifyDataSetChanged after each
     * reply.
     */
    public List<ArticleItem> articles = new ArrayList<>();
    public ArticleAdapter adapter;
    /**
     * Page number for the next request: reset to 1 by initData and pull-to-refresh, raised by one
     * after each non-empty reply.
     */
    public int page = 1;


    @Override
    public int getLayoutId() {
        return R.layout.layout_refresh_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        refreshLayout.setBackgroundResource(R.color.app_theme_black);
        initRefreshLayout();
        initRecyclerView();
    }


    @Override
    public void initData() {
        applyBlackStyle();
        // If the extra is absent this is null and is passed to setTitle as it is.
        String mType = getIntent().getStringExtra("activity_type");
        setTitle(mType);
        page = 1;
        requestArticles();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(null);
        adapter = new ArticleAdapter(articles);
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
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts from page 1, so its reply clears the list before adding.
                page = 1;
                requestArticles();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more reuses the current page, which already points one past the last page
                // loaded.
                requestArticles();
            }
        });
    }

    private void requestArticles() {

        // Pages hold 10 items. Only an empty reply stops load-more; a short one does not.
        // The community's posts of every zone and tag, as the recommended feed asks for them.
        ApiRequests.getTagGoods("", "", page, 10, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String data) {
                showContent();
                // Stopping the spinner before parsing means a malformed reply still ends the
                // refresh or load-more animation; the catch only logs and leaves the list
                // untouched.
                stopRefreshing();

                try {
                    JSONObject json = new JSONObject(data);
                    int status = json.optInt("status");
                    if (AppUtils.requestSucceed(mContext, status)) {
                        List<ArticleItem> newsList = GsonUtils.jsonToArrayList(json.optString("data"), ArticleItem.class);
                        // Example: page 1 returns 10 items, the list is replaced and page becomes
                        // 2; a load-more with 4 items appends them and page becomes 3; an empty
                        // reply then marks no more data and page stays 3.
                        if (page == 1) {
                            articles.clear();
                        }
                        articles.addAll(newsList);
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
                // Errors leave the list and page unchanged, so pulling again asks for the same
                // page.
                exception.printStackTrace();
                stopRefreshing();
            }
        });
    }

    private void stopRefreshing() {
        // Both states are checked separately and only the running one is finished; the first
        // request from initData, with no gesture in progress, finishes nothing.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The video manager is shared across the app, so this screen pauses and resumes its
        // playback with its own visibility and releases every video when it is destroyed.
        com.shuyu.gsyvideoplayer.GSYVideoManager.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        com.shuyu.gsyvideoplayer.GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
    }
}
