/*
 * Shows a paged list of buyer orders for the type given to newInstance, with pull-to-refresh and
 * load-more. On first view it builds the refresh layout and the list, then loadOrders fetches page
 * 1. Each later page is appended, and pageNum moves forward only when a page comes back non-empty.
 * Row buttons either open other screens or ask for confirmation in an AppDialog before sending a
 * request. A successful request posts an EventMsg, and handleEvent reacts to it by refetching from
 * page 1 or by dropping the deleted row locally, so the loader and the event handler both change
 * the same orders list.
 */
package com.dc.drink.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dc.drink.MainActivity;
import com.dc.drink.base.dialog.AppDialog;
import com.dc.drink.base.model.EventMsg;
import com.dc.drink.model.Order;
import com.dc.drink.model.StatusBean;
import com.dc.drink.ui.activity.AddressListActivity;
import com.dc.drink.ui.activity.EvaluateChoseActivity;
import com.dc.drink.ui.activity.InvoiceApplyActivity;
import com.dc.drink.ui.activity.PayActOrderActivity;
import com.dc.drink.ui.activity.RefundApplyActivity;
import com.dc.drink.ui.activity.RefundDetailActivity;
import com.dc.drink.ui.dialog.PayPop;
import com.dc.drink.utils.ActivityJumpUtils;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.EventBusUtil;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import app.common.UserSession;
import ui.fragment.BaseFragment;
import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.pay.AlipayHelper;
import app.pay.WechatPayHelper;
import app.ui.adapter.OrderListAdapter;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OrderFragment extends BaseFragment {

    /**
     * Read from the arguments in initView and sent with every list request; null until initView
     * runs.
     */
    private String orderType;

    /**
     * Rows behind the adapter. loadOrders clears them on page 1 and appends them on later pages,
     * and handleEvent removes deleted rows. Each change is followed by notifyDataSetChanged.
     */
    private List<Order> orders = new ArrayList<>();
    /**
     * Null until onFirstVisible runs initRecyclerView, which is why loadOrders and handleEvent
     * check it before notifying.
     */
    private OrderListAdapter adapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * Next 1-based page to request, at ten rows per page. refreshOrders resets it to 1. loadOrders
     * raises it only after a non-empty page, so a failed, unparsable or empty page is requested
     * again on the next load-more.
     */
    private int pageNum = 1;

    /**
     * Set only by showPayDialog. handleEvent dismisses it on events 4387 and 4388 when it is not
     * null.
     */
    private PayPop payPop;


    /**
     * Stores the type under "activity_type", the key initView reads back, so the fragment must be
     * built through this method for getArguments() to hold it.
     */
    public static OrderFragment newInstance(String activityType) {
        Bundle args = new Bundle();
        args.putString("activity_type", activityType);
        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Order matters: the refresh layout and adapter must exist before loadOrders, because its
     * callback stops the refresh animation and notifies the adapter. It loads page 1 because
     * pageNum starts at 1.
     */
    @Override
    public void onFirstVisible() {
        //初始化下拉刷新
        initRefreshLayout();
        //初始化件列表
        initRecyclerView();
        //获取订单列表
        loadOrders();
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


    /**
     * The type must be set before loadOrders first runs, since every request sends it.
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        //获取类型
        orderType = getArguments().getString("activity_type");
        lazyLoad();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // Item animations are off; the whole list is redrawn with notifyDataSetChanged after every
        // change.
        recyclerView.setItemAnimator(null);
        adapter = new OrderListAdapter(orders);

        recyclerView.setAdapter(adapter);

        // A tap on a row opens the order's detail screen. btnPay and some activity statuses below
        // open the same screen.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Order order = (Order) adapter.getItem(position);
            ActivityJumpUtils.toOrderDetail(getContext(), order);
        });


        // Branches on the button id, using the order at the tapped position. Delete, confirm
        // receipt and cancel wait for the sure button of a two-button AppDialog, whose callback
        // runs the matching request.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            Order order = (Order) adapter.getItem(position);
            switch (view.getId()) {
                case R.id.btnDelete:
                    //删除
                    AppDialog deleteDialog = new AppDialog(context, "", "确认取消此订单吗？", () -> deleteOrder(order.getOrder_id()));
                    deleteDialog.setCancelText("我再想想");
                    deleteDialog.setCancelTextColor(R.color.color_999);
                    deleteDialog.setSureText("删除");
                    deleteDialog.setSureTextColor(R.color.app_theme_color);
                    deleteDialog.showDoubleButtons();
                    break;
                case R.id.btnRefund:
                    //申请退款
                    startActivity(RefundApplyActivity.createIntent(context, order.getOrder_id()));
                    break;
                case R.id.btnSure:
                    //确认收货
                    AppDialog sureDialog = new AppDialog(context, "", "确认签收此订单吗？", () -> confirmReceipt(order.getOrder_id()));
                    sureDialog.setCancelText("我再想想");
                    sureDialog.setCancelTextColor(R.color.color_999);
                    sureDialog.setSureText("签收");
                    sureDialog.setSureTextColor(R.color.app_theme_color);
                    sureDialog.showDoubleButtons();
                    break;
                case R.id.btnKaiPiao:
                    //申请发票
                    startActivity(InvoiceApplyActivity.newIntent(context, order.getOrder_id()));
                    break;
                case R.id.btnBuyAgain:
                    //再次购买
                    EventBus.getDefault().post(new EventMsg<>(EventMsg.CODE_MAIN_TO_MALL));
                    com.blankj.utilcode.util.ActivityUtils.finishToActivity(MainActivity.class, false);
                    break;
                case R.id.btnChangeAddress:
                    //修改地址
                    startActivity(AddressListActivity.newIntentWithActivityId(context, 64, order.getOrder_id()));
                    break;
                case R.id.btnCancel:
                    //取消订单
                    AppDialog appDialog = new AppDialog(context, "", "确认取消此订单吗？", () -> cancelOrder(order.getOrder_id()));
                    appDialog.setCancelText("我再想想");
                    appDialog.setCancelTextColor(R.color.color_999);
                    appDialog.setSureText("取消");
                    appDialog.setSureTextColor(R.color.app_theme_color);
                    appDialog.showDoubleButtons();
                    break;
                case R.id.btnKefu:
                    //联系客服
                    ActivityJumpUtils.toServiceActivity(context, "");
                    break;
                case R.id.btnPay:
                    ActivityJumpUtils.toOrderDetail(getContext(), order);
                    break;
                case R.id.btnResell:
                    //转卖
                    if (UserSession.ensureLoggedIn()) {
                        startActivity(EvaluateChoseActivity.createIntent(context, 3));
                    }
                    break;
                case R.id.btnTXFH:
                    remindSeller(order.getOrder_id());
                    break;
                case R.id.btnActStatus:
                    // Only orders with status 1 and order type 1 or 2 react here; any other
                    // combination reaches break and does nothing. A null info object returns from
                    // the listener early.
                    if (order.getOrder_type() == 1 && order.getStatus() == 1) {
                        //拼团订单
                        StatusBean info = order.getGroup_info();
                        if (info == null) {
                            return;
                        }
                        int status = info.getGroup_status();
                        // group_status 0 opens the detail screen, 3 opens PayActOrderActivity and
                        // 5 opens RefundDetailActivity; other values do nothing. For example,
                        // order_type 1, status 1 and group_status 3 start PayActOrderActivity with
                        // this order id.
                        switch (status) {
                            case 0:
                                ActivityJumpUtils.toOrderDetail(getContext(), order);
                                break;
                            case 3:
                                startActivity(PayActOrderActivity.orderIntent(context, order.getOrder_id()));
                                break;
                            case 5:
                                startActivity(RefundDetailActivity.createIntent(context, order.getOrder_id()));
                                break;
                        }
                    } else if (order.getOrder_type() == 2 && order.getStatus() == 1) {
                        //拍卖订单
                        StatusBean statusBean = order.getBlind_info();
                        if (statusBean == null) {
                            return;
                        }
                        int status = statusBean.getBlind_status();
                        // blind_status 0 opens the detail screen and 2 opens PayActOrderActivity;
                        // other values are ignored.
                        switch (status) {
                            case 0:
                                ActivityJumpUtils.toOrderDetail(getContext(), order);
                                break;
                            case 2:
                                startActivity(PayActOrderActivity.orderIntent(context, order.getOrder_id()));
                                break;
                        }
                    }
                    break;
            }
        });

    }


    /**
     * 确认签收
     *
     * @param orderID 订单id
     */
    private void confirmReceipt(final String orderID) {
        // Sends the order id through ApiRequests.getOrderTracking. On success it shows a toast and
        // posts CODE_ORDER_SURE with the id. On failure it only shows the exception message and
        // leaves the list as it is.
        ApiRequests.getOrderTracking(orderID, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String responseMessage) {
                OrderFragment.this.showToast2("确认签收");
                EventBusUtil.sendEvent(new EventMsg<>(EventMsg.CODE_ORDER_SURE, orderID));
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                OrderFragment.this.showToast2(e.message);
            }
        });
    }

    /**
     * 删除订单
     */
    private void deleteOrder(String orderIDs) {
        // Success posts CODE_ORDER_DELETE carrying the same id string. handleEvent then removes
        // the first row whose order id equals it, with no refetch. Errors only show a toast.
        ApiRequests.deleteOrders(orderIDs, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String responseMessage) {
                EventBusUtil.sendEvent(new EventMsg<>(EventMsg.CODE_ORDER_DELETE, orderIDs));
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                OrderFragment.this.showToast2(e.message);
            }
        });
    }

    /**
     * 提醒卖家
     */
    private void remindSeller(final String orderID) {
        // Calls ApiRequests.getLogistics with the order id. Only a toast reports the outcome; the
        // list is not reloaded.
        ApiRequests.getLogistics(orderID, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String responseMessage) {
                OrderFragment.this.showToast2("已提醒卖家");
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                OrderFragment.this.showToast2(e.message);
            }
        });
    }

    /**
     * 取消订单
     */
    //取消订单
    private void cancelOrder(String orderId) {
        // Success shows a toast and posts CODE_ORDER_CANCEL so the list is refetched; errors show
        // the exception message.
        ApiRequests.cancelOrder(orderId, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String responseMessage) {
                OrderFragment.this.showToast2("订单已取消");
                EventBusUtil.sendEvent(new EventMsg<>(EventMsg.CODE_ORDER_CANCEL, orderId));
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                OrderFragment.this.showToast2(e.message);
            }
        });
    }

    /**
     * 订单支付
     */
    private void showPayDialog(Order order) {
        // A new PayPop is created on each call and kept in payPop so handleEvent can dismiss it on
        // events 4387 or 4388.
        payPop = new PayPop(context);
        payPop.showWithOrder(order);

        payPop.setPayTypeListener(payTypeName -> {
            // Value 2 pays through WechatPayHelper and every other value goes to AlipayHelper,
            // each with this order's id.
            if (payTypeName == 2) {
                WechatPayHelper.payOrder(context, order.getOrder_id());
            } else {
                AlipayHelper.payOrder(context, order.getOrder_id());
            }
        });

        payPop.show();

    }


    /**
     * 初始化下拉刷新
     */
    private void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));

        //下拉刷新
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshOrders();
        });

        //加载更多
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadOrders());
    }


    /**
     * 获取订单列表
     */
    private void refreshOrders() {
        // Resetting pageNum before the load makes the callback clear the list instead of appending
        // to it.
        pageNum = 1;
        loadOrders();
    }


    private void loadOrders() {
        // Requests page pageNum of orderType with a page size of 10. The callback shows the
        // content and stops whichever animation is running before it parses the body.
        ApiRequests.getOrderList(orderType, pageNum, 10, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String responseMessage) {
                showContent();
                stopRefresh();
                try {
                    // A parse failure goes to the catch below and leaves the list unchanged; the
                    // animation has already been stopped.
                    JSONObject jsonObject = new JSONObject(responseMessage);
                    int status = jsonObject.optInt("status");
                    // The data array is read into orders only when requestSucceed accepts the
                    // status field.
                    if (AppUtils.requestSucceed(context, status)) {
                        String data = jsonObject.optString("data");
                        List<Order> newsList = GsonUtils.jsonToArrayList(data, Order.class);
                        // Page 1 replaces the list and later pages append. Example: page 1 returns
                        // 10 orders and pageNum becomes 2. Page 2 returns 4, the list holds 14 and
                        // pageNum becomes 3. Page 3 returns none, so load-more is finished with no
                        // more data and pageNum stays 3.
                        if (pageNum == 1) {
                            orders.clear();
                        }
                        orders.addAll(newsList);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }

                        // If the list is empty after a load, the empty-order view is set, but only
                        // once, while the adapter has no empty layout yet. Load-more is not marked
                        // finished in this case.
                        if (orders.size() == 0) {
                            if (adapter != null && adapter.getEmptyLayout() == null) {
                                adapter.setEmptyView(createEmptyViewWithIcon(recyclerView, "暂无订单~", R.mipmap.error_empty_order));
                            }
                        } else {
                            if (newsList.size() == 0) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                pageNum++;
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(ApiException e) {
                // On failure the animation stops and pageNum is unchanged, so the same page is
                // retried next time.
                e.printStackTrace();
                stopRefresh();
            }
        });
    }


    /**
     * Both states are checked in turn because either the pull-down or the load-more gesture may
     * have started this load.
     */
    private void stopRefresh() {
        //停止刷新
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }

        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * EventBus是否开启
     */
    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void handleEvent(EventMsg event) {
        // Base handling runs before the codes below.
        super.handleEvent(event);
        switch (event.getCode()) {
            // Receipt confirmed, cancelled, or code 69: reload from page 1 rather than patch the
            // list.
            case EventMsg.CODE_ORDER_SURE:
            case EventMsg.CODE_ORDER_CANCEL:
            case 69:
                //刷新列表
                refreshOrders();
                break;

            case EventMsg.CODE_ORDER_DELETE:
                //删除订单
                String orderId = (String) event.getData();
                for (Order order : orders) {
                    if (order.getOrder_id().equals(orderId)) {
                        orders.remove(order);
                        break;
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            // Codes 4387 and 4388 close the pay popup if one was shown, then reload from page 1.
            case 4387:
            case 4388:
                //支付结果
                if (payPop != null) {
                    payPop.dismiss();
                }
                refreshOrders();
                break;
        }
    }
}
