/*
 * Shows a paged, pull-to-refresh list of Bean1499 items fetched 20 per page through
 * ApiRequests.getMyGoodsList and rendered by SnapUpAdapter. The first time the fragment becomes
 * visible, it wires the refresh layout and the adapter and then loads page 1. Pull-to-refresh
 * resets page to 1, load-more requests the current page, and each non-empty response advances
 * page. dataList is the one list the adapter renders, so every load and reminder update changes it
 * in place and then notifies the adapter. Buttons on each row open the item's links, build time
 * dialogs, or set and cancel a reminder through requestRemind.
 */
package com.dc.drink.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dc.drink.model.Bean1499;
import com.dc.drink.model.TransDetail;
import com.dc.drink.utils.ActivityJumpUtils;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import ui.fragment.BaseFragment;
import app.ui.adapter.SnapUpAdapter;
import app.dialog2.BuyTimeAlertDialog;
import app.dialog2.BuyTimeDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Net1499Fragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    public String activityType;

    public SnapUpAdapter adapter;
    /**
     * Backing list shared with the adapter. It is only cleared and refilled in place, never
     * replaced, so the adapter keeps reading the same instance.
     */
    public List<Bean1499> dataList = new ArrayList<>();
    /**
     * Page number the next loadData request asks for. It is reset to 1 on refresh and on later
     * resumes, and incremented only after a non-empty page.
     */
    public int page = 1;
    /**
     * Lets onResume skip its reload on the first resume only; the initial load comes from
     * onFirstVisible.
     */
    public boolean isFirstResume = true;

    /**
     * Packs activityType into the argument bundle under the key activity_type before returning the
     * new fragment.
     */
    public static Net1499Fragment newInstance(String activityType) {
        Bundle args = new Bundle();
        args.putString("activity_type", activityType);
        Net1499Fragment fragment = new Net1499Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onFirstVisible() {
        // Listeners and adapter are set up before loadData, so its callback finds the refresh
        // layout configured when it finishes animations and notifies the adapter.
        initRefreshLayout();
        initAdapter();
        loadData();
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
        refreshLayout.setBackgroundResource(R.color.app_theme_black);
        // The loading state stays up until the first loadData callback, success or error, calls
        // showContent.
        showLoading();
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // With no item animator, notifyItemChanged after a reminder update redraws the row without
        // a change animation.
        recyclerView.setItemAnimator(null);
        adapter = new SnapUpAdapter(dataList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Bean1499 bean = (Bean1499) adapter.getItem(position);
                Net1499Fragment.this.adapter.notifyDataSetChanged();
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // position is the adapter position of the tapped row. item is captured by the
                // dialog listener below, so a reminder change updates this same object.
                Bean1499 item = (Bean1499) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.btnQianggou:
                        // Links are opened only when non-empty; an empty or null link makes the
                        // tap do nothing.
                        if (!TextUtils.isEmpty(item.getLink())) {
                            ActivityJumpUtils.toWeb(context, item.getLink());
                        }
                        break;
                    case R.id.btnTixing: {
                        // Preset to the item's current remind_time. The chosen time goes to
                        // requestRemind with this row's position, where 0 means cancel.
                        BuyTimeAlertDialog dlg = new BuyTimeAlertDialog(context);
                        dlg.setListener(new BuyTimeAlertDialog.TimeSelectListener() {
                            @Override
                            public void onTimeSelected(int time) {
                                requestRemind(position, item, time);
                            }
                        }).setSelectedTime(item.getRemind_time());
                    }
                    break;
                    case R.id.btnYuyue:
                        if (!TextUtils.isEmpty(item.getBookurl())) {
                            ActivityJumpUtils.toWeb(context, item.getBookurl());
                        }
                        break;
                    case R.id.layoutBuyTime: {
                        // Built with the item's time_info.
                        BuyTimeDialog dlg = new BuyTimeDialog(context);
                        dlg.setTimes(item.getTime_info());
                    }
                    break;
                    case R.id.tvGl:
                        // Unlike the buttons above, the gl value opens through toWebActivity
                        // rather than toWeb.
                        if (!TextUtils.isEmpty(item.getGl())) {
                            ActivityJumpUtils.toWebActivity(context, item.getGl());
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 提醒
     */
    private void requestRemind(int position, Bean1499 item, int time) {
        // Sends the reminder for the item's shop_id: time 0 cancels it and any other value sets
        // it. On a successful status, is_set and remind_time are updated on the item and only this
        // row is rebound, so the list is not reloaded.
        ApiRequests.setAuctionRemind(item.getShop_id(), time, new BaseJsonCallback() {

            @Override
            public void onSuccessful(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // optInt returns 0 when status is missing or not a number, so a malformed body
                    // reaches requestSucceed with status 0 instead of throwing.
                    int status = jsonObject.optInt("status");
                    if (AppUtils.requestSucceed(context, status)) {
                        if (time == 0) {//取消提醒
                            item.setIs_set(0);
                            showToast2("提醒已为您取消");
                        } else {//设置提醒
                            item.setIs_set(1);
                            List<TransDetail> list = GsonUtils.jsonToArrayList(jsonObject.optString("data"), TransDetail.class);
                            // Joins every entry's tips with a blank line between them: tips A, B
                            // and C become "A\n\nB\n\nC", with no separator after the last.
                            String tip = "";
                            for (int i = 0; i < list.size(); i++) {
                                TransDetail bean = list.get(i);
                                if (i < list.size() - 1) {
                                    tip += bean.getTips() + "\n\n";
                                } else {
                                    tip += bean.getTips();
                                }
                            }
                            TextUtils.isEmpty(tip);
                        }
                        // Stored in both cases, so a cancel leaves remind_time at 0 and the next
                        // dialog opens preset to it.
                        item.setRemind_time(time);
                        adapter.notifyItemChanged(position);
                    } else {
                        // The server message is toasted only when present; otherwise a failed
                        // status passes silently.
                        String msg = jsonObject.optString("msg");
                        if (!TextUtils.isEmpty(msg)) {
                            showToast2(msg);
                        }
                    }
                } catch (Exception e) {
                    // Parse failures are only printed; the item and its row stay unchanged.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                // Network or API errors show the exception's message and leave the item as it was.
                showToast2(e.message);
            }
        });
    }

    private void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
                // Refresh restarts paging, so the reply replaces dataList instead of being
                // appended.
                page = 1;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
                // page already points past the last page received, so this fetches the next one.
                loadData();
            }
        });
    }

    private void loadData() {
        ApiRequests.getMyGoodsList(page, 20, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String data) {
                // Called before parsing so that the loading view and any running refresh or
                // load-more animation end even when the body fails to parse.
                showContent();
                finishRefresh();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int status = jsonObject.optInt("status");
                    if (AppUtils.requestSucceed(context, status)) {
                        List<Bean1499> newsList = GsonUtils.jsonToArrayList(jsonObject.optString("data"), Bean1499.class);
                        // Page 1 replaces the list. For example, a refresh with 35 items shown and
                        // a 20-item reply leaves exactly 20.
                        if (page == 1) {
                            dataList.clear();
                        }
                        dataList.addAll(newsList);
                        // Guards against a response arriving while the adapter is not yet created.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        // An empty page marks the end of the list. page advances only when items
                        // arrived: after pages 1 and 2 succeed, page is 3, and an empty page 3
                        // leaves it at 3.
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
                showContent();
                finishRefresh();
            }
        });
    }

    private void finishRefresh() {
        // The same callback serves both refresh and load-more, so each state is checked and only
        // the animation actually running is finished.
        if (refreshLayout.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume only clears the flag; every later resume reloads from page 1.
        if (isFirstResume) {
            isFirstResume = false;
        } else {
            page = 1;
            loadData();
        }
    }

    /**
     * 该方法是是否对用户可见的判断
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // This can be called before the views are bound, hence the null check. Once they are
            // bound, becoming visible triggers autoRefresh, which fires the refresh listener and
            // reloads page 1.
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
            }
        }

    }
}
