/*
 * Lists users in a paged, pull-to-refresh list, 10 per page, fetched with the logged-in user's id,
 * and lets the user toggle a follow state on a row. initView reads the arguments and shows
 * loading; onFirstVisible wires the refresh layout and the adapter, then requests page 1. Each
 * response replaces the list on page 1 or appends to it otherwise, and page advances only when
 * rows arrived. A toggle sends the row's current status and flips it locally once the request
 * succeeds.
 */
package com.dc.drink.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dc.drink.base.model.EventMsg;
import com.dc.drink.model.UserInfo;
import com.dc.drink.ui.activity.UserInfoActivity;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.common.UserSession;
import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import ui.fragment.BaseFragment;
import app.ui.adapter.UserFansAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FollowSellerFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private UserFansAdapter adapter;
    private List<UserInfo> users = new ArrayList<>();
    private String type;
    /**
     * Next page to request; set back to 1 on pull-to-refresh and advanced only after a non-empty
     * page.
     */
    private int page=1;

    public static FollowSellerFragment newInstance(String type){
        Bundle bundle=new Bundle();
        bundle.putString("activity_type",type);
        FollowSellerFragment fragment=new FollowSellerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onFirstVisible() {
        initRefreshLayout();
        initRecyclerView();
        loadPage();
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
        // getArguments() is dereferenced directly, so the fragment must be created with arguments,
        // as newInstance does.
        type=getArguments().getString("activity_type");
        showLoading();
    }

    private void initRecyclerView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,false));
        recyclerView.setItemAnimator(null);

        adapter = new UserFansAdapter(users);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                UserInfo friend= (UserInfo) adapter.getItem(position);
                startActivity(UserInfoActivity.newIntent(context,friend.getId()));
            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                UserInfo friendInfo=(UserInfo)adapter.getItem(position);
                // A gz_status of 0 makes the child button do nothing; any other value sends the
                // toggle request.
                if (friendInfo.getGz_status()!=0){
                    toggleFollow(friendInfo);
                }
            }
        });
        adapter.setEmptyView(createEmptyViewWithText(recyclerView,"暂无数据"));
    }


    /**
     * Sends the row's status as it was before the change, then flips it only on success: 1 becomes
     * 2, and any other value, including 2, becomes 1. On error the row stays as it was and the
     * message is shown in a toast.
     */
    private void toggleFollow(UserInfo info){
        ApiRequests.getSellerDetail(info.getGz_status(), info.getId(), new BaseJsonCallback(context) {
            @Override
            public void onSuccessful(String content) {
                if (info.getGz_status()==1){
                    info.setGz_status(2);
                }else {
                    info.setGz_status(1);
                }
                // Redraws the whole list, because the row's position is not passed in.
                adapter.notifyDataSetChanged();
            }
            @Override
            public void onError(ApiException exception) {
                exception.printStackTrace();
                showToast2(exception.message);
            }
        });
    }

    private void initRefreshLayout(){
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page=1;
                loadPage();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the current page, which the last non-empty response already advanced.
                loadPage();
            }
        });
    }

    private void loadPage(){
        // Each call builds a new callback and reads the user id at call time. Example: page 1 with
        // 10 rows clears users, adds 10 and page becomes 2; a later empty page marks the footer
        // with no more data and leaves page at 2. A rejected status or a parse error leaves the
        // list and page unchanged.
        ApiRequests.getSellerGoodsPage(UserSession.getUserId(),page,10,new BaseJsonCallback() {
            @Override
            public void onSuccessful(String content) {
                showContent();
                stopRefreshing();
                try {
                    JSONObject obj=new JSONObject(content);
                    int status=obj.optInt("status");
                    if (AppUtils.requestSucceed(context,status)){
                        List<UserInfo> newUser=GsonUtils.jsonToArrayList(obj.optString("data"),UserInfo.class);
                        // page still equals the requested number here, because it is incremented
                        // only below.
                        if (page==1){
                            users.clear();
                        }
                        users.addAll(newUser);
                        if (adapter!=null){
                            adapter.notifyDataSetChanged();
                        }
                        if (newUser.size()==0){
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }else {
                            page++;
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ApiException exception) {
                exception.printStackTrace();
                showContent();
                stopRefreshing();
            }
        });
    }

    /**
     * Finishes whichever of refresh or load-more is active; on the initial load neither is, so
     * nothing changes.
     */
    private void stopRefreshing(){
        if (refreshLayout.getState()== RefreshState.Refreshing){
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState()== RefreshState.Loading){
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void handleEvent(EventMsg msg) {
        super.handleEvent(msg);
        // No event code is handled here
        msg.getCode();
    }
}
