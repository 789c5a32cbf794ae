/*
 * Shows a paged, pull-to-refresh list of the users who follow a given user, or of the users that
 * user follows, and lets the viewer toggle follow state per row. newIntent passes the user id and
 * the list type. initData reads them, chooses the title according to whether the id is the
 * logged-in user's, and requests the first page. loadList fills userList, which the adapter
 * displays directly, and advances page. Refresh and load-more gestures re-enter loadList.
 * toggleFollow flips a row's gz_status after the server accepts the change.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.db.bean.UserEntity;
import com.dc.drink.model.UserInfo;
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

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.common.UserSession;
import app.api.BaseJsonCallback;
import app.api.ApiException;
import app.api.ApiRequests;
import app.ui.adapter.UserFansAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 关注、粉丝列表
 */
public class UserFansListActivity extends BaseTitleActivity {

    /**
     * 粉丝
     */
    public static final int TYPE_FANS = 1;

    /**
     * 关注
     */
    public static final int TYPE_FOLLOW = 2;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    public UserFansAdapter adapter;

    /**
     * Next page to request, starting at 1. Refresh resets it to 1, and each non-empty response
     * increments it.
     */
    public int page = 1;
    /**
     * The same list instance is handed to the adapter, so loadList changes the rows by mutating
     * this list and then notifying the adapter.
     */
    public List<UserInfo> userList = new ArrayList<>();

    /**
     * 用户id
     */
    public String userId;

    /**
     * 类型
     */
    public int type;

    /**
     * 是否自己的列表
     */
    public boolean isSelf;

    /**
     * The user id goes under "activity_id" and the list type under "activity_type", which are the
     * keys that initData reads back.
     */
    public static Intent newIntent(Context context, String userId, int type) {
        Intent intent = new Intent(context, UserFansListActivity.class);
        intent.putExtra("activity_type", type);
        intent.putExtra("activity_id", userId);
        return intent;
    }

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
        userId = getIntent().getStringExtra("activity_id");
        // A missing type falls back to TYPE_FOLLOW.
        type = getIntent().getIntExtra("activity_type", TYPE_FOLLOW);
        UserEntity userInfo = UserSession.getCurrentUser();
        // The list counts as the viewer's own when a user is logged in and their id equals the
        // requested id. For example, a logged-in user "5" opening id "5" with TYPE_FANS gets the
        // title "我的粉丝".
        if (userInfo != null && userInfo.getUserId().equals(userId)) {
            isSelf = true;
            if (type == TYPE_FOLLOW) {
                setTitle("我的关注");
            } else {
                setTitle("我的粉丝");
            }
        } else {
            isSelf = false;
            if (type == TYPE_FOLLOW) {
                setTitle("TA的关注");
            } else {
                setTitle("TA的粉丝");
            }
        }

        // Starts at page 1, since page has not been changed yet.
        loadList();
    }

    private void setupRecyclerView() {
        recyclerView.setBackgroundResource(R.color.app_setting_black);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(null);
        adapter = new UserFansAdapter(userList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Tapping a row opens that user's profile, using the id of the UserInfo at the
                // tapped position.
                UserInfo userInfo = (UserInfo)adapter.getItem(position);
                startActivity(UserInfoActivity.newIntent(mContext, userInfo.getId()));
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                UserInfo userInfo = (UserInfo)adapter.getItem(position);
                // Rows whose gz_status is 0 ignore child clicks, so no follow request is sent for
                // them.
                if(userInfo.getGz_status() != 0){
                    toggleFollow(userInfo);
                }
            }
        });
        adapter.setEmptyView(getEmptyView(recyclerView, "暂无数据"));
    }

    private void toggleFollow(final UserInfo userInfo){
        // Sends the row's current gz_status and user id. The local status changes only after the
        // request succeeds.
        ApiRequests.getSellerDetail( userInfo.getGz_status(), userInfo.getId(),new BaseJsonCallback(mContext) {
            @Override
            public void onSuccessful(String response) {
                // Success flips the status: 1 becomes 2, and every other value, including 2,
                // becomes 1.
                if(userInfo.getGz_status() == 1){
                    userInfo.setGz_status(2);
                }else{
                    userInfo.setGz_status(1);
                }
                // Refreshes the whole list so that the changed row is redrawn.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ApiException error) {
                error.printStackTrace();
                showToast(error.message);
            }
        });
    }

    private void setupRefreshLayout() {
        // Adds 10dp of top padding, converted to pixels for the current screen density.
        refreshLayout.setPadding(0, SizeUtils.dp2px(10.0F), 0, 0);
        refreshLayout.setBackgroundResource(R.color.app_theme_black);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting page to 1 makes the callback clear userList before adding the results,
                // so a refresh replaces the rows instead of appending.
                page = 1;
                loadList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more keeps the current page, which the previous successful response already
                // advanced.
                loadList();
            }
        });
    }

    /**
     * 加载关注、粉丝列表数据
     */
    private void loadList() {
        // Requests pages of 10 users for the current type and userId.
        ApiRequests.getSellerGoodsList( type, userId, page, 10, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                // The spinners are stopped before parsing, so they end even if the response fails
                // to parse.
                showContent();
                stopRefreshing();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    // When the status is not accepted by AppUtils.requestSucceed, the list is left
                    // as it was.
                    if (AppUtils.requestSucceed(mContext, status)) {
                        String content = jsonObject.optString("data");

                        List<UserInfo> newsList = GsonUtils.jsonToArrayList(content, UserInfo.class);

                        if (page == 1) {
                            userList.clear();
                        }
                        userList.addAll(newsList);
                        if(adapter != null) {
                            adapter.notifyDataSetChanged();
                        }

                        // Only an empty page ends paging. A short page, for example 4 rows, still
                        // advances page, and the next load-more then returns an empty page and
                        // shows no more data.
                        if (newsList.size() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            page++;
                        }
                    }
                } catch (Exception e) {
                    // Parsing failures are only logged, and the list stays unchanged.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException error) {
                error.printStackTrace();
                // A failed request stops the indicators and keeps the current rows and page
                // number.
                stopRefreshing();
            }
        });
    }

    /**
     * 停止刷新加载
     */
    private void stopRefreshing() {
        // Both states are checked separately, so whichever gesture is in progress, refresh or
        // load-more, is the one finished.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }
}
