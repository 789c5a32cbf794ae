/*
 * Shows one paged news list for a single category, chosen by the type string given to newInstance.
 * On first visibility it sets up pull-to-refresh and load-more, attaches an adapter over the
 * newsList field, and requests the first page. Refresh resets page to 1, while load-more reuses
 * the current page. Each response either replaces newsList (on page 1) or extends it, then
 * notifies the adapter; page only advances when a response brings items. Both success and error
 * end the loading view and any running refresh or load-more animation.
 */
package com.dc.drink.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dc.drink.model.NewsDetail;
import com.dc.drink.utils.ActivityJumpUtils;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.ui.adapter.NewsMultiAdapter;
import ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HomeNewsChildFragment extends BaseFragment {
    /**
     * Created in initRecyclerView over newsList itself, so changes to newsList reach the screen
     * once notifyDataSetChanged is called.
     */
    public NewsMultiAdapter adapter;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    public List<NewsDetail> newsList = new ArrayList<>();
    /**
     * Next page number to request: it starts at 1, is reset to 1 on refresh, and is raised by one
     * after each response that returns items.
     */
    public int page = 1;
    public String newsType;

    /**
     * The type is stored under the "activity_type" argument key, which initView reads back. A
     * fragment built without this factory has no arguments, so getArguments() would return null
     * there.
     */
    public static HomeNewsChildFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("activity_type", type);
        HomeNewsChildFragment fragment = new HomeNewsChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override // ui.fragment.BaseFragment
    public void onFirstVisible() {
        // The refresh layout and the adapter are set up before loadNews, so the callback can find
        // the adapter and stop the refresh state.
        initRefreshLayout();
        initRecyclerView();
        loadNews();
    }

    @Override // ui.fragment.BaseFragment
    public void onVisible() {
    }

    @Override // ui.fragment.BaseFragment
    public void onInvisible() {
    }

    @Override // ui.fragment.BaseFragment
    public int getLayoutId() {
        return R.layout.layout_refresh_list;
    }

    @Override // ui.fragment.BaseFragment
    public void initView(View view, Bundle savedInstanceState) {
        this.newsType = getArguments().getString("activity_type");
        showLoading();
    }

    private void initRecyclerView() {
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
        this.recyclerView.setItemAnimator(null);
        this.adapter = new NewsMultiAdapter(this.newsList);
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The item is read from the clicked adapter at the given position, and only its
                // url is passed on to the detail screen.
                NewsDetail newsDetail = (NewsDetail) adapter.getItem(position);
                ActivityJumpUtils.toNewsDetail(HomeNewsChildFragment.this.context, newsDetail.getUrl());
            }
        });
    }

    private void initRefreshLayout() {
        this.refreshLayout.setRefreshHeader(new ClassicsHeader(this.context));
        this.refreshLayout.setRefreshFooter(new ClassicsFooter(this.context));
        this.refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
                // Pulling to refresh starts over at page 1, which makes the success handler clear
                // newsList before adding.
                HomeNewsChildFragment.this.page = 1;
                HomeNewsChildFragment.this.loadNews();
            }
        });
        this.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
                // Load-more keeps the current page, which the previous non-empty response already
                // advanced.
                HomeNewsChildFragment.this.loadNews();
            }
        });
    }

    private void loadNews() {
        // Requests 10 items per page for this fragment's type.
        ApiRequests.getNewsList(this.newsType, this.page, 10, new BaseJsonCallback() {
            @Override // app.api.BaseJsonCallback
            public void onSuccessful(String response) {
                // The loading and refresh states are ended before parsing, so they also end when
                // the status check fails or parsing throws.
                HomeNewsChildFragment.this.showContent();
                HomeNewsChildFragment.this.stopRefreshing();
                try {
                    JSONObject json = new JSONObject(response);
                    int status = json.optInt("status");
                    if (AppUtils.requestSucceed(HomeNewsChildFragment.this.context, status)) {
                        List<NewsDetail> list = GsonUtils.jsonToArrayList(json.optString("list"), NewsDetail.class);
                        if (HomeNewsChildFragment.this.page == 1) {
                            HomeNewsChildFragment.this.newsList.clear();
                        }
                        HomeNewsChildFragment.this.newsList.addAll(list);
                        if (HomeNewsChildFragment.this.adapter != null) {
                            HomeNewsChildFragment.this.adapter.notifyDataSetChanged();
                        }
                        // The empty view is set only when the whole list is empty; an empty page
                        // on top of existing items instead marks that there is no more data.
                        // Example: page 1 returns 10 items, so newsList is cleared and then holds
                        // 10, and page becomes 2. A load-more that then returns 0 items leaves
                        // those 10, finishes with no more data and keeps page at 2.
                        if (HomeNewsChildFragment.this.newsList.size() == 0) {
                            HomeNewsChildFragment.this.adapter.setEmptyView(HomeNewsChildFragment.this.createEmptyViewWithText(HomeNewsChildFragment.this.recyclerView, "暂无数据"));
                        } else if (list.size() == 0) {
                            HomeNewsChildFragment.this.refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            // on the first page of category "2" the first item is shown with item type 9
                            if (HomeNewsChildFragment.this.page == 1 && HomeNewsChildFragment.this.newsType.equals("2")) {
                                list.get(0).setType(9);
                            }
                            // Advanced only for a non-empty page, so the next load-more asks for
                            // the page after the one just shown.
                            HomeNewsChildFragment.this.page++;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override // app.api.BaseJsonCallback
            public void onError(ApiException e) {
                e.printStackTrace();
                HomeNewsChildFragment.this.showContent();
                HomeNewsChildFragment.this.stopRefreshing();
            }
        });
    }

    /**
     * Checks the current state so that only the animation actually running, refresh or load-more,
     * is finished.
     */
    private void stopRefreshing() {
        if (this.refreshLayout.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.Refreshing) {
            this.refreshLayout.finishRefresh();
        }
        if (this.refreshLayout.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.Loading) {
            this.refreshLayout.finishLoadMore();
        }
    }
}
