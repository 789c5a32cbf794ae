/*
 * Shows one order fetched by its id: the delivery address, times, price breakdown, goods list, a
 * grid of recommended goods, and a row of bottom buttons chosen by order type and status. initData
 * reads the id from the intent and calls reloadData, which starts the detail and recommendation
 * requests; pull-to-refresh and the cancel and receipt actions call reloadData again. The detail
 * response is stored in orderTemp and drawn by bindOrderInfo, which hands the button row to one of
 * three status binders. Click handling and several actions read orderTemp, so they depend on a
 * detail response having been bound first.
 */
package com.dc.drink.ui.activity;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dc.drink.MainActivity;
import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.base.dialog.AppDialog;
import com.dc.drink.base.model.EventMsg;
import com.dc.drink.model.AddressEntity;
import com.dc.drink.model.Mall;
import com.dc.drink.model.OrderMall;
import com.dc.drink.model.OrderTemp;
import com.dc.drink.model.StatusBean;
import com.dc.drink.ui.activity.AddressListActivity;
import com.dc.drink.ui.activity.InvoiceApplyActivity;
import com.dc.drink.ui.activity.PayActOrderActivity;
import com.dc.drink.ui.activity.RefundApplyActivity;
import com.dc.drink.ui.activity.RefundDetailActivity;
import com.dc.drink.utils.ActivityJumpUtils;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.EventBusUtil;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.drink.view.RecycleGridDivider;
import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import app.api.ApiUrls;
import app.api.ApiRequests;
import app.api.ApiException;
import app.api.BaseJsonCallback;
import app.ui.adapter.MallBlackListAdapter;
import app.ui.adapter.OrderMallAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 订单详情：各种状态及按钮对应
 */
public class OrderDetailActivity extends BaseTitleActivity {

    /**
     * Intent key that createIntent writes and initData reads back as the order id.
     */
    public static final String EXTRA_ORDER_ID = "orderId";

    /**
     * Builds the launch intent for this screen, carrying the order id every request here is keyed
     * on.
     */
    public static Intent createIntent(Context context, String orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        return intent;
    }

    /**
     * Backs mallAdapter; it is cleared and refilled in place so the adapter keeps the same list
     * instance.
     */
    public List<Mall> mallList = new ArrayList<>();
    /**
     * Backs goodsAdapter and, like mallList, is only mutated in place by bindOrderInfo; assigning
     * a new list would leave the adapter drawing the old one.
     */
    public List<OrderMall> goodsList = new ArrayList<>();

    /**
     * Reset to 1 by reloadData; the recommendation request passes its page as a literal.
     */
    public int currentPage;

    public OrderMallAdapter goodsAdapter;
    public MallBlackListAdapter mallAdapter;

