/*
 * Shows a paged, pull-to-refresh list of ArticleItem entries, and tapping an entry opens its
 * detail screen. The arguments choose the request: an empty "activity_type" loads by the
 * "activity_id" user id, otherwise the list loads by type. initView reads both arguments, and
 * onFirstVisible builds the refresh layout and the list before the first loadList. Both requests
 * share responseCallback, which updates the shared page counter and items list. Refresh restarts
 * at page 1, each non-empty page advances the counter, and an empty page ends load-more.
 */
package com.dc.drink.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dc.drink.model.ArticleItem;
import com.dc.drink.utils.ActivityJumpUtils;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.ui.adapter.VideoListAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class VideoListFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    /**
     * An empty or null value here makes loadList use userId instead.
     */
    public String type;
    public String userId;
    /**
     * The adapter reads this same list; responseCallback clears it on page 1 and appends on later
     * pages.
     */
    public List<ArticleItem> items = new ArrayList<>();
    public int page = 1;
    public VideoListAdapter adapter;

    @Override
    public void onFirstVisible() {
        initRefreshLayout();
        initRecyclerView();
        loadList();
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
    public void initView(View contentView, Bundle savedInstanceState) {
        // Arguments are expected from newInstance; without them getArguments() returns null and
        // this line throws.
        type = getArguments().getString("activity_type");
        userId = getArguments().getString("activity_id");
        refreshLayout.setBackgroundResource(R.color.app_theme_black);
        showLoading();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(null);
        adapter = new VideoListAdapter(items);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tapped entry is passed whole to the detail screen.
                ArticleItem articleItem = (ArticleItem) adapter.getItem(position);
                ActivityJumpUtils.toTopicDetailActivity(context, articleItem);
            }
        });
        View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_exchange_fav, (ViewGroup) recyclerView.getParent(), false);
        TextView btnMore = emptyView.findViewById(R.id.btnMore);
        TextView tvContent = emptyView.findViewById(R.id.tvContent);
        // The adapter shows this view while the list is empty; it reads "no content yet" and its
        // extra button is hidden.
        tvContent.setText("暂无内容");
        btnMore.setVisibility(View.GONE);
        adapter.setEmptyView(emptyView);
    }

    private void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setEnableAutoLoadMore(false);
        // Load-more is on for both request kinds, since loadList pages either one.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from the first page, so the callback clears the old items
                // before adding the new ones.
                page = 1;
                loadList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadList();
            }
        });
    }

    /**
     * Used for either request kind. For example, if page 1 returns 10 items, the list is replaced
     * and page becomes 2. If load-more then returns 0, the footer shows "no more data" and page
     * stays 2. Parse errors are only printed. A status rejected by requestSucceed leaves the list
     * and page unchanged, and the indicators are stopped first either way.
     */
    public BaseJsonCallback responseCallback = new BaseJsonCallback() {
        @Override
        public void onSuccessful(String response) {
            showContent();
            finishLoad();
            try {
                JSONObject jsonObject = new JSONObject(response);
                int status = jsonObject.optInt("status");
                if (AppUtils.requestSucceed(context, status)) {
                    List<ArticleItem> newsList = GsonUtils.jsonToArrayList(jsonObject.optString("data"), ArticleItem.class);
                    if (page == 1)
                        items.clear();
                    items.addAll(newsList);
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                    if (newsList.size() == 0)
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    else page++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(ApiException e) {
            e.printStackTrace();
            // On error nothing is cleared, so the same page is requested again on the next pull.
            showContent();
            finishLoad();
        }
    };

    private void loadList() {
        // Both branches ask for 10 items per page at the current page, with the same callback.
        if (TextUtils.isEmpty(type))
            ApiRequests.getUserFollowers(userId, page, 10, responseCallback);
        else ApiRequests.getCircleTopics(type, page, 10, responseCallback);
    }

    /**
     * Both states are checked because this one method closes whichever of refresh or load-more
     * started the request.
     */
    private void finishLoad() {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Passing an empty type makes the fragment load by userId; otherwise userId is stored but
     * loadList uses type.
     */
    public static VideoListFragment newInstance(String type, String userId) {
        Bundle args = new Bundle();
        args.putString("activity_type", type);
        args.putString("activity_id", userId);
        VideoListFragment f = new VideoListFragment();
        f.setArguments(args);
        return f;
    }
}
