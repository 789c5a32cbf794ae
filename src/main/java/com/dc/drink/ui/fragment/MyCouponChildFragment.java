/*
 * Shows one paged list of the user's coupons, filtered by the activity type passed to newInstance.
 * initView reads that type and shows the loading state. onFirstVisible then sets up the
 * pull-to-refresh layout and the list, and makes the first request. Every load goes through
 * requestCoupons and shares the page counter and the coupons list with the listeners: the first
 * view, pull-to-refresh, load-more and two EventBus codes. Page 1 replaces the list, later pages
 * append to it, and an empty page ends load-more.
 */
package com.dc.drink.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dc.drink.base.model.EventMsg;
import com.dc.drink.model.Coupon;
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
import app.dialog2.GetSuccessDialog;
import app.ui.adapter.CouponAdapter;
import ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyCouponChildFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Backing list handed to the adapter. It is cleared when a page-1 response arrives, appended
     * to for later pages, and then the adapter is told to redraw.
     */
    public List<Coupon> coupons = new ArrayList<>();
    public String activityType;
    /**
     * Next page to request, starting at 1. It advances only after a successful, non-empty page, so
     * a failed request asks for the same page again.
     */
    public int page = 1;
    public CouponAdapter couponAdapter;

    /**
     * The fragment must be created through this factory, because initView reads "activity_type"
     * from the arguments and fails if none were set.
     */
    public static MyCouponChildFragment newInstance(String activityType) {
        Bundle args = new Bundle();
        args.putString("activity_type", activityType);
        MyCouponChildFragment fragment = new MyCouponChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onFirstVisible() {
        initRefreshLayout();
        setupRecycler();

        requestCoupons();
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
    public void initView(View view, Bundle savedInstanceState) {
        activityType = getArguments().getString("activity_type");
        showLoading();
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void handleEvent(EventMsg msg) {
        super.handleEvent(msg);
        switch (msg.getCode()) {
            // Both event codes restart at page 1 and clear the no-more-data flag, which an earlier
            // empty page may have set, so load-more works again after the reload.
            case 4387:
            case 4388:
                page = 1;
                refreshLayout.setNoMoreData(false);
                requestCoupons();
                break;
        }
    }

    private void setupRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(null);

        couponAdapter = new CouponAdapter(coupons);
        recyclerView.setAdapter(couponAdapter);

        couponAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Coupon coupon = (Coupon) adapter.getItem(position);
                // Only coupons with status "1" react to a tap. The dialog gets type flag 0 when
                // the coupon type is "0" and 1 for any other value, including null; for example,
                // type "2" gives 1.
                if ("1".equals(coupon.getStatus())) {
                    GetSuccessDialog dialog = new GetSuccessDialog(context);
                    dialog.setCouponTypeAndValue(!"0".equals(coupon.getType()) ? 1 : 0, coupon.getValue());
                }
            }
        });

        // Taps on child views inside an item follow the same status and type rule as taps on the
        // whole item.
        couponAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                Coupon coupon = (Coupon) adapter.getItem(position);
                if ("1".equals(coupon.getStatus())) {
                    GetSuccessDialog dialog = new GetSuccessDialog(context);
                    dialog.setCouponTypeAndValue(!"0".equals(coupon.getType()) ? 1 : 0, coupon.getValue());
                }
            }
        });

        couponAdapter.setEmptyView(createEmptyViewWithIcon(recyclerView, "暂无内容", R.mipmap.error_empty_yhq));
    }

    private void initRefreshLayout() {
        refreshLayout.setBackgroundResource(R.color.app_theme_black);
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
                // Pull-to-refresh resets to page 1 so the response replaces the list. Load-more
                // keeps the current page, which the last successful load already advanced.
                page = 1;
                requestCoupons();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
                requestCoupons();
            }
        });
    }

    private void requestCoupons() {
        ApiRequests.getOrderListByStatus(activityType, page, 10, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String data) {
                // The loading state and the spinners are ended before parsing, so they stop even
                // when the body is not valid JSON or the status check fails.
                showContent();
                finishRefreshLoading();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int status = jsonObject.optInt("status");
                    // When the status check fails, the list and the page counter are left
                    // unchanged.
                    if (AppUtils.requestSucceed(context, status)) {
                        List<Coupon> newsList = GsonUtils.jsonToArrayList(jsonObject.optString("data"), Coupon.class);
                        if (page == 1) {
                            coupons.clear();
                        }
                        coupons.addAll(newsList);
                        // Guards against a response that arrives before setupRecycler has created
                        // the adapter.
                        if (couponAdapter != null) {
                            couponAdapter.notifyDataSetChanged();
                        }

                        // Example: page 1 returns 10 coupons, so page becomes 2. The load-more for
                        // page 2 then returns none, so the footer shows no more data and page
                        // stays at 2.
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
                finishRefreshLoading();
            }
        });
    }

    private void finishRefreshLoading() {
        // The state is read again for each check, and only the action that is running is finished.
        // This lets one helper serve refresh, load-more, and the first load, where neither is
        // active.
        if (refreshLayout.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

}
