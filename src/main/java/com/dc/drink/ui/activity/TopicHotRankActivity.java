/*
 * Shows a paged, pull-to-refresh list of topics fetched from the server ten at a time, and opens a
 * forum zone screen for the tapped topic. initView sets up the edge-to-edge header, refresh layout
 * and list, and initData loads the first page. Pull-to-refresh resets the page to 1 before
 * requesting, while load-more requests the current page. The topics list, the page counter and the
 * adapter are shared by these paths: the response callback replaces or appends items, advances the
 * page only after a non-empty result, and stops whichever spinner is running.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dc.drink.base.activity.BaseActivity;
import com.dc.drink.model.Topic;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.utils.view.ScreenBangUtil;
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
import app.ui.adapter.TopicAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TopicHotRankActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    public ImageView ivBack;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    /**
     * The adapter holds this same list, so it is cleared and appended in place and the adapter
     * only needs notifyDataSetChanged to show the change.
     */
    public List<Topic> topics = new ArrayList<>();
    public TopicAdapter adapter;
    /**
     * One-based page number for the next request; it advances only after a non-empty page arrives,
     * so a failed or empty request asks for the same page again.
     */
    public int page = 1;

    /**
     * Stores the given type under the "activity_type" extra.
     */
    public static Intent newIntent(Context packageContext, String activityType) {
        Intent intent = new Intent(packageContext, TopicHotRankActivity.class);
        intent.putExtra("activity_type", activityType);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_hot_rank;
    }

    @Override
    public boolean translucentStatusBar() {
        return true;
    }

    @Override
    public int setStatusBarColor() {
        return getResources().getColor(R.color.transparent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBarTextColor(STATUS_TEXT_LIGHT);
        // The status bar is translucent and the root no longer fits system windows, so content
        // draws under the status bar; the back button is pushed down by the header height so the
        // status bar does not cover it.
        getRootView().setFitsSystemWindows(false);
        refreshLayout.setBackgroundResource(R.color.app_theme_black);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivBack.getLayoutParams();
        layoutParams.topMargin = ScreenBangUtil.getPhoneHeaderHeight(mContext);
        ivBack.setLayoutParams(layoutParams);
        ivBack.setOnClickListener(v -> {
            finish();
        });
        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    public void initData() {
        getIntent().getStringExtra("activity_type");
        page = 1;
        requestTopics();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Item animations are turned off, so each full-list notifyDataSetChanged redraws the rows
        // without animating them.
        recyclerView.setItemAnimator(null);
        adapter = new TopicAdapter(topics);
        adapter.setActivityStyle(true);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The cast relies on every adapter item being a Topic from the shared list.
                Topic topic = (Topic) adapter.getItem(position);
                startActivity(BBSZoneActivity.newIntent(mContext, "论坛专区", topic.getTag_id()));
            }
        });
    }

    private void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                requestTopics();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is not reset, so load-more asks for the page left by the last non-empty
                // response.
                requestTopics();
            }
        });
    }

    private void requestTopics() {
        ApiRequests.getCircleList(page, 10, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String data) {
                // The spinner is stopped before parsing, so it also ends when the JSON cannot be
                // parsed.
                showContent();
                stopRefreshing();
                try {
                    JSONObject object = new JSONObject(data);
                    int status = object.optInt("status");
                    if (AppUtils.requestSucceed(mContext, status)) {
                        List<Topic> newsList = GsonUtils.jsonToArrayList(object.optString("data"), Topic.class);
                        // Example: the first load with page 1 gets 10 items and page becomes 2. A
                        // load-more appends 10 more and page becomes 3. If the next load-more gets
                        // an empty list, loading is marked as having no more data and page stays
                        // at 3. A refresh clears the list only once its first page arrives.
                        if (page == 1) {
                            topics.clear();
                        }
                        topics.addAll(newsList);
                        // The adapter is created in initRecyclerView, so the null check only
                        // matters if a response arrives before that runs.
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
                    // Parse failures are only logged, and the list and page keep their earlier
                    // values.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                // A failed request leaves the list and page unchanged, so the user can retry by
                // pulling again.
                stopRefreshing();
            }
        });
    }

    /**
     * Each state is checked separately, so only the running refresh or load-more animation is
     * finished.
     */
    private void stopRefreshing() {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }
}