    /**
     * Set once in initData and passed to every order request and to the refund, invoice and
     * address screens.
     */
    public String orderId;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.recyclerLike)
    public RecyclerView recyclerViewLike;

    @BindView(R.id.tvGoodsPrice)
    public TextView tvGoodsPrice;
    @BindView(R.id.tvPrice)
    public TextView tvPrice;
    @BindView(R.id.tvCount)
    public TextView tvCount;
    @BindView(R.id.tvYunFei)
    public TextView tvYunFei;
    @BindView(R.id.tvActBalance)
    public TextView tvActBalance;
    @BindView(R.id.tvCoupon)
    public TextView tvCoupon;
    @BindView(R.id.tvPriceReal)
    public TextView tvPriceReal;

    @BindView(R.id.tv_order_number)
    public TextView tvOrderNumber;
    //复制订单号
    @BindView(R.id.tv_order_number_copy)
    public TextView tvOrderNumberCopy;
    @BindView(R.id.tv_order_create_time)
    public TextView tvOrderCreateTime;
    @BindView(R.id.tv_order_pay_time)
    public TextView tvOrderPayTime;

    @BindView(R.id.tv_user_info)
    public TextView tvUserInfo;
    @BindView(R.id.tv_user_address)
    public TextView tvUserAddress;
    //订单联系客服
    @BindView(R.id.layoutKefu)
    public LinearLayout layoutKefu;

    /**
     * Last order parsed by loadOrderDetail; it stays null until a detail response succeeds and is
     * replaced on each reload.
     */
    public OrderTemp orderTemp;

    //优惠券
    @BindView(R.id.layoutCoupon)
    public RelativeLayout layoutCoupon;
    //余额
    @BindView(R.id.layoutBalance)
    public RelativeLayout layoutBalance;
    //运费
    @BindView(R.id.layoutYunFei)
    public RelativeLayout layoutYunFei;

    //底部按钮区域
    @BindView(R.id.btnKefu)
    public TextView btnKefu;//联系客服
    @BindView(R.id.btnCancel)
    public TextView btnCancel;//取消订单
    @BindView(R.id.btnKaiPiao)
    public TextView btnKaiPiao;//开发票
    @BindView(R.id.btnTXFH)
    public TextView btnTXFH;//提醒发货
    @BindView(R.id.btnChangeAddress)
    public TextView btnChangeAddress;//修改地址
    @BindView(R.id.btnPay)
    public TextView btnPay;//去付款
    @BindView(R.id.btnDelete)
    public TextView btnDelete;//删除订单
    @BindView(R.id.btnSeeLocation)
    public TextView btnSeeLocation;//查看物流
    @BindView(R.id.btnSure)
    public TextView btnSure;//确认收货
    @BindView(R.id.btnShouHou)
    public TextView btnShouHou;//申请售后
    @BindView(R.id.btnResell)
    public TextView btnResell;//转售
    @BindView(R.id.btnBuyAgain)
    public TextView btnBuyAgain;//再次购买
    @BindView(R.id.btnActStatus)
    public TextView btnActStatus;//活动状态
    @BindView(R.id.btnRefund)
    public TextView btnRefund;//申请退款
    @BindView(R.id.linearLayout)
    public LinearLayout linearLayout;
    @BindView(R.id.textView4)
    public TextView textView4;
    @BindView(R.id.mediumBoldTextView3)
    public MediumBoldTextView mediumBoldTextView3;

    @BindView(R.id.tvPriceText22)
    public TextView tvPriceText22;
    @BindView(R.id.tvPriceText1)
    public TextView tvPriceText1;
    /**
     * Placeholder written into amount labels when the server leaves an amount empty.
     */
    public final String emptyValue = "--";

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        applyBlackStyle();

        // The lists and adapters must exist before initData runs reloadData, because the callbacks
        // notify these adapters.
        initRefreshLayout();
        initRecyclerViews();

        // The ids registered here are the ones handleClick switches on; a view not registered
        // never reaches it.
        tvOrderNumberCopy.setOnClickListener(this);
        layoutKefu.setOnClickListener(this);

        btnKefu.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnKaiPiao.setOnClickListener(this);
        btnTXFH.setOnClickListener(this);
        btnChangeAddress.setOnClickListener(this);
        btnPay.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        btnSeeLocation.setOnClickListener(this);
        btnSure.setOnClickListener(this);
        btnShouHou.setOnClickListener(this);
        btnResell.setOnClickListener(this);
        btnBuyAgain.setOnClickListener(this);
        btnRefund.setOnClickListener(this);

        // 活动状态
        btnActStatus.setOnClickListener(this);
    }

    private void initRefreshLayout() {
        // Pull-to-refresh reruns reloadData, and load-more is turned off, so only the refresh
        // state is ever expected by finishRefresh.
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                reloadData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
            }
        });
    }

    private void initRecyclerViews() {
        // 订单商品列表
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(null);
        // The adapter holds goodsList itself, so bindOrderInfo only has to refill that list and
        // call notifyDataSetChanged.
        goodsAdapter = new OrderMallAdapter(goodsList);
        recyclerView.setAdapter(goodsAdapter);

        // 相似商品
        recyclerViewLike.setPadding(SizeUtils.dp2px(15.0f), SizeUtils.dp2px(15.0f), SizeUtils.dp2px(15.0f), SizeUtils.dp2px(15.0f));
        // Recommendations are laid out two per row, vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // 设置管理器
        recyclerViewLike.setLayoutManager(gridLayoutManager);
        recyclerViewLike.setItemAnimator(null);

        RecycleGridDivider recycleGridDivider = new RecycleGridDivider(SizeUtils.dp2px(10.0f));
        // Adding the divider only when none exists keeps the spacing from doubling if this setup
        // runs again on the same view.
        if (recyclerViewLike.getItemDecorationCount() == 0) {
            recyclerViewLike.addItemDecoration(recycleGridDivider);
        }

        mallAdapter = new MallBlackListAdapter(mallList);
        recyclerViewLike.setAdapter(mallAdapter);
        // A tapped recommendation opens its goods detail using the Mall at that adapter position.
        mallAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Mall item = (Mall) adapter.getItem(position);
                ActivityJumpUtils.toMallDetail(mContext, item);
            }
        });
    }

    @Override
    public void initData() {
        setTitleText("订单详情");
        // The id has to be read before reloadData, which sends it; without the extra it is null
        // and goes into the requests as null.
        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        // 初始化数据
        reloadData();
    }

    private void reloadData() {
        // Runs both requests in parallel; only the detail request stops the refresh animation, so
        // the spinner ends when the order arrives whatever the recommendation request does.
        currentPage = 1;
        loadOrderDetail();
        loadLikeList();
    }

    @Override
    public void handleClick(View v) {
        super.handleClick(v);
        // Dispatches by view id; btnKefu and layoutKefu share one case, so both open customer
        // service.
        switch (v.getId()) {
            case R.id.btnActStatus: // 活动类型的状态按钮，指订单类型是拼团 或 盲盒
                // Mirrors bindOrderInfo: the status button is only live for a group order (type 1)
                // or blind-box order (type 2) whose order status is 1. orderTemp is read here
                // without a check, so this expects a detail response to have been bound.
                if (orderTemp.getOrder_type() == 1 && orderTemp.getStatus() == 1) {
                    StatusBean groupInfo = orderTemp.getGroup_info();
                    if (groupInfo != null) {
                        int type = groupInfo.getGroup_status();
                        // Group status 3, labelled as claiming the prize, opens the activity
                        // payment screen; 5 opens refund details; every other group status does
                        // nothing on tap.
                        if (type == 3) {
                            Intent intent = PayActOrderActivity.orderIntent(mContext, orderTemp.getOrder_id());
                            startActivity(intent);
                        } else if (type == 5) {
                            Intent intent1 = RefundDetailActivity.createIntent(mContext, orderTemp.getOrder_id());
                            startActivity(intent1);
                        }
                    }
                } else if (orderTemp.getOrder_type() == 2 && orderTemp.getStatus() == 1) {
                    StatusBean blindInfo = orderTemp.getBlind_info();
                    if (blindInfo != null) {
                        int blind_status = blindInfo.getBlind_status();
                        // Only blind status 2, labelled as paying the balance, leads anywhere; it
                        // opens the same activity payment screen as a won group order.
                        if (blind_status == 2) {
                            Intent intent = PayActOrderActivity.orderIntent(mContext, orderTemp.getOrder_id());
                            startActivity(intent);
                        }
                    }
                }
                break;

            case R.id.btnSure:
                // 确认收货
                AppDialog appDialog = new AppDialog(mContext,
                        "",
                        "确认签收此订单吗？",
                        () -> confirmReceipt());
                // confirmReceipt is handed to the dialog as its callback rather than called here,
                // so the receipt request depends on the dialog's confirm button.
                appDialog.setCancelText("我再想想");
                appDialog.setCancelTextColor(R.color.color_999);
                appDialog.setSureText("签收");
                appDialog.setSureTextColor(R.color.app_theme_color);
                appDialog.showDoubleButtons();
                break;

            case R.id.btnBuyAgain:
                // 再次购买
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventMsg<>(EventMsg.CODE_MAIN_TO_MALL));
                // Posts the event asking the main screen to show the mall, then finishes every
                // activity above MainActivity while keeping MainActivity itself (the false flag).
                com.blankj.utilcode.util.ActivityUtils.finishToActivity(MainActivity.class, false);
                break;

            case R.id.btnRefund:
                // 申请退款
                startActivity(RefundApplyActivity.createIntent(mContext, orderId));
                break;

            case R.id.btnCancel:
                // 取消订单
                AppDialog appDialog1 = new AppDialog(mContext,
                        "",
                        "确认取消此订单吗？",
                        () -> cancelOrder());
                appDialog1.setCancelText("我再想想");
                appDialog1.setCancelTextColor(R.color.color_999);
                appDialog1.setSureText("取消");
                appDialog1.setSureTextColor(R.color.app_theme_color);
                appDialog1.showDoubleButtons();

                break;

            case R.id.btnChangeAddress://修改地址
                // 64 is both the id handed to the address list and the request code;
                // onActivityResult matches on the same 64, so change them together.
                startActivityForResult(
                        AddressListActivity.newIntentWithActivityId(mContext, 64, orderId),
                        64
                );
                break;

            case R.id.btnDelete:
                // 删除订单
                AppDialog deleteDialog = new AppDialog(mContext,
                        "",
                        "确认取消此订单吗？",
                        () -> deleteOrder());
                deleteDialog.setCancelText("我再想想");
                deleteDialog.setCancelTextColor(R.color.color_999);
                deleteDialog.setSureText("删除");
                deleteDialog.setSureTextColor(R.color.app_theme_color);
                deleteDialog.showDoubleButtons();

                break;

            case R.id.btnKaiPiao:
                // 开发票
                startActivity(InvoiceApplyActivity.newIntent(mContext, orderId));
                break;

            case R.id.btnKefu:
            case R.id.layoutKefu:
                // 打开客服
                ActivityJumpUtils.toServiceActivity(mContext, "");
                break;

            case R.id.tv_order_number_copy:
                //复制订单号
                if (orderTemp != null && !TextUtils.isEmpty(orderTemp.getOrder_id())) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    cm.setText(orderTemp.getOrder_id());
                    com.blankj.utilcode.util.ToastUtils.showShort("已复制");
                }
                break;

            case R.id.btnTXFH://提醒发货
                // Sends the reminder straight away, without the confirm dialog used by cancel,
                // receipt and delete.
                remindSeller();


                break;
        }
    }

    //取消订单
    private void cancelOrder() {
        // On success the order is cancelled on the server, so the screen reloads to redraw the
        // buttons for the new status.
        ApiRequests.cancelOrder(orderId,new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                // 取消订单成功
                showToast("订单已取消");
                // The event carries orderId so any subscriber can update that order without
                // refetching.
                EventBusUtil.sendEvent(new EventMsg<>(EventMsg.CODE_ORDER_CANCEL, orderId));

                // 可以再刷新
                reloadData();
            }

            @Override
            public void onError(ApiException e) {
                // Cancel failures are logged and shown as a toast, like the other actions.
                e.printStackTrace();
                showToast(e.message);
            }

        });

    }

    //确认收货
    private void confirmReceipt() {
        // Runs after the user confirms in the sign dialog; success posts CODE_ORDER_SURE and
        // reloads, which drives bindNormalStatus to hide the previous status's buttons.
        ApiRequests.getOrderTracking(orderId, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                // 确认收货
                showToast("确认签收");

                // Sent before reloadData so subscribers learn of the change even if the reload
                // fails.
                EventBusUtil.sendEvent(new EventMsg<>(EventMsg.CODE_ORDER_SURE, orderId));


                reloadData();
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                showToast(e.message);
            }

        });
    }

    //提醒发货
    private void remindSeller() {
        ApiRequests.getLogistics(orderId, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                // Success only shows a toast; the screen is not reloaded, so the buttons stay as
                // they were.
                showToast("已提醒卖家");


            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                showToast(e.message);
            }

        });
    }

    //删除订单
    private void deleteOrder() {
        // The response body is not parsed here; reaching onSuccessful is taken as done.
        ApiRequests.deleteOrders(orderId, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                // 删除订单成功
                EventBusUtil.sendEvent(new EventMsg<>(EventMsg.CODE_ORDER_DELETE, orderId));
                // The screen closes instead of reloading, since the order no longer exists to
                // show.
                finish();
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                showToast(e.message);
            }

        });
    }

    /**
     * 加载订单详情
     */
    private void loadOrderDetail() {
        // Only a response whose status field passes AppUtils.requestSucceed is bound; the order is
        // read from the data field, so a body without it gives no order to bind.
        ApiRequests.getOrderDetail(orderId, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    // A failed status leaves orderTemp and the views unchanged from the previous
                    // load.
                    if (AppUtils.requestSucceed(mContext, status)) {
                        orderTemp = GsonUtils.jsonToBean(jsonObject.optString("data"), OrderTemp.class);
                        bindOrderInfo();
                    }
                } catch (Exception e) {
                    // Catches JSON errors and also anything thrown inside bindOrderInfo, such as a
                    // non-numeric amount; that stops the binding part way, leaving later views as
                    // they were.
                    e.printStackTrace();
                }
                // Runs on success, failure and exceptions alike, so the pull-to-refresh spinner
                // always stops once the detail call returns.
                finishRefresh();
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                finishRefresh();
            }
        });
    }

    private void loadLikeList() {
        // 加载推荐列表
        ApiRequests.getRankingByType(ApiUrls.GOODS_LIKE_LIST, 1, 10,new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    if (AppUtils.requestSucceed(mContext, status)) {
                        List<Mall> mallList =
                                GsonUtils.jsonToArrayList(
                                        jsonObject.optString("list"),
                                        Mall.class
                                );
                        // The local mallList shadows the field, hence the qualified name; the
                        // field is cleared and refilled in place so mallAdapter keeps its list.
                        OrderDetailActivity.this.mallList.clear();
                        OrderDetailActivity.this.mallList.addAll(mallList);
                        mallAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                // Recommendation failures are only logged; the grid keeps its previous items.
                e.printStackTrace();
            }
        });
    }

    /**
     * 停止刷新
     */
    private void finishRefresh() {
        // Checks the state first so that calling this when no refresh or load is running does
        // nothing.
        if (refreshLayout.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

    @SuppressLint("SetTextI18n")
    private void bindOrderInfo() {
        // A null order, for example when the data field parses to nothing, shows a failure toast
        // and closes the screen.
        if (orderTemp != null) {
            AddressEntity mAddress = orderTemp.getAddress();
            if (mAddress != null) {
                // Region text and street address go on one line, name and phone on the other; with
                // no address both are cleared so a reload cannot leave stale text.
                tvUserAddress.setText(mAddress.getAddressStr() + "  " + mAddress.getAddress());
                tvUserInfo.setText(mAddress.getName() + "  " + mAddress.getPhone());
            } else {
                tvUserAddress.setText("");
                tvUserInfo.setText("");
            }

            tvOrderNumber.setText("订单编号：" + orderTemp.getOrder_id());
            tvOrderCreateTime.setText("下单时间：" + orderTemp.getCreatetime());
            tvCount.setText("共" + orderTemp.getTotal_num() + "件藏品");

            //付款时间：
            if (TextUtils.isEmpty(orderTemp.getPaytime())) {
                tvOrderPayTime.setVisibility(View.GONE);
            } else {
                tvOrderPayTime.setVisibility(View.VISIBLE);
                tvOrderPayTime.setText("付款时间：" + orderTemp.getPaytime());
            }
            // 价格
            if (TextUtils.isEmpty(orderTemp.getPrice_total())) {
                // tvPrice and tvPriceReal both show the same total; neither is computed from the
                // amounts below.
                tvPrice.setText(emptyValue);
                tvPriceReal.setText(emptyValue);
            } else {
                tvPrice.setText("¥" + orderTemp.getPrice_total());
                tvPriceReal.setText("¥" + orderTemp.getPrice_total());
            }
            //余额
            if (TextUtils.isEmpty(orderTemp.getBalance()) || Double.parseDouble(orderTemp.getBalance()) <= 0) {
                // An empty balance or one at or below zero hides the row; a value that is not
                // numeric throws NumberFormatException, which the try in loadOrderDetail catches.
                layoutBalance.setVisibility(View.GONE);
            } else {
                layoutBalance.setVisibility(View.VISIBLE);
                tvActBalance.setText("¥" + orderTemp.getBalance());
            }
            //运费
            if (!TextUtils.isEmpty(orderTemp.getYunfei()) && !(Double.parseDouble(orderTemp.getYunfei()) <= 0)) {
                // Freight prefers yunfei and falls back to trans_price; for example yunfei "0" and
                // trans_price "8" shows ¥8, and both at zero or empty hide the row.
                layoutYunFei.setVisibility(View.VISIBLE);
                tvYunFei.setText("¥" + orderTemp.getYunfei());
            } else if(!TextUtils.isEmpty(orderTemp.getTrans_price()) && !(Double.parseDouble(orderTemp.getTrans_price()) <= 0)){
                layoutYunFei.setVisibility(View.VISIBLE);
                tvYunFei.setText("¥" + orderTemp.getTrans_price());
            } else {
                layoutYunFei.setVisibility(View.GONE);
                tvYunFei.setText(emptyValue);
            }
            //优惠券
            if (!TextUtils.isEmpty(orderTemp.getCoupon_value()) && !(Double.parseDouble(orderTemp.getCoupon_value()) <= 0)) {
                // The coupon shows with a leading minus sign because it is a deduction; zero or
                // empty hides the row.
                layoutCoupon.setVisibility(View.VISIBLE);
                tvCoupon.setText("-¥" + orderTemp.getCoupon_value());
            } else {
                layoutCoupon.setVisibility(View.GONE);
                tvCoupon.setText(emptyValue);
            }
            //商品总额
            if (TextUtils.isEmpty(orderTemp.getGoods_price())) {
                tvGoodsPrice.setText(emptyValue);
            } else {
                tvGoodsPrice.setText("¥" + orderTemp.getGoods_price());
            }

            // 订单商品列表
            goodsList.clear();
            // Replaces the goods in place; a null goods list makes addAll throw, which stops the
            // binding before the buttons are set.
            goodsList.addAll(orderTemp.getGoods_list());
            goodsAdapter.notifyDataSetChanged();

            // 底部按钮
            btnActStatus.setVisibility(View.GONE);
            // The status button is hidden first and only a group or blind order with status 1
            // shows it again; if its info object is null the button stays hidden and the other
            // buttons keep their previous visibility.
            if (orderTemp.getOrder_type() == 1 && orderTemp.getStatus() == 1) {//拼团
                tvPriceText1.setText("活动支付");
                // 状态按钮显示拼团状态
                StatusBean statusBean = orderTemp.getGroup_info();
                if (statusBean != null) {
                    int status = statusBean.getGroup_status();
                    bindGroupStatus(status);
                }
            } else if (orderTemp.getOrder_type() == 2 && orderTemp.getStatus() == 1) {//盲盒
                tvPriceText1.setText("活动支付");
                // 状态按钮显示盲盒状态
                StatusBean statusBean = orderTemp.getBlind_info();
                if (statusBean != null) {
                    int status = statusBean.getBlind_status();
                    bindBlindStatus(status);

                }
            } else {
                tvPriceText1.setText("商品总额");
                int status = orderTemp.getStatus();
                bindNormalStatus(status);
            }

        } else {
            // Closes the screen because nothing usable can be drawn without an order.
            showToast("订单获取失败");
            finish();
        }
    }

    /**
     * 拼团类型控件显示
     *
     * @param status 状态
     */
    private void bindGroupStatus(int status) {
        // Only customer service stays among the regular buttons; the status button then carries
        // the group order's state as text and background.
        btnKefu.setVisibility(View.VISIBLE);
        btnCancel.setVisibility(View.GONE);
        btnKaiPiao.setVisibility(View.GONE);
        btnTXFH.setVisibility(View.GONE);
        btnChangeAddress.setVisibility(View.GONE);
        btnPay.setVisibility(View.GONE);
        btnDelete.setVisibility(View.GONE);
        btnSeeLocation.setVisibility(View.GONE);
        btnSure.setVisibility(View.GONE);
        btnShouHou.setVisibility(View.GONE);
        btnResell.setVisibility(View.GONE);
        btnBuyAgain.setVisibility(View.GONE);
        // 活动状态按钮
        btnActStatus.setVisibility(View.VISIBLE);
        // Statuses 3 and 5 are the ones handleClick acts on; 0, 1, 2 and 4 only label the button.
        switch (status) {
            case 0:
                btnActStatus.setText("去付款");
                btnActStatus.setBackgroundResource(R.drawable.shape_nodata_btn);
                break;

            case 1:
                btnActStatus.setText("已拼团");
                btnActStatus.setBackgroundResource(R.drawable.shape_btn_99_5dp);
                break;

            case 2:
                btnActStatus.setText("等待开奖");
                btnActStatus.setBackgroundResource(R.drawable.shape_nodata_btn);
                break;

            case 3:
                btnActStatus.setText("立即领奖");//领奖跳转到去支付界面
                btnActStatus.setBackgroundResource(R.drawable.shape_btn_bg_red_5dp);
                break;

            case 4:
                btnActStatus.setText("未中奖");
                btnActStatus.setBackgroundResource(R.drawable.shape_btn_99_5dp);
                break;

            case 5:
                btnActStatus.setText("退款详情");
                btnActStatus.setBackgroundResource(R.drawable.shape_btn_99_5dp);
                break;
            // For an unknown status the service button is hidden too, while the status button
            // stays visible with whatever text it had before.
            default:
                btnKefu.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                btnKaiPiao.setVisibility(View.GONE);
                btnTXFH.setVisibility(View.GONE);
                btnChangeAddress.setVisibility(View.GONE);
                btnPay.setVisibility(View.GONE);
                btnDelete.setVisibility(View.GONE);
                btnSeeLocation.setVisibility(View.GONE);
                btnSure.setVisibility(View.GONE);
                btnShouHou.setVisibility(View.GONE);
                btnResell.setVisibility(View.GONE);
                btnBuyAgain.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 盲盒类型控件显示
     *
     * @param status 活动状态
     */
    private void bindBlindStatus(int status) {
        // Same pattern as bindGroupStatus, with blind-box states in place of group states.
        btnKefu.setVisibility(View.VISIBLE);
        btnCancel.setVisibility(View.GONE);
        btnKaiPiao.setVisibility(View.GONE);
        btnTXFH.setVisibility(View.GONE);
        btnChangeAddress.setVisibility(View.GONE);
        btnPay.setVisibility(View.GONE);
        btnDelete.setVisibility(View.GONE);
        btnSeeLocation.setVisibility(View.GONE);
        btnSure.setVisibility(View.GONE);
        btnShouHou.setVisibility(View.GONE);
        btnResell.setVisibility(View.GONE);
        btnBuyAgain.setVisibility(View.GONE);

        btnActStatus.setVisibility(View.VISIBLE);//活动状态
        // Status 2 is the one handleClick acts on; the rest only label the button.
        switch (status) {
            case 0:
                btnActStatus.setText("去付款");
                btnActStatus.setBackgroundResource(R.drawable.shape_nodata_btn);
                break;

            case 1:
                btnActStatus.setText("已付定金");
                btnActStatus.setBackgroundResource(R.drawable.shape_btn_99_5dp);
                break;

            case 2:
                btnActStatus.setText("去付尾款");
                btnActStatus.setBackgroundResource(R.drawable.shape_nodata_btn);
                break;

            case 3:
                btnActStatus.setText("已付尾款");
                btnActStatus.setBackgroundResource(R.drawable.shape_btn_bg_red_5dp);
                break;
            // As in bindGroupStatus, an unknown status also hides customer service and leaves the
            // status button's earlier text.
            default:
                btnKefu.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                btnKaiPiao.setVisibility(View.GONE);
                btnTXFH.setVisibility(View.GONE);
                btnChangeAddress.setVisibility(View.GONE);
                btnPay.setVisibility(View.GONE);
                btnDelete.setVisibility(View.GONE);
                btnSeeLocation.setVisibility(View.GONE);
                btnSure.setVisibility(View.GONE);
                btnShouHou.setVisibility(View.GONE);
                btnResell.setVisibility(View.GONE);
                btnBuyAgain.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The buttons the known statuses turn on are hidden first, so a reload after a status change
     * (such as a confirmed receipt) drops the old status's buttons. Each known status then turns
     * its own buttons on (or, for 2 and 4, one off); the rest keep their layout or earlier
     * visibility.
     */
    private void bindNormalStatus(int status) {
        btnDelete.setVisibility(View.GONE);
        btnBuyAgain.setVisibility(View.GONE);
        btnSeeLocation.setVisibility(View.GONE);
        btnSure.setVisibility(View.GONE);
        btnTXFH.setVisibility(View.GONE);
        btnChangeAddress.setVisibility(View.GONE);
        btnResell.setVisibility(View.GONE);
        switch (status) {
            case 0:
                // 待付款
                btnDelete.setVisibility(View.VISIBLE);
                btnBuyAgain.setVisibility(View.VISIBLE);
                // These two labels are set only for status 0; other statuses leave them as the
                // layout or an earlier bind left them.
                textView4.setText("应付款");
                tvPriceText22.setText("应付款：");
                break;
            case 3:
                // 待收货
                btnSeeLocation.setVisibility(View.VISIBLE);
                btnSure.setVisibility(View.VISIBLE);
                break;
            case 2:
                //待发货
                btnRefund.setVisibility(View.GONE);//待发货隐藏退款按钮
                btnTXFH.setVisibility(View.VISIBLE);
                btnChangeAddress.setVisibility(View.VISIBLE);
                break;
            case 4:
                // 已完成
                btnShouHou.setVisibility(View.GONE);
                btnResell.setVisibility(View.VISIBLE);
                break;

            // Any status other than 0, 2, 3 and 4 hides every regular bottom button, customer
            // service included.
            default:
                btnKefu.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                btnKaiPiao.setVisibility(View.GONE);
                btnTXFH.setVisibility(View.GONE);
                btnChangeAddress.setVisibility(View.GONE);
                btnPay.setVisibility(View.GONE);
                btnDelete.setVisibility(View.GONE);
                btnSeeLocation.setVisibility(View.GONE);
                btnSure.setVisibility(View.GONE);
                btnShouHou.setVisibility(View.GONE);
                btnResell.setVisibility(View.GONE);
                btnBuyAgain.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only the address request is handled; the new address updates the labels locally, and
        // orderTemp is not changed, so the next reload shows whatever the server returns.
        super.onActivityResult(requestCode, resultCode, data);
        /*
         * 编辑地址返回
         */
        switch (requestCode) {
            // 修改地址
            case 64:
                if (data != null) {
                    // Any returned intent carrying a non-null address extra updates the labels;
                    // the result code is not checked.
                    AddressEntity mAddress = (AddressEntity) data.getSerializableExtra("address");
                    if (mAddress != null) {
                        tvUserAddress.setText(mAddress.getAddressStr() + "  " + mAddress.getAddress());
                        tvUserInfo.setText(mAddress.getName() + "  " + mAddress.getPhone());
                    }
                }
                break;
            default:
                break;
        }
    }
}
