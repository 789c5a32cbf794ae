/*
 * Shows a paged list of notice messages that the user can pull to refresh, scroll to load more and
 * long-press to delete. loadMessages is the single path to the server: it asks for the page held
 * in pageIndex and merges the reply into msgList, which the adapter displays directly. Refresh and
 * a successful delete both reset pageIndex to 1 before loading, so the list is rebuilt from the
 * first page, while load-more reuses the current pageIndex. After each reply or error,
 * finishRefreshing stops whichever refresh or load animation is running.
 */
package com.dc.drink.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.base.dialog.AppDialog;
import com.dc.drink.model.MsgInfo;
import app.ui.adapter.MsgInfoAdapter;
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

import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MessageInfoActivity extends BaseTitleActivity {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Read from the "activity_id" intent extra in initData; it is null if the caller did not
     * supply that extra.
     */
    public String activityId;
    /**
     * Backing list shared with the adapter. It is changed in place and never replaced, so the
     * adapter always sees the current contents.
     */
    public List<MsgInfo> msgList  = new ArrayList<>();
    public MsgInfoAdapter adapter;
    /**
     * Next page to request, starting at 1. It advances only after a non-empty page arrives, and
     * refresh and delete reset it to 1.
     */
    public int pageIndex = 1;


    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        applyBlackStyle();
        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    public void initData() {
        activityId = getIntent().getStringExtra("activity_id");
        setTitle("通知消息");
        loadMessages();
    }

    private void initRecyclerView() {
        recyclerView.setBackgroundResource(R.color.app_setting_black);
        // This bottom padding pairs with the 10dp top padding set on the refresh layout in
        // initRefreshLayout.
        recyclerView.setPadding(0,0,0,SizeUtils.dp2px(10));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(null);
        adapter = new MsgInfoAdapter(msgList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                MsgInfo item = (MsgInfo) adapter.getItem(position);


            }
        });
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                MsgInfo item = (MsgInfo) adapter.getItem(position);

                // Asks for confirmation first; the message is deleted only when the confirm
                // callback onSuer runs.
                new AppDialog(mContext,"删除该消息?","", new AppDialog.OnSureListener() {
                    @Override
                    public void onSuer() {
                        deleteMessage(item.getId());
                    }

                }).showDoubleButtons();
                // Returning true consumes the long press, so it is not also handled as a normal
                // item click.
                return true;
            }
        });
        // The adapter shows this view whenever msgList is empty, including when the first page has
        // no messages.
        adapter.setEmptyView(getEmptyView(recyclerView, "暂无消息", R.mipmap.error_empty_msg));
    }

    private void deleteMessage(String messageId){
        // The deleted row is not removed locally; on success the whole list is reloaded from page
        // 1 so it matches the server.
        ApiRequests.deleteMsg(messageId, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                pageIndex = 1;
                loadMessages();
            }

            @Override
            public void onError(ApiException exception) {
                exception.printStackTrace();
                // On failure the list is left as it was and the server's message is shown as a
                // toast.
                showToast(exception.message);
            }
        });
    }

    private void initRefreshLayout() {
        refreshLayout.setBackgroundResource(R.color.app_theme_black);
        refreshLayout.setPadding(0,SizeUtils.dp2px(10),0,0);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                loadMessages();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more keeps pageIndex, which already points at the page after the last
                // non-empty one received.
                loadMessages();
            }
        });
    }



    /**
     * 获取通知消息列表
     */
    private void loadMessages() {
        // Requests notice type "1", page pageIndex, 10 items per page. Example: the first load
        // with pageIndex 1 returns 10 items, so msgList holds 10 and pageIndex becomes 2; the next
        // load-more returns 0 items, so no-more-data is shown and pageIndex stays 2.
        ApiRequests.getNoticeListByType(
                "1",
                pageIndex,
                10,
                new BaseJsonCallback() {
                    @Override
                    public void onSuccessful(String response) {
                        // The animations are stopped before parsing, so a malformed reply still
                        // ends the spinner.
                        showContent();
                        finishRefreshing();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.optInt("status");
                            // If the status is not a success, AppUtils.requestSucceed handles it
                            // and the list is not changed.
                            if (AppUtils.requestSucceed(mContext, status)) {
                                List<MsgInfo> newsList = GsonUtils.jsonToArrayList(jsonObject.optString("data"), MsgInfo.class);
                                // Page 1 replaces the list (initial load, refresh, or reload after
                                // a delete); later pages are appended.
                                if (pageIndex ==1){
                                    msgList.clear();
                                }
                                msgList.addAll(newsList);
                                if (adapter!=null){
                                    adapter.notifyDataSetChanged();
                                }
                                // When the whole list is empty, the empty view is left to show and
                                // the paging updates below are skipped.
                                if (msgList.size()==0){
                                    return;
                                }
                                // The end of the data is detected only by an empty page. A short
                                // page (fewer than 10 items) still advances pageIndex, so one more
                                // request follows.
                                if (newsList.size() == 0) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    pageIndex++;
                                }
                            }
                        } catch (Exception e) {
                            // Parse failures are only logged; msgList keeps its previous contents.
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(ApiException exception) {
                        exception.printStackTrace();
                        // Errors are logged but not shown. Only the animations are stopped, and
                        // pageIndex is unchanged, so the same page is requested again on retry.
                        finishRefreshing();
                    }
                });
    }


    /**
     * State is checked before each finish call so only an animation that is actually running is
     * ended; the two checks are independent of each other.
     */
    private void finishRefreshing(){
        if (refreshLayout.getState()== RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState()== RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

}
