/*
 * Shows a paged, pull-to-refresh list of recommended users that can be opened or followed.
 * initView wires the refresh layout and an adapter over the shared userList, and initData sets the
 * title and loads page one. loadPage is the only fetch path: pull-to-refresh first resets page to
 * 1, while load-more reuses the current page. The success callback either replaces or appends to
 * userList, then advances page. Follow changes arrive through receiveEvent, which either patches
 * one row in place or reloads from page one.
 */
package com.dc.drink.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.base.model.EventMsg;
import com.dc.drink.model.FollowBean;
import com.dc.drink.model.UserInfo;
import app.ui.adapter.FavRecommendAdapter;
import com.dc.drink.utils.ActivityJumpUtils;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.FollowUserUtils;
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

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐喜欢
 */

public class FavRecommendActivity extends BaseTitleActivity {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    /**
     * Backing list handed to the adapter by reference; loadPage mutates it in place and then
     * notifies the adapter.
     */
    public List<UserInfo> userList = new ArrayList<>();
    public FavRecommendAdapter adapter;
    /**
     * Next page to request, starting at 1. It advances only after a non-empty page arrives, so an
     * empty response leaves it where it is.
     */
    public int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.layout_refresh_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        refreshLayout.setBackgroundResource(R.color.app_theme_black);
        setupRefreshLayout();
        setupList();
    }

    @Override
    public void initData() {
        applyBlackStyle();
        setTitle("推荐关注");
        refreshFromFirstPage();
    }

    /**
     * Resets paging so the next response replaces the list instead of appending to it.
     */
    private void refreshFromFirstPage() {
        page = 1;
        loadPage();
    }

    private void setupList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // With no item animator, notifyItemChanged after a follow toggle redraws the row without a
        // change animation.
        recyclerView.setItemAnimator(null);
        adapter = new FavRecommendAdapter(userList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                UserInfo user = (UserInfo) adapter.getItem(position);
                // Rows with an empty user id are not opened.
                if (!TextUtils.isEmpty(user.getUserid())) {
                    ActivityJumpUtils.toTopicUserInfo(mContext, user.getUserid());
                }
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                UserInfo user = (UserInfo) adapter.getItem(position);
                if (view.getId() == R.id.btnFav) {
                    // Asks to follow when is_follow is anything other than 1, and to unfollow when
                    // it is 1. The row itself changes only when receiveEvent gets a follow-status
                    // event naming its position.
                    FollowUserUtils.followTopicUser(mContext, user.getUserid(), user.getIs_follow() != 1, position);
                }
            }
        });
    }

    private void setupRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshFromFirstPage();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadPage();
            }
        });
    }

    /**
     * Fetches the current page with 10 entries per request.
     */
    private void loadPage() {
        ApiRequests.getPostList(page, 10, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                // The refresh and load-more indicators are stopped before parsing, so they end
                // even if the body turns out to be malformed.
                showContent();
                finishRefreshAndLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    // A status that requestSucceed rejects leaves both the list and page
                    // unchanged.
                    if (AppUtils.requestSucceed(mContext, status)) {
                        List<UserInfo> newsList = GsonUtils.jsonToArrayList(jsonObject.optString("data"), UserInfo.class);
                        // page is read when the response arrives. On page 1, for example after a
                        // pull-to-refresh, the old rows are cleared; otherwise the new rows are
                        // appended.
                        if (page == 1) {
                            userList.clear();
                        }
                        userList.addAll(newsList);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        // An empty page stops load-more. For example, if page 3 returns an empty
                        // array, page stays at 3 and the footer shows no more data.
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
            public void onError(ApiException e) {
                e.printStackTrace();
                finishRefreshAndLoading();
            }
        });
    }

    /**
     * Each state is checked separately so that only the indicator actually running gets finished.
     */
    private void finishRefreshAndLoading() {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void receiveEvent(EventMsg msg) {
        super.receiveEvent(msg);
        if (msg != null) {
            // A login status change reloads from page one; a follow status change updates a single
            // row.
            switch (msg.getCode()) {
                case EventMsg.CODE_REFRESH_LOGIN_STATUS: {
                    refreshFromFirstPage();
                }
                break;
                case EventMsg.CODE_REFRESH_USER_FOLLOW_STATUS: {
                    FollowBean followBean = (FollowBean) msg.getData();
                    // Positions at or beyond the current item count are ignored; for example,
                    // position 10 is ignored when only 10 rows are loaded.
                    if (adapter == null || adapter.getItemCount() <= followBean.getPosition()) {
                        break;
                    }

                    UserInfo bean = adapter.getItem(followBean.getPosition());
                    // Only events with userType 1 are handled. If the row at that position now
                    // holds a different user, the list is reloaded from page one instead of
                    // patching the wrong row.
                    if (followBean.getUserType() == 1) {
                        if (followBean.getUserId().equals(bean.getUserid())) {
                            if (followBean.isFollow()) {
                                bean.setIs_follow(1);
                            } else {
                                bean.setIs_follow(0);
                            }
                            adapter.notifyItemChanged(followBean.getPosition());
                        } else {
                            refreshFromFirstPage();
                        }
                    }
                }
                break;
            }
        }
    }
}
