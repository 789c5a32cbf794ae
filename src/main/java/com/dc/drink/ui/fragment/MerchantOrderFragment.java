/*
 * Shows one merchant's orders, of the kind given by the activity_type argument, as a paged list
 * with pull-to-refresh and load-more. Data moves one way: loadOrders fetches the page held in
 * page, appends the rows to orders, and the adapter draws them. Each row's buttons open a dialog.
 * A cancel or confirm call to the server then posts REFRESH_MERCHANT_ORDER on the event bus, and
 * handleEvent answers it by reloading from page 1. Setup has to run before the first load, because
 * the response handler uses both the refresh layout and the adapter.
 */
package com.dc.drink.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dc.drink.base.model.EventMsg;
import com.dc.drink.model.MerchantOrder;
import com.dc.drink.ui.activity.CancelBySelfActivity;
import com.dc.drink.ui.activity.CancelByWineActivity;
import com.dc.drink.ui.activity.MerchantOrderDetailActivity;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.EventBusUtil;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import ui.fragment.BaseFragment;
import app.ui.adapter.MerchantOrderAdapter;
import app.dialog2.TwoButtonDialog;
import app.dialog2.TwoButtonDialog2;
import app.ui.listener.ConfirmListener;
import app.api.ApiRequests;
import app.api.ApiException;
import app.api.BaseJsonCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MerchantOrderFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    public MerchantOrderAdapter adapter;

    /**
     * Filled once in initView from the "activity_type" argument and sent as the first parameter of
     * every page request.
     */
    public String activityType;
    /**
     * Request code used when starting either cancel-reason activity.
     */
    public int cancelRequestCode = 400;
    /**
     * Backing list for the adapter. It is cleared only when page 1 loads, and every later page is
     * appended to it.
     */
    public List<MerchantOrder> orders = new ArrayList<>();
    /**
     * Next 1-based page to request. It goes up only after a non-empty page arrives, and
     * reloadOrders sets it back to 1.
     */
    public int page = 1;

    /**
     * Stores the type under "activity_type" in the arguments bundle, which initView reads back.
     */
    public static MerchantOrderFragment newInstance(String activity_type) {
        Bundle args = new Bundle();
        args.putString("activity_type", activity_type);

        MerchantOrderFragment fragment = new MerchantOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onFirstVisible() {
        // Both setup calls come before reloadOrders, which calls setNoMoreData on refreshLayout,
        // and the response writes to the adapter.
        setupRefreshLayout();
        setupRecyclerView();
        reloadOrders();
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
        // Requires the fragment to have been built through newInstance. Without arguments,
        // getArguments() returns null and this line throws.
        activityType = getArguments().getString("activity_type");
        // The loading state lasts until the first response, success or error, calls showContent.
        showLoading();
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(null);
        adapter = new MerchantOrderAdapter(orders);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The position comes from the adapter, so the cast relies on the adapter holding
                // only the MerchantOrder items from orders.
                MerchantOrder merchantOrder = (MerchantOrder) adapter.getItem(position);
                startActivity(MerchantOrderDetailActivity.newIntent(context, merchantOrder.getOrder_id()));
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                MerchantOrder listBean = (MerchantOrder) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.btnCancel:
                        // The confirm callback alone sends the cancel request. Dismissing the
                        // dialog does nothing.
                        new TwoButtonDialog2(context)
                                .setContent("确定取消该订单吗?")
                                .setListener(new ConfirmListener() {
                                    @Override
                                    public void onCancel() {
                                    }

                                    @Override
                                    public void onConfirm() {
                                        cancelOrder(listBean.getOrder_id());
                                    }
                                });
                        break;
                    case R.id.btnCancelBuy:
                        // This dialog has no neutral path: its cancel callback opens
                        // CancelBySelfActivity and its confirm callback opens
                        // CancelByWineActivity, both for this order and under cancelRequestCode.
                        new TwoButtonDialog(context)
                                .setButtonTexts("个人原因", "酒品原因")
                                .setListener(new ConfirmListener() {
                                    @Override
                                    public void onCancel() {
                                        startActivityForResult(CancelBySelfActivity.buildIntent(context, listBean.getOrder_id()), cancelRequestCode);
                                    }

                                    @Override
                                    public void onConfirm() {
                                        startActivityForResult(CancelByWineActivity.buildIntent(context, listBean.getOrder_id()), cancelRequestCode);
                                    }
                                })
                                .setContent("您取消收购的原因是？");
                        break;
                    case R.id.btnSureBuy:
                        // Only the confirm callback calls confirmReceive. The text warns that the
                        // frozen money is paid to the customer.
                        new TwoButtonDialog2(context)
                                .setButtonTexts("取消", "确认收购")
                                .setListener(new ConfirmListener() {
                                    @Override
                                    public void onCancel() {
                                    }

                                    @Override
                                    public void onConfirm() {
                                        confirmReceive(listBean.getOrder_id());
                                    }
                                })
                                .setContent("确认后，您冻结的钱将支付给客户");
                        break;
                    default:
                        break;
                }
            }
        });
        // Appears whenever orders is empty, either before the first page arrives or after a page 1
        // with no rows.
        adapter.setEmptyView(createEmptyViewWithText(recyclerView, "暂无数据"));
    }

    private void setupRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
                // A pull-down starts over from page 1 and clears the no-more-data flag. Load-more
                // keeps the current page.
                reloadOrders();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
                loadOrders();
            }
        });
    }

    private void loadOrders() {
        // Pages hold 10 rows. The activity type, the current page and the size are sent to the
        // server.
        ApiRequests.getRecommendGoods(activityType, page, 10, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                // The loading state and spinners stop before parsing, so a bad status or
                // unreadable JSON still leaves the UI idle.
                showContent();
                stopRefreshing();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    // If AppUtils.requestSucceed rejects the status, orders and page stay as they
                    // were.
                    if (AppUtils.requestSucceed(context, status)) {
                        List<MerchantOrder> newsList = GsonUtils.jsonToArrayList(jsonObject.optString("data"), MerchantOrder.class);
                        // Only a first-page load replaces the list. Every other page is appended.
                        if (page == 1) {
                            orders.clear();
                        }

                        orders.addAll(newsList);
                        // Skips the redraw when a load finishes before setupRecyclerView has built
                        // the adapter. orders is still filled.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }

                        // Example: page 1 returns 10 rows, so page becomes 2. Page 2 returns 3
                        // rows, so page becomes 3. Page 3 returns 0 rows, so load-more shows no
                        // more data and page stays 3. Only an empty page stops paging.
                        if (newsList.size() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            page++;
                        }
                    }
                } catch (Exception ex) {
                    // A parse failure leaves orders and page as they were. The spinners have
                    // already stopped.
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                // page is not changed on error, so the next load-more asks for the same page
                // again.
                showContent();
                stopRefreshing();
            }
        });
    }

    private void stopRefreshing() {
        // The two states are checked one after the other, so whichever of refresh or load-more is
        // running gets finished.
        if (refreshLayout.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }

        if (refreshLayout.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

    private void confirmReceive(String order_id) {
        ApiRequests.getRecOrderDetail(order_id, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                // The list is not touched here. It reloads when the event reaches handleEvent.
                EventBusUtil.sendEvent(new EventMsg<>(EventMsg.REFRESH_MERCHANT_ORDER));
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                showToast2(e.message);
            }
        });
    }

    private void cancelOrder(String order_id) {
        // A success shows a toast and posts the same refresh event, which reloads the list from
        // page 1.
        ApiRequests.payRecGoods("", order_id, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                showToast2("已取消订单");
                EventBusUtil.sendEvent(new EventMsg<>(EventMsg.REFRESH_MERCHANT_ORDER));
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                showToast2(e.message);
            }
        });
    }

    private void reloadOrders() {
        page = 1;
        // Clears the no-more-data flag that an earlier empty page set, so load-more works again
        // after the reload.
        refreshLayout.setNoMoreData(false);
        loadOrders();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void handleEvent(EventMsg msg) {
        // The base class gets the event first. Only the refresh code triggers a reload here.
        super.handleEvent(msg);
        // 87 is sent after an order was cancelled or confirmed
        if (msg.getCode() == EventMsg.REFRESH_MERCHANT_ORDER) {
            reloadOrders();
        }
    }
}
