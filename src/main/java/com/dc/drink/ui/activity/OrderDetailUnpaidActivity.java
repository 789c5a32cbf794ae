/*
 * Shows one unpaid order, lets the user pay for it or cancel it, and lists a grid of suggested
 * goods under it. initData reads the order id from the intent and calls loadData, which requests
 * the order detail and the suggestion list at the same time. The order reply is stored in
 * orderTemp, and bindOrderInfo fills the views from it and starts a countdown from its time_expire
 * seconds. Each tick writes the remaining seconds back into orderTemp, and the pay button and the
 * pay dialog check that value. Payment or cancel results arrive through callbacks and event-bus
 * messages, which close this screen.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.base.dialog.AppDialog;
import com.dc.drink.base.model.EventMsg;
import com.dc.drink.model.AddressEntity;
import com.dc.drink.model.Mall;
import com.dc.drink.model.OrderMall;
import com.dc.drink.model.OrderTemp;
import com.dc.drink.model.WxPay;
import com.dc.drink.ui.dialog.PayPop;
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
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ColorUtils;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.api.ApiException;
import app.api.ApiRequests;
import app.api.ApiUrls;
import app.api.BaseJsonCallback;
import app.pay.AlipayHelper;
import app.pay.WechatPayHelper;
import app.ui.adapter.MallBlackListAdapter;
import app.ui.adapter.OrderMallAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * description ：未支付
 */
public class OrderDetailUnpaidActivity extends BaseTitleActivity {

    /**
     * Key under which newIntent stores the order id and initData reads it back.
     */
    public static final String EXTRA_ORDER_ID = "orderId";

