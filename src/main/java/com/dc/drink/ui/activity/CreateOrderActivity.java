/*
 * Drives the order-confirmation screen in two modes: with a goods id it asks the server for a
 * priced preview of the order, and with an order id it loads an existing order for payment.
 * Address, quantity, coupon, prices and the fetched order live in shared fields. Every change to
 * address, coupon or quantity calls loadCreateOrderData again, which rewrites those fields, and
 * then refreshViews redraws the page. Submitting creates the order, stores its id and loads its
 * detail, which starts the payment countdown and opens the payment popup. Event-bus messages and
 * the address picker result feed back into the same reload path.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.base.dialog.AppDialog;
import com.dc.drink.base.model.EventMsg;
import com.dc.drink.model.AddressEntity;
import com.dc.drink.model.Coupon;
import com.dc.drink.model.OrderMall;
import com.dc.drink.model.OrderTemp;
import com.dc.drink.model.WxPay;
import com.dc.drink.ui.dialog.PayPop;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.api.BaseJsonCallback;
import app.api.ApiException;
import app.api.ApiRequests;
import app.ui.adapter.OrderMallAdapter2;
import app.dialog2.CouponSelectDialog;
import app.dialog2.UnderStockDialog;
import app.ui.listener.ConfirmListener;
import app.ui.listener.CartNumListener;
import app.pay.AlipayHelper;
import app.pay.WechatPayHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CreateOrderActivity  extends BaseTitleActivity {


    @BindView(R.id.layoutAddress)
    public RelativeLayout layoutAddress;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.btnSubmit)
    public MediumBoldTextView btnSubmit;
    @BindView(R.id.btn2Pay)
    public MediumBoldTextView btn2Pay;
    @BindView(R.id.tvAddress)
    public TextView tvAddress;
    @BindView(R.id.tvAddressDetail)
    public TextView tvAddressDetail;
    @BindView(R.id.tvFreight)
    public TextView tvFreight;
    @BindView(R.id.tvPriceTotal)
    public TextView tvPriceTotal;
    @BindView(R.id.tvPriceReal)
    public MediumBoldTextView tvPriceReal;
    @BindView(R.id.layoutAddressDetail)
    public LinearLayout layoutAddressDetail;
    @BindView(R.id.layoutPay)
    public LinearLayout layoutPay;
    @BindView(R.id.tvPersonName)
    public TextView tvPersonName;
    @BindView(R.id.tvPhone)
    public TextView tvPhone;
    @BindView(R.id.tvAddressDef)
    public TextView tvAddressDef;
    @BindView(R.id.layoutCoupon)
    public RelativeLayout layoutCoupon;
    @BindView(R.id.tvHaveCoupon)
    public TextView tvHaveCoupon;
    @BindView(R.id.btnCancelOrder)
    public MediumBoldTextView btnCancelOrder;
    @BindView(R.id.tvCouponSelected)
    public TextView tvCouponSelected;
    @BindView(R.id.tvWallet)
    public TextView tvWallet;

    /**
     * Payment popup, built fresh by each showPayPop call; while it is showing, touches are
     * swallowed and Back asks for confirmation.
     */
    public PayPop payPop;
    /**
     * Bound to orderMalls, which is only cleared and refilled and never replaced, so
     * notifyDataSetChanged in refreshViews is enough to show new rows.
     */
    public OrderMallAdapter2 orderAdapter;
    /**
     * Intent keys; initView reads both, and an empty order id selects preview mode in initData.
     */
    public static final String EXTRA_GOODS_ID = "goods_id";
    public static final String EXTRA_ORDER_ID = "order_id";

    /**
     * Builds an intent for a direct purchase of goodsId with a quantity; initView reads the
     * quantity back under the same key, defaulting to 1.
     */
    public static Intent newIntentWithNum(Context context, String goodsId,int num) {
        Intent intent = new Intent(context, CreateOrderActivity.class);
        intent.putExtra(EXTRA_GOODS_ID, goodsId);
        intent.putExtra("activity_int_type", num);
        return intent;
    }

    public String goodsId;
    /**
     * Price strings are kept exactly as the server sends them, and are shown with a ¥ prefix or as
     * emptyPrice when empty.
     */
    public String goodsPrice;//商品总价
    public String priceTotal;//应付款
    public String freight;//运费
    /**
     * Empty until an order exists; it is set from the intent or from the createOrder response, and
     * together with orderTemp it switches refreshViews into payment mode.
     */
    public String orderId;
    /**
     * Null means no address is chosen; the preview response fills it only while it is null, so an
     * address the user picked is not overwritten.
     */
    public AddressEntity address; //地址
    /**
     * The order as returned by getOrderDetail; the countdown keeps its time_expire current, and
     * that value gates the pay button.
     */
    public OrderTemp orderTemp;
    /**
     * At most one timer runs, because startCountDown cancels the old one and onDestroy cancels the
     * last.
     */
    public CountDownTimer countDownTimer;
    /**
     * Quantity sent with each preview request; the adapter's quantity listener changes it.
     */
    public int goodsNum;
    public List<OrderMall> orderMalls = new ArrayList<>();
    public int pageNum = 1;
    /**
     * Placeholder for a missing price; submitOrder also treats it as meaning prices are not
     * loaded.
     */
    public final String emptyPrice = "--";
    /**
     * Null means no coupon, and requests then send an empty coupon id.
     */
    public Coupon selectedCoupon;
    /**
     * Both coupon lists are cleared and refilled on each preview response and handed to the coupon
     * dialog.
     */
    public List<Coupon> availableCoupons = new ArrayList<>();
    public List<Coupon> unavailableCoupons = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_create_order;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        goodsId = getIntent().getStringExtra(EXTRA_GOODS_ID);
        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        goodsNum = getIntent().getIntExtra("activity_int_type", 1);
        // Special orders hide the coupon section and get setNoAdd(true) in refreshViews.
        isSpecial = getIntent().getBooleanExtra("act_key_boolean_type", false);
        // Clicks on these five views are matched by id in handleClick.
        layoutAddress.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        btn2Pay.setOnClickListener(this);
        btnCancelOrder.setOnClickListener(this);
        layoutCoupon.setOnClickListener(this);
        initRecyclerView();

    }

    /**
     * Vertical list of order items with the item animator removed, so the full refresh after every
     * reload does not animate each row.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(null);
        orderAdapter = new OrderMallAdapter2(orderMalls);
        // In direct-purchase mode (goods id present), the new number becomes goodsNum and the
        // preview is recomputed. Otherwise the item's own quantity is first sent to the cart on
        // the server, and the preview reloads after that succeeds.
        orderAdapter.setGoodsAddListener(new CartNumListener() {
            @Override
            public void onNumChanged(int position, int num) {
                OrderMall item = orderAdapter.getItem(position);
                if (!TextUtils.isEmpty(goodsId)) {
                    goodsNum = num;
                    loadCreateOrderData();
                } else {
                    updateGoodsNum(item.getGoods_id(), item.getNum());
                }
            }
        });
        recyclerView.setAdapter(orderAdapter);
        orderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                OrderMall item = (OrderMall) baseQuickAdapter.getItem(position);

            }
        });
    }

    /**
     * Pushes one cart line's quantity to the server; success reloads the preview so prices match,
     * and failure only shows the server's message.
     */
    private void updateGoodsNum(String goodsId, int num) {
        ApiRequests.updateCartQuantity(goodsId, num, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String s) {
                loadCreateOrderData();
            }

            @Override
            public void onError(ApiException apiException) {
                apiException.printStackTrace();
                showToast(apiException.message);
            }
        });

    }

    @Override
    public void initData() {
        setTitle(getStr(R.string.title_create_order));
        // No order id means a new order, so the priced preview is fetched; otherwise the existing
        // order and its payment are shown.
        if (TextUtils.isEmpty(orderId)) {
            loadCreateOrderData();
        } else {
            loadOrderDetail();
        }
    }


    /**
     * Asks the server to price the order for the current goods id, quantity, address and coupon,
     * sending empty ids when the address or coupon is null. On a successful status it replaces the
     * coupon lists, order items and the three price strings, then redraws. A request error shows
     * the message and closes the screen; a parse failure is only logged.
     */
    private void loadCreateOrderData() {
        String goods = goodsId;
        int number = goodsNum;
        String add_id = address != null ? address.getId() : "";
        String coupon_id = selectedCoupon != null ? selectedCoupon.getCoupon_id() : "";
        ApiRequests.createDirectOrder(goods, number, add_id, coupon_id, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String s) {
                try {
                    JSONObject String = new JSONObject(s);
                    int status = String.optInt("status");
                    boolean b = AppUtils.requestSucceed(mContext, status);
                    if (b) {
                        // Only a response that arrives while no address is set supplies the
                        // address, so one the user picked survives later reloads.
                        if (address == null) {
                            address = GsonUtils.jsonToBean(String.optString("address"), AddressEntity.class);
                        }
                        List<Coupon> couponList1 = GsonUtils.jsonToArrayList(String.optString("coupon_a"), Coupon.class);
                        List<Coupon> couponList2 = GsonUtils.jsonToArrayList(String.optString("coupon_un"), Coupon.class);
                        availableCoupons.clear();
                        availableCoupons.addAll(couponList1);
                        unavailableCoupons.clear();
                        unavailableCoupons.addAll(couponList2);

                        List<OrderMall> orderMallList1 = GsonUtils.jsonToArrayList(String.optString("goods_list"), OrderMall.class);
                        orderMalls.clear();
                        orderMalls.addAll(orderMallList1);
                        goodsPrice = String.optString("goods_price");
                        priceTotal = String.optString("price_total");
                        freight = String.optString("yunfei");
                        // Items with out_status 1 are collected; if there are any, they are handed
                        // to an UnderStockDialog whose confirm closes the screen and whose cancel
                        // does nothing.
                        List<OrderMall> outOfStockList = new ArrayList<>();
                        for (OrderMall item : orderMallList1) {
                            if (item.getOut_status() == 1) outOfStockList.add(item);
                        }
                        if (outOfStockList.size() > 0) {
                            new UnderStockDialog(mContext).setListener(new ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    finish();
                                }

                                @Override
                                public void onCancel() {

                                }
                            }).setItems(outOfStockList);
                        }
                        refreshViews();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException apiException) {
                apiException.printStackTrace();
                showToast(apiException.message);
                finish();

            }
        });
    }

    /**
     * Called after every load. Each call with an unexpired order restarts the countdown from
     * orderTemp's stored time_expire, which onTick keeps current, so the shown time does not jump
     * back.
     */
    private void refreshViews() {
        refreshAddressView();
        if (TextUtils.isEmpty(goodsPrice)) {
            tvPriceTotal.setText(emptyPrice);
        } else {
            tvPriceTotal.setText("¥" + goodsPrice);
        }

        if (TextUtils.isEmpty(priceTotal)) {
            tvPriceReal.setText(emptyPrice);
        } else {
            tvPriceReal.setText("¥" + priceTotal);
        }

        if (TextUtils.isEmpty(freight)) {
            tvFreight.setText(emptyPrice);
        } else {
            tvFreight.setText("¥" + freight);
        }


        // In payment mode the adapter gets setNoAdd(true), the pay bar shows, and the countdown
        // starts only if time_expire is positive.
        if (!TextUtils.isEmpty(orderId) && orderTemp != null) {//有订单号
            orderAdapter.setNoAdd(true);
            layoutPay.setVisibility(View.VISIBLE);
            if (orderTemp.getTime_expire() > 0) {
                startCountDown(orderTemp.getTime_expire());
            }
        } else {
            // Outside payment mode, setNoAdd is true only for special orders, and the pay bar
            // stays hidden.
            if (isSpecial) {
                orderAdapter.setNoAdd(true);
            } else {
                orderAdapter.setNoAdd(false);
            }
            layoutPay.setVisibility(View.GONE);
        }


        orderAdapter.notifyDataSetChanged();

        // Special orders never show coupons; for other orders the coupon row is refreshed here.
        if (isSpecial) {
            layoutCoupon.setVisibility(View.GONE);
        } else {
            layoutCoupon.setVisibility(View.VISIBLE);
            updateCouponView();
        }

    }

    /**
     * Three states: a selected coupon shows its value in red as a discount; with none selected,
     * the row says none are usable when the available list is empty, and otherwise prompts that
     * coupons can be used.
     */
    private void updateCouponView() {
        if (selectedCoupon != null) {
            tvHaveCoupon.setVisibility(View.VISIBLE);
            tvHaveCoupon.setText("已使用");
            tvCouponSelected.setTextColor(ColorUtils.getColor(R.color.color_price_red));
            tvCouponSelected.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_right_red, 0);
            tvCouponSelected.setText("-" + getStr(R.string.text_rmb) + selectedCoupon.getValue());
        } else {
            tvHaveCoupon.setVisibility(View.GONE);
            tvCouponSelected.setTextColor(ColorUtils.getColor(R.color.color_999));
            tvCouponSelected.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_mine_account_arrow, 0);
            if (availableCoupons.size() == 0) {
                tvHaveCoupon.setVisibility(View.GONE);
                tvCouponSelected.setText("无可用");
            } else {
                tvHaveCoupon.setText("您有优惠券可使用");
                tvHaveCoupon.setVisibility(View.VISIBLE);
                tvCouponSelected.setText("未使用");
            }

        }
    }

    /**
     * Counts down time seconds (time*1000 ms, one tick per second); any earlier timer is cancelled
     * first so ticks from two timers never compete for the pay button.
     */
    private void startCountDown(long time) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long l) {
                // Splits the remaining seconds. For example, 3725 s gives day 0, hour 1, min
                // 62-60=2 and sec 3725-3600-120=5, shown as hours:min:sec, while 125 s has hour 0
                // and shows only min:sec. Days are subtracted out and not displayed.
                long time = l / 1000;
                final long day = time / (24 * 60 * 60);//天
                final long hour = (time / (60 * 60) - day * 24);//时
                final long min = (time / 60 - day * 24 * 60 - hour * 60);//分
                final long sec = (time - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);//秒
                String strtime;
                if (hour != 0) {
                    strtime = AppUtils.numberFormat00(hour) + ":" + AppUtils.numberFormat00(min) + ":" + AppUtils.numberFormat00(sec);
                } else {
                    strtime = AppUtils.numberFormat00(min) + ":" + AppUtils.numberFormat00(sec);
                }
                btn2Pay.setText("去支付 " + strtime);
                // Writes the remaining seconds back, so a later refreshViews or pay-button check
                // sees the current time.
                if (orderTemp != null) {
                    orderTemp.setTime_expire(time);
                }
            }

            @Override
            public void onFinish() {
                btn2Pay.setText("订单已超时");
                if (orderTemp != null) orderTemp.setTime_expire(0);
            }
        };
        countDownTimer.start();
    }

    /**
     * Hides the address block when none is chosen; otherwise it fills the two address lines, name
     * and phone, and shows the default badge only when is_default is 1.
     */
    private void refreshAddressView() {
        if (address == null) {
            layoutAddressDetail.setVisibility(View.GONE);
        } else {
            layoutAddressDetail.setVisibility(View.VISIBLE);
            if (address.getIs_default() == 1) {
                tvAddressDef.setVisibility(View.VISIBLE);
            } else {
                tvAddressDef.setVisibility(View.GONE);
            }
            tvAddress.setText(address.getAddressStr());
            tvAddressDetail.setText(address.getAddress());
            tvPersonName.setText(address.getName());
            tvPhone.setText(address.getPhone());
        }
    }

    @Override
    public void handleClick(View view) {
        super.handleClick(view);
        switch (view.getId()) {
            // Opens the address picker with request code 101, which onActivityResult matches.
            case R.id.layoutAddress:
                startActivityForResult(AddressListActivity.newIntent(mContext, 1), 101);
                break;
            // Cancellation asks for confirmation first, and only the sure button calls
            // cancelOrder.
            case R.id.btnCancelOrder:
                AppDialog appDialog = new AppDialog(mContext, "", "确认取消此订单吗？", () -> {
                    cancelOrder();
                });
                appDialog.setCancelText("我再想想");
                appDialog.setCancelTextColor(R.color.color_999);
                appDialog.setSureText("取消");
                appDialog.setSureTextColor(R.color.app_theme_color);
                appDialog.showDoubleButtons();
                break;
            // Submission requires an address; the price check follows in submitOrder.
            case R.id.btnSubmit:
                if (address == null) {
                    showToast("请选择地址");
                    return;
                }
                submitOrder();
                break;
            // The pay button reopens the popup only while the order still has time left; after the
            // countdown ends it has no effect.
            case R.id.btn2Pay:
                if (orderTemp != null && orderTemp.getTime_expire() > 0) {
                    showPayPop();
                }
                break;
            // The dialog gets both coupon lists and the current coupon id (empty if none). Picking
            // one updates the coupon row at once and then re-prices the order with it.
            case R.id.layoutCoupon:
                new CouponSelectDialog(mContext, 0)
                        .setCoupons(availableCoupons, unavailableCoupons, selectedCoupon != null ? selectedCoupon.getCoupon_id() : "")
                        .setSelectListener(coupon -> {
                            selectedCoupon = coupon;
                            updateCouponView();
                            loadCreateOrderData();
                        }).show(getSupportFragmentManager(), "1");

                break;
        }
    }

    /**
     * Cancels the current order id on the server; success closes the screen, and failure keeps it
     * open and shows the message.
     */
    private void cancelOrder() {
        ApiRequests.cancelOrder(orderId, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String s) {
                showToast("订单已取消");
                finish();
            }

            @Override
            public void onError(ApiException apiException) {
                apiException.printStackTrace();
                showToast(apiException.message);
            }
        });

    }

    /**
     * Reads the displayed payable amount to confirm a preview has loaded, and an empty or
     * placeholder value blocks submission. Otherwise it sends the same goods, quantity, address
     * and coupon as the preview to create the order.
     */
    private void submitOrder() {
        String amount = tvPriceReal.getText().toString();
        if (TextUtils.isEmpty(amount) || emptyPrice.equals(amount)) {
            showToast("金额获取失败,请刷新");
            return;
        }

        String goods = goodsId;
        int number = goodsNum;
        String add_id = address != null ? address.getId() : "";
        String coupon_id = selectedCoupon != null ? selectedCoupon.getCoupon_id() : "";
        ApiRequests.createOrder(goods, number, add_id, coupon_id, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String s) {
                try {
                    JSONObject String = new JSONObject(s);
                    int status = String.optInt("status");
                    boolean b = AppUtils.requestSucceed(mContext, status);
                    // The new order id is stored so later pay, cancel and detail calls use it, and
                    // the detail load then switches the screen into payment mode.
                    if (b) {
                        String order_id = String.optString("order_id");
                        orderId = order_id;
                        loadOrderDetail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException apiException) {
                apiException.printStackTrace();
                showToast(apiException.message);
            }
        });
    }

    /**
     * Loads the order for orderId and replaces the address, items and prices with the order's own
     * values. It then redraws, which starts the countdown, and opens the payment popup right away.
     * Unlike the preview load, errors here keep the screen open.
     */
    private void loadOrderDetail() {
        ApiRequests.getOrderDetail(orderId, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String s) {
                try {
                    JSONObject String = new JSONObject(s);
                    int status = String.optInt("status");
                    boolean b = AppUtils.requestSucceed(mContext, status);
                    if (b) {
                        orderTemp = GsonUtils.jsonToBean(String.optString("data"), OrderTemp.class);
                        if (orderTemp != null) {
                            // The order's own address always replaces any locally chosen one.
                            address = orderTemp.getAddress();
                            orderMalls.clear();
                            orderMalls.addAll(orderTemp.getGoods_list());
                            goodsPrice = orderTemp.getGoods_price();
                            priceTotal = orderTemp.getPrice_total();
                            freight = orderTemp.getYunfei();
                            refreshViews();
                            showPayPop();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException apiException) {
                apiException.printStackTrace();
                showToast(apiException.message);
            }
        });

    }

    /**
     * Builds a new popup from orderTemp each time; type 2 goes to WechatPayHelper and any other
     * type to AlipayHelper, both with the current order id. Nothing happens before the order is
     * loaded.
     */
    private void showPayPop() {
        if (orderTemp != null) {
            payPop = new PayPop(mContext);
            payPop.showWithOrderTemp(orderTemp);
            payPop.setPayTypeListener(new PayPop.PayTypeSelectListener() {
                @Override
                public void onPayTypeSelected(int type) {
                  if(type == 2){
                   WechatPayHelper.payOrder(mContext,orderId);
                  }else{
                      AlipayHelper.payOrder(mContext,orderId);
                  }
                }
            });
            payPop.show();
        }
    }

    /**
     * Asks the server to confirm the order and return payment parameters, then registers the
     * returned app id with the WeChat SDK and sends a PayReq copied field by field from the
     * response. Errors are only logged.
     */
    private void requestWxPay(String orderId) {
        ApiRequests.confirmOrder(orderId, new BaseJsonCallback(mContext) {
            @Override
            public void onSuccessful(String s) {
                try {
                    JSONObject String = new JSONObject(s);
                    int status = String.optInt("status");
                    boolean b = AppUtils.requestSucceed(mContext, status);
                    if (b) {
                        WxPay wxPay = GsonUtils.jsonToBean(String.optString("data"), WxPay.class);
                        IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);
                        api.registerApp(wxPay.getAppid());
                        PayReq request = new PayReq();
                        request.appId = wxPay.getAppid();
                        request.partnerId = wxPay.getPartnerid();
                        request.prepayId = wxPay.getPrepayid();
                        request.packageValue = wxPay.getPackage1();
                        request.nonceStr = wxPay.getNoncestr();
                        request.timeStamp = wxPay.getTimestamp();
                        request.sign = wxPay.getSign();
                        api.sendReq(request);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException apiException) {
                apiException.printStackTrace();
            }
        });

    }

    /**
     * Returning true opts this screen into the event messages handled in receiveEvent.
     */
    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void receiveEvent(EventMsg msg) {
        super.receiveEvent(msg);
        switch (msg.getCode()) {
            case EventMsg.CODE_ADDRESS_REFRESH: // an address was edited or deleted
                AddressEntity addressEntity = (AddressEntity) msg.getData();
                // Only an event for the address currently shown matters. A deleted address is
                // cleared, so the reload lets the server response supply one again; an edited one
                // replaces the local copy before re-pricing.
                if (address != null && addressEntity != null && addressEntity.getId().equals(address.getId())) {
                    if (addressEntity.isDelete()) {//被删除地址
                        address = null;
                    } else {
                        address = addressEntity;
                    }
                    loadCreateOrderData();
                }
                break;
            // Either of these codes closes every open instance of this screen through
            // ActivityUtils.
            case 4387:
            case 4388:
                ActivityUtils.finishActivity(CreateOrderActivity.class);
                break;

        }
    }

    /**
     * Cancels the timer so no tick writes to views after the screen is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Takes the address chosen in the picker launched with code 101 and re-prices the order for
     * it; a cancelled pick or missing data changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
            address = (AddressEntity) data.getSerializableExtra("address");
            loadCreateOrderData();
        }
    }

    /**
     * While the payment popup shows, touch events are not passed to this activity's views at all.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (payPop != null && payPop.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//拦截
            // Back during payment asks for confirmation, and confirming only dismisses the popup;
            // returning true keeps Back from closing the screen. At any other time, Back falls
            // through to the default handling.
            if (payPop != null && payPop.isShowing()) {//显示支付界面
                AppDialog appDialog = new AppDialog(mContext, "确认放弃支付吗？", "超过订单支付时效后，订单将被取消，请尽快按成支付", () -> {
                    payPop.dismiss();
                });
                appDialog.setCancelText("继续支付");
                appDialog.setCancelTextColor(R.color.color_999);
                appDialog.setSureText("放弃");
                appDialog.setSureTextColor(R.color.home_tab_red);
                appDialog.showDoubleButtons();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Set from the intent in initView; true hides coupons and passes setNoAdd(true) in preview
     * mode.
     */
    public boolean isSpecial;

    /**
     * Builds an intent for goodsId with the special flag; no quantity is put, so initView falls
     * back to 1.
     */
    public static Intent newIntentWithSpecial(Context context, String goodsId, boolean special) {
        Intent intent = new Intent(context, CreateOrderActivity.class);
        intent.putExtra(EXTRA_GOODS_ID, goodsId);
        intent.putExtra("act_key_boolean_type", special);
        return intent;
    }


}
