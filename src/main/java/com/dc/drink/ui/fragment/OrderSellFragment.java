/*
 * Lists sell orders of the given type, ten per page, with pull-to-refresh, load-more and action
 * buttons on each row. onFirstVisible sets up the refresh layout and the list, then loads page 1
 * through refreshOrders. The fragment handles child-button clicks itself; successful cancel and
 * delete requests reload page 1 directly instead of posting events. It also refetches on each
 * resume after the first and each time it becomes visible after the first.
 */
package com.dc.drink.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dc.drink.base.dialog.AppDialog;
import com.dc.drink.base.model.EventMsg;
import com.dc.drink.model.SellOrder;
import com.dc.drink.ui.activity.JDresultActivity;
import com.dc.drink.ui.activity.MakePriceActivity;
import com.dc.drink.ui.activity.SellProcessActivity;
import com.dc.drink.ui.activity.SendBackActivity;
import com.dc.drink.ui.activity.TransactionDetailActivity;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import ui.fragment.BaseFragment;
import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.ui.adapter.SellOrderAdapter2;
import app.dialog2.RecCancelDialog;
import app.dialog2.RecInfoDialog;
import app.ui.listener.ConfirmListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OrderSellFragment extends BaseFragment implements OnItemChildClickListener {

    /**
     * Taken from the arguments in initView and sent with every list request.
     */
    private String orderType;
    private List<SellOrder> orders = new ArrayList<>();
    private SellOrderAdapter2 adapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Next 1-based page. refreshOrders resets it, and it moves forward only after a non-empty
     * page.
     */
    private int pageNum = 1;

    public static OrderSellFragment newInstance(String activityType) {
        Bundle args = new Bundle();
        args.putString("activity_type", activityType);
        OrderSellFragment fragment = new OrderSellFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * The views must be set up first, because refreshOrders touches refreshLayout and its callback
     * notifies the adapter.
     */
    @Override
    public void onFirstVisible() {
        //下拉刷新
        initRefreshLayout();
        //初始卖件列表
        initOrderList();
        //获取拍品列表
        refreshOrders();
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
        //获取类型
        orderType = getArguments().getString("activity_type");
        lazyLoad();
    }


    private void initOrderList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(null);
        adapter = new SellOrderAdapter2(orders);

        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            SellOrder order = (SellOrder) adapter.getItem(position);
            // Rows whose rec value is 1 ignore taps; other rows open SellProcessActivity for that
            // order id.
            if (order.getRec() != 1) {
                startActivity(SellProcessActivity.createIntent(context, order.getId()));
            }
        });


        //添加itemChildClick
        adapter.setOnItemChildClickListener(this);

        // The empty view is attached at setup, so the loader needs no extra code for an empty
        // list.
        adapter.setEmptyView(createEmptyViewWithText(recyclerView, "暂无藏品"));
    }


    /**
     * 初始化下拉刷新
     */
    private void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));

        //下拉刷新
        refreshLayout.setOnRefreshListener(refreshLayout -> refreshOrders());

        //加载更多
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadSellOrders());
    }


    /**
     * 刷新订单列表
     */
    private void refreshOrders() {
        pageNum = 1;
        // Clears a no-more-data state left by an earlier empty page, so load-more works again
        // after a refresh.
        refreshLayout.setNoMoreData(false);
        loadSellOrders();
    }


    /**
     * 获取卖出订单
     */
    private void loadSellOrders() {
        ApiRequests.getSellOrderList(orderType, "", pageNum, 10, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String responseMessage) {
                // The content is shown and the animation stopped before parsing, so a malformed
                // body is only logged in the catch and the list keeps its rows.
                showContent();
                finishRefreshing();
                try {
                    JSONObject jsonObject = new JSONObject(responseMessage);
                    int status = jsonObject.optInt("status");
                    if (AppUtils.requestSucceed(context, status)) {
                        String data = jsonObject.optString("data");
                        List<SellOrder> newsList = GsonUtils.jsonToArrayList(data, SellOrder.class);
                        if (pageNum == 1) {
                            orders.clear();
                        }
                        orders.addAll(newsList);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }

                        // Any empty page, including an empty first page, finishes load-more with
                        // no more data; a non-empty page advances pageNum. Example: pages of 10
                        // and then 3 rows leave 13 rows and pageNum at 3.
                        if (newsList.size() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            pageNum++;
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(ApiException e) {
                // Failure leaves pageNum and the list untouched.
                e.printStackTrace();
                finishRefreshing();
            }
        });
    }




    /**
     * Checks both states because either gesture may have started the load.
     */
    private void finishRefreshing() {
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
        // Only base handling; this fragment reloads through onResume and visibility changes
        // instead.
        super.handleEvent(event);
    }


    /**
     * 自己回调itemChildClick点击事件
     */
    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Gets the tapped order by position from the adapter passed in, then branches on the
        // button id.
        SellOrder order = (SellOrder) adapter.getItem(position);

        switch (view.getId()) {
            case R.id.btnRecInfo:
                //收件人信息
                RecInfoDialog recInfoDialog = new RecInfoDialog(context);
                recInfoDialog
                        .setRecipient(order.getRec_name(), order.getRec_phone());
                break;

            case R.id.btnDJ:

                // btnDJ and btnTJ open the same MakePriceActivity; they differ only in the true or
                // false flag sent with the order id.
                startActivity(MakePriceActivity.newIntent(context, order.getId(), true));

                break;
            case R.id.btnTJ:

                startActivity(MakePriceActivity.newIntent(context, order.getId(), false));

                break;
            case R.id.btnJDJG:
                startActivity(JDresultActivity.createIntent(context, order.getId()));
                break;

            case R.id.btnDelete:
                //删除
                AppDialog appDialog = new AppDialog(context, "", "确认删除吗？", () -> deleteGoods(order.getId()));
                appDialog.setCancelText("我再想想");
                appDialog.setCancelTextColor(R.color.color_999);
                appDialog.setSureText("删除");
                appDialog.setSureTextColor(R.color.app_theme_color);
                appDialog.showDoubleButtons();
                break;
            case R.id.btnCancelOrder:
                //取消订单
                RecCancelDialog recCancelDialog = new RecCancelDialog(context);
                // onConfirm calls cancelSellGoods with the order id; onCancel does nothing. The
                // dialog's price text is the fixed string "20".
                recCancelDialog.setOnDialogBtnClickListener(new ConfirmListener() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onConfirm() {
                                cancelSellGoods(order.getId());
                            }
                        }
                ).setPriceText("20");
                break;
            // With no break here, btnApplyBack falls through to btn2Pay, so both buttons open
            // SendBackActivity for the order.
            case R.id.btnApplyBack:
                //申请退件
            case R.id.btn2Pay:
                //退件并支付
                startActivity(SendBackActivity.createIntent(context, order.getId()));
                break;
            case R.id.btnSeeMoney:
                startActivity(TransactionDetailActivity.createIdIntent(context, order.getId(), true));
                break;
        }
    }


    /**
     * 取消订单
     */
    private void cancelSellGoods(final String sellGoodsId) {
        // Sends the id with an empty second argument. Success reloads from page 1; failure shows
        // the exception message.
        ApiRequests.rejectSellerGoods(sellGoodsId, "", new BaseJsonCallback() {
            @Override
            public void onSuccessful(String responseMessage) {
                refreshOrders();
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                OrderSellFragment.this.showToast2(e.message);
            }
        });
    }

    /**
     * 删除订单
     */
    private void deleteGoods(String sellGoodsIds) {
        // Passes the id to ApiRequests.getGoodsByIds. Success reloads from page 1; failure shows
        // the exception message.
        ApiRequests.getGoodsByIds(sellGoodsIds, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String responseMessage) {
                refreshOrders();
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                OrderSellFragment.this.showToast2(e.message);
            }
        });
    }


    /**
     * The first onResume is skipped. Each later resume, such as a return from an activity this
     * fragment opened, reloads page 1.
     */
    private boolean firstResume = true;

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
        } else {
            refreshOrders();
        }
    }

    /**
     * The first time the fragment is reported visible is skipped; each later switch to visible
     * reloads page 1.
     */
    private boolean firstVisible = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (firstVisible) {
                firstVisible = false;
            } else {
                refreshOrders();
            }
        }
    }
}