    /**
     * Builds the intent that opens this screen for one order; initData takes the id from it.
     */
    public static Intent newIntent(Context context, String orderId) {
        Intent intent = new Intent(context, OrderDetailUnpaidActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        return intent;
    }

    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.tvAddressUser)
    public TextView tvAddressUser;
    @BindView(R.id.tv_address_info)
    public MediumBoldTextView tvAddressInfo;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.tvPrice)
    public TextView tvPrice;
    @BindView(R.id.tvOrderPrice)
    public TextView tvOrderPrice;
    @BindView(R.id.tvYunFei)
    public TextView tvYunFei;
    @BindView(R.id.tv_order_number)
    public TextView tvOrderNumber;
    @BindView(R.id.tv_order_create_time)
    public TextView tvOrderCreateTime;
    @BindView(R.id.tvHaveTime)
    public TextView tvHaveTime;
    @BindView(R.id.tv2Pay)
    public TextView tv2Pay;
    @BindView(R.id.recyclerLike)
    public RecyclerView recyclerViewLike;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    @BindView(R.id.layoutBottom)
    public ConstraintLayout layoutBottom;
    @BindView(R.id.layoutToPay)
    public LinearLayout layoutToPay;

    @BindView(R.id.tvCoupon)
    public TextView tvCoupon;
    /**
     * Only one timer may exist: startCountDown cancels the previous one before it makes a new one,
     * and onDestroy cancels it and sets the field to null.
     */
    public CountDownTimer countDownTimer;

    public int page;
    public String orderId;

    /**
     * Holds the parsed order detail and is shared by the binding, payment and countdown code. It
     * stays null until loadOrder succeeds, and is null again if the reply cannot be parsed.
     */
    public OrderTemp orderTemp;
    /**
     * The adapter holds this list object, so updates clear it and refill it in place rather than
     * replace it.
     */
    public List<Mall> mallList = new ArrayList<>();
    /**
     * Same in-place rule as mallList, for the goods of the order itself.
     */
    public List<OrderMall> orderMallList = new ArrayList<>();
    public OrderMallAdapter orderAdapter;
    public MallBlackListAdapter likeAdapter;
    /**
     * Shown in any money field whose value comes back empty.
     */
    public final String placeholder = "--";

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail_unpaid;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Order matters: the refresh layout and the adapters are set up here, before initData
        // starts requests whose callbacks use them.
        applyBlackStyle();
        initRefreshLayout();
        initRecyclerViews();
        // Taps on the pay area are matched by id in handleClick.
        layoutToPay.setOnClickListener(this);
    }

    @Override
    public void onRightClickHandled(View view) {
        super.onRightClickHandled(view);
        // Asks for confirmation first; only the sure button calls cancelOrder, and the cancel
        // button just closes the dialog.
        AppDialog dialog = new AppDialog(mContext, "", "确认取消此订单吗？", new AppDialog.OnSureListener() {
            @Override
            public void onSuer() {
                cancelOrder();
            }
        });
        dialog.setCancelText("我再想想");
        dialog.setCancelTextColor(R.color.color_999);
        dialog.setSureText("取消");
        dialog.setSureTextColor(R.color.app_theme_color);
        dialog.showDoubleButtons();
    }

    @Override
    public void initData() {
        setTitle("订单详情");
        setRightTextWithStyle("取消订单", 12.0F, ColorUtils.getColor(R.color.color_999));
        Intent intent = getIntent();
        // May be null if the intent was not built with newIntent; it is then sent as is to every
        // request that uses the order id.
        orderId = intent.getStringExtra(EXTRA_ORDER_ID);
        loadData();
    }

    @Override
    public void handleClick(View v) {
        super.handleClick(v);
        // Taps are ignored until the order has loaded and while time_expire is positive. onTick
        // keeps that value current and onFinish sets it to 0, so an expired order cannot open the
        // pay dialog.
        if (v.getId() == R.id.layoutToPay) {
            //支付
            if (orderTemp != null && orderTemp.getTime_expire() > 0) {
                showPayPop();
            }
        }
    }

    //拉起支付
    public PayPop payPop;

    private void showPayPop() {
        if (orderTemp == null)
            return;
        payPop = new PayPop(mContext);
        payPop.showWithOrderTemp(orderTemp);
        // Type 2 takes the WeChat route and any other type takes Alipay. For order_type 0 the
        // helpers are given the order id directly. Other order types first ask the server for
        // payment data through requestPay, with the channel "wx" or "ali".
        payPop.setPayTypeListener(new PayPop.PayTypeSelectListener() {
            @Override
            public void onPayTypeSelected(int type) {
                if (orderTemp.getOrder_type() == 0) {
                    if (type == 2) {
                        WechatPayHelper.payOrder(mContext, orderId);
                    } else {
                        AlipayHelper.payOrder(mContext, orderId);
                    }
                } else {
                    if (type == 2) {
                        requestPay("wx");
                    } else {
                        requestPay("ali");
                    }
                }
            }
        });
        payPop.show();
    }

    /**
     * Asks the server for channel-specific payment data and hands it to the matching SDK helper.
     * For "wx" the data object is parsed into WxPay. For any other channel the raw data string
     * goes to Alipay. A null bean, an empty string or any parse exception shows the same failure
     * toast. A non-success status is handled only by AppUtils.requestSucceed.
     */
    private void requestPay(final String payType) {
        ApiRequests.payOrderByChannel(payType, orderId, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    int status = object.optInt("status");
                    if (AppUtils.requestSucceed(mContext, status)) {
                        //请求下单支付
                        if ("wx".equals(payType)) {
                            WxPay wxPay = GsonUtils.jsonToBean(object.optString("data"), WxPay.class);
                            if (wxPay == null) {
                                ToastUtils.showShort("信息获取失败");
                            } else {
                                WechatPayHelper.startWechatPay(mContext, wxPay);
                            }
                        } else {
                            String payResp = object.optString("data");
                            if (TextUtils.isEmpty(payResp)) {
                                ToastUtils.showShort("信息获取失败");
                            } else {
                                AlipayHelper.startAlipay(mContext, payResp);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort("信息获取失败");
                }
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                showToast(e.message);
            }
        });
    }


    private void loadData() {
        // Resets the page to 1 on every load, including pull-to-refresh. The two requests below
        // run independently and either may finish first.
        page = 1;
        loadOrder();
        loadLikeList();
    }

    private void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Load-more is turned off, and its listener only stops the indicator, so the list is never
        // paged. Pull-to-refresh reloads both requests.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                stopRefreshing();
            }
        });
    }

    private void initRecyclerViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(null);
        orderAdapter = new OrderMallAdapter(orderMallList);
        recyclerView.setAdapter(orderAdapter);

        // The suggestion grid gets 15dp padding on each side and two columns. The 10dp divider is
        // added only if the view has no decoration yet, so a repeated setup does not add a second
        // gap.
        recyclerViewLike.setPadding(SizeUtils.dp2px(15.0F), SizeUtils.dp2px(15.0F), SizeUtils.dp2px(15.0F), SizeUtils.dp2px(15.0F));
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerViewLike.setLayoutManager(manager);
        recyclerViewLike.setItemAnimator(null);
        RecycleGridDivider divider = new RecycleGridDivider(SizeUtils.dp2px(10.0F));
        if (recyclerViewLike.getItemDecorationCount() == 0) {
            recyclerViewLike.addItemDecoration(divider);
        }
        likeAdapter = new MallBlackListAdapter(mallList);
        recyclerViewLike.setAdapter(likeAdapter);
        likeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The item is cast to Mall because the adapter is built on mallList.
                Mall mall = (Mall) adapter.getItem(position);
                ActivityJumpUtils.toMallDetail(mContext, mall);
            }
        });
    }

    /**
     * Each finish call runs only when its indicator is active. loadOrder calls this on every
     * outcome, so a pull-to-refresh always ends after the order reply.
     */
    private void stopRefreshing() {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * A null orderTemp, meaning the data could not be parsed, shows a toast and closes the screen.
     * Because this runs inside loadOrder's try block, an exception thrown here is caught there,
     * and refreshing still stops.
     */
    private void bindOrderInfo() {
        if (orderTemp == null) {
            showToast("订单获取失败");
            finish();
            return;
        }
        AddressEntity addressEntity = orderTemp.getAddress();
        // The address block is left unchanged when the order has no address.
        if (addressEntity != null) {
            tvAddress.setText(addressEntity.getAddressStr());
            tvAddressInfo.setText(addressEntity.getAddress());
            tvAddressUser.setText(addressEntity.getName() + "  " + addressEntity.getPhone());
        }
        tvOrderNumber.setText("订单编号：" + orderTemp.getOrder_id());
        tvOrderCreateTime.setText("下单时间：" + orderTemp.getCreatetime());

        // Each money field gets "¥" before it, so goods_price "99.00" shows as "¥99.00". An empty
        // or null value shows the placeholder instead.
        if (TextUtils.isEmpty(orderTemp.getGoods_price())) {
            tvPrice.setText(placeholder);
        } else {
            tvPrice.setText("¥" + orderTemp.getGoods_price());
        }
        if (TextUtils.isEmpty(orderTemp.getPrice_total())) {
            tvOrderPrice.setText(placeholder);
        } else {
            tvOrderPrice.setText("¥" + orderTemp.getPrice_total());
        }

        if (TextUtils.isEmpty(orderTemp.getYunfei())) {
            tvYunFei.setText(placeholder);
        } else {
            tvYunFei.setText("¥" + orderTemp.getYunfei());
        }
        if (TextUtils.isEmpty(orderTemp.getCoupon_value())) {
            tvCoupon.setText(placeholder);
        } else {
            tvCoupon.setText("¥" + orderTemp.getCoupon_value());
        }
        // Refills the adapter's own list in place, then redraws every row.
        orderMallList.clear();
        orderMallList.addAll(orderTemp.getGoods_list());
        orderAdapter.notifyDataSetChanged();
        // A positive time_expire shows the pay label and starts the countdown in seconds. Zero or
        // a negative value shows the expired label and clears the remaining time.
        if (orderTemp.getTime_expire() > 0) {
            tv2Pay.setText("去支付");
            startCountDown(orderTemp.getTime_expire());
        } else {
            tv2Pay.setText("已超时");
            tvHaveTime.setText("");
        }
    }

    private void loadOrder() {
        ApiRequests.getOrderDetail(orderId, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    int status = object.optInt("status");
                    if (AppUtils.requestSucceed(mContext, status)) {
                        // Parses only the "data" member. A null result is handled by
                        // bindOrderInfo, which closes the screen.
                        orderTemp = GsonUtils.jsonToBean(object.optString("data"), OrderTemp.class);
                        bindOrderInfo();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after the try block, so the refresh indicator stops on parse failures too.
                stopRefreshing();
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                stopRefreshing();
            }
        });
    }

    private void loadLikeList() {
        // The fixed arguments 1 and 10 are sent with every request; the result replaces the whole
        // grid.
        ApiRequests.getRankingByType(ApiUrls.GOODS_LIKE_LIST, 1, 10, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    int status = object.optInt("status");
                    if (AppUtils.requestSucceed(mContext, status)) {
                        // This reply is read from the "list" member, unlike the order reply, which
                        // uses "data". Failures are only logged and leave the old grid in place.
                        List<Mall> list = GsonUtils.jsonToArrayList(object.optString("list"), Mall.class);
                        mallList.clear();
                        mallList.addAll(list);
                        likeAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
            }
        });
    }

    //取消订单
    private void cancelOrder() {
        ApiRequests.cancelOrder(orderId, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                // Any successful callback closes the screen. On error the screen stays and the
                // failure is shown.
                showToast("订单已取消");
                finish();
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                showToast(e.message);
            }
        });
    }

    private void startCountDown(long time) {
        // a reload starts a new timer, so the previous one must stop
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // time is in seconds and CountDownTimer takes milliseconds. The timer ticks once per
        // second.
        long countDown = time * 1000;
        countDownTimer = new CountDownTimer(countDown, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds are rounded down. day is fixed at 0, so the hours are never folded
                // into days and can go past 24. Example: 3725 s gives hour 1, minute 62 − 60 = 2
                // and second 3725 − 3600 − 120 = 5, shown as three parts. 125 s gives hour 0, so
                // only minute 2 and second 5 are shown.
                long time = millisUntilFinished / 1000;
                long day = 0;
                long hour = (time / (60 * 60) - day * 24);
                long mintue = (time / 60 - day * 24 * 60 - hour * 60);
                long second = (time - (day * 24 * 60 * 60) - (hour * 60 * 60) - (mintue * 60));
                String strtime;
                if (hour != 0) {
                    strtime = AppUtils.numberFormat00(hour) + ":" + AppUtils.numberFormat00(mintue) + ":" + AppUtils.numberFormat00(second);
                } else {
                    strtime = AppUtils.numberFormat00(mintue) + ":" + AppUtils.numberFormat00(second);
                }
                tvHaveTime.setText(strtime);
                // Keeps time_expire current, so handleClick and a pay dialog opened later both see
                // the time left, not the value loaded at first.
                if (orderTemp != null) {
                    orderTemp.setTime_expire(time);
                }
            }

            @Override
            public void onFinish() {
                tv2Pay.setText("已超时");
                tvHaveTime.setText("");
                // Tells other listeners, with event code 69 and the order id, that this order ran
                // out. time_expire is then set to 0 so later pay taps are ignored.
                EventBusUtil.sendEvent(new EventMsg<String>(69, orderId));
                if (orderTemp != null) {
                    orderTemp.setTime_expire(0);
                }
            }
        }.start();
    }

    @Override
    public boolean isRegisterEventBus() {
        // Returns true so this screen receives event-bus messages in receiveEvent.
        return true;
    }

    @Override
    public void receiveEvent(EventMsg event) {
        super.receiveEvent(event);
        int code = event.getCode();
        // On event code 4387 or 4388, the pay dialog is closed if it is open, this screen
        // finishes, and the order detail screen opens with the argument 2 and the same order id.
        if (code == 4387 || code == 4388) {
            //跳转到详情
            if (payPop != null) {
                payPop.dismiss();
            }
            finish();
            ActivityJumpUtils.toOrderDetail(mContext,2, orderId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ticks after the screen is destroyed, so they no longer write to its views or
        // post the event.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
