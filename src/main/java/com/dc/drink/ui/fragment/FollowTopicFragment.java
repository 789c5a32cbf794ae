/*
 * Shows a paged, pull-to-refresh list of users, loaded ten at a time from the circles request,
 * where tapping a row opens a user and a button toggles following. On first visibility the refresh
 * layout and list are set up and page one is fetched. Pulling down resets to page one, and pulling
 * up fetches the page held in the counter. The page counter and userList drive paging, and
 * follow-status events either patch one row or trigger a full reload.
 */
package com.dc.drink.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dc.drink.base.model.EventMsg;
import com.dc.drink.model.FollowBean;
import com.dc.drink.model.UserInfo;
import com.dc.drink.utils.ActivityJumpUtils;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.FollowUserUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import ui.fragment.BaseFragment;
import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.ui.adapter.FollowUserAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 关注人圈子
 */

public class FollowTopicFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    public FollowUserAdapter adapter;

    /**
     * Read from the arguments under "activity_type" in initView.
     */
    public String activityType;

    /**
     * Backing rows for the list: passed to the adapter's constructor, cleared on a page-one
     * response and appended to on later pages.
     */
    public List<UserInfo> userList = new ArrayList<>();

    /**
     * Next page to request. It starts at 1 and only advances after a non-empty successful
     * response, so a failed or empty load asks for the same page again.
     */
    public int page = 1;

    /**
     * Stores activityType in the argument bundle under "activity_type", the key that initView
     * reads back.
     */
    public static FollowTopicFragment newInstance(String activityType) {
        Bundle args = new Bundle();
        args.putString("activity_type", activityType);
        FollowTopicFragment fragment = new FollowTopicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onFirstVisible() {
        // The refresh layout and adapter are created before refreshData, which uses refreshLayout
        // and whose response path notifies the adapter.
        setupRefreshLayout();
        setupRecyclerView();
        refreshData();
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
        activityType = getArguments().getString("activity_type");
        showLoading();
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // With no item animator, notifyItemChanged after a follow toggle redraws the row without a
        // change animation.
        recyclerView.setItemAnimator(null);
        adapter = new FollowUserAdapter(userList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                UserInfo userInfo = (UserInfo) adapter.getItem(position);
                if (!TextUtils.isEmpty(userInfo.getUserid())) {
                    ActivityJumpUtils.toTopicUserInfo(context, userInfo.getFollow_userid());
                }
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                UserInfo userInfo = (UserInfo) baseQuickAdapter.getItem(position);
                if (view.getId() == R.id.btnFav) {
                    // The third argument is the requested new state: true (follow) whenever
                    // is_follow is anything but 1. The row position is passed along, and
                    // handleEvent later reads a position from a FollowBean to find the row.
                    FollowUserUtils.followTopicUser(context, userInfo.getFollow_userid(), userInfo.getIs_follow() != 1, position);
                }
            }
        });
        adapter.setEmptyView(createEmptyViewWithText(recyclerView, "暂无数据"));
    }

    private void setupRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Load-more asks for whatever page currently holds, which the last non-empty
                // success has already advanced.
                loadFollowUsers();
            }
        });
    }

    private void refreshData() {
        // Resetting page to 1 makes the next success replace userList. Clearing the no-more-data
        // flag re-enables the footer after an earlier empty page ended loading. Example: after
        // pages 1 and 2 loaded, page is 3; a refresh requests page 1 and replaces the 20 old rows.
        page = 1;
        refreshLayout.setNoMoreData(false);
        loadFollowUsers();
    }

    private void loadFollowUsers() {
        // Requests page number page with a page size of 10.
        ApiRequests.getAllCircles(page, 10, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                showContent();
                // The indicators stop before parsing, so they end even if the status check fails
                // or parsing throws.
                finishRefreshingAndLoading();

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    if (AppUtils.requestSucceed(context, status)) {
                        String data = jsonObject.optString("data");
                        List<UserInfo> newsList = GsonUtils.jsonToArrayList(data, UserInfo.class);
                        // Only a page-one response replaces the list; later pages append.
                        if (page == 1) {
                            userList.clear();
                        }
                        userList.addAll(newsList);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }

                        //没数据
                        if (newsList.size() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            return;
                        }

                        // Only a non-empty page advances the counter. A short page (for example 4
                        // rows of 10) still advances it, and the end is detected only when the
                        // next request returns zero rows.
                        page++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                // An error leaves page and list unchanged; it ends the loading view and stops the
                // indicators.
                e.printStackTrace();
                showContent();
                finishRefreshingAndLoading();
            }
        });
    }

    private void finishRefreshingAndLoading() {
        // Only the indicator that is in its active state is finished, so finishing a refresh
        // leaves an idle footer alone, and the reverse.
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
    public void handleEvent(EventMsg event) {
        super.handleEvent(event);
        if (event != null) {
            switch (event.getCode()) {
                case EventMsg.CODE_REFRESH_LOGIN_STATUS:
                    // A login status change reloads the list from page one.
                    refreshData();
                    break;
                case EventMsg.CODE_REFRESH_USER_FOLLOW_STATUS:
                    // follow state of a user changed
                    FollowBean follow = (FollowBean) event.getData();
                    // The size check keeps the event's position inside the list before that row is
                    // read.
                    if (adapter != null && userList.size() > follow.getPosition()) {
                        UserInfo user = adapter.getItem(follow.getPosition());
                        // Only events with user type 1 are acted on; any other type is ignored.
                        if (follow.getUserType() == 1) {
                            if (follow.getUserId().equals(user.getFollow_userid())) {
                                if (follow.isFollow()) {
                                    user.setIs_follow(1);
                                } else {
                                    user.setIs_follow(0);
                                }
                                //只刷新当前的item
                                adapter.notifyItemChanged(follow.getPosition());
                            } else {
                                // If the row at that position holds a different user, the
                                // positions no longer line up, so the whole list is reloaded
                                // rather than patching the wrong row.
                                refreshData();
                            }
                        }
                    }
                    break;
            }
        }
    }
}
