/*
 * Shows a checkout screen for one activity goods item, creates the order and pays for it through
 * WeChat or Alipay. initData calls loadOrderInfo, whose response fills address and goodsInfo
 * before updateViews renders them. submitOrder then creates the order and stores orderId, and
 * reloadOrderDetail fetches orderTemp, renders the page again and opens the PayPop. updateViews
 * shows the pay bar and starts the countdown only once both orderId and orderTemp exist. The
 * countdown keeps orderTemp's remaining seconds current so btn2Pay can refuse an expired order,
 * and address changes from onActivityResult or EventMsg both reload the order info.
 */
package com.dc.drink.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.base.dialog.AppDialog;
import com.dc.drink.base.model.EventMsg;
import com.dc.drink.model.AddressEntity;
import com.dc.drink.model.AppActivity;
import com.dc.drink.model.OrderMall;
import com.dc.drink.model.OrderTemp;
import com.dc.drink.model.WxPay;
import com.dc.drink.ui.dialog.PayPop;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.GlideUtils;
import com.dc.drink.utils.PriceUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import com.blankj.utilcode.util.ToastUtils;
import app.api.BaseJsonCallback;
import app.api.ApiException;
import app.api.ApiRequests;
import app.pay.AlipayHelper;
import app.pay.WechatPayHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CreateActOrderActivity extends BaseTitleActivity {

    public static final String EXTRA_GOODS_ID = "goods_id";
    public static final int ACTIVITY_TYPE_NORMAL = 1;
    public static final int ACTIVITY_TYPE_GROUP = 2;
    public static final String EXTRA_ORDER_ID = "order_id";
    public String goodsId;

    /**
     * Delivery address for the order; null means none is chosen, which hides the address detail
     * block and stops submission in handleClick.
     */
    public AddressEntity address;
    @BindView(R.id.tvPersonName)
    public TextView tvPersonName;
    @BindView(R.id.tvPhone)
    public TextView tvPhone;
    @BindView(R.id.tvAddress)
    public TextView tvAddress;
    @BindView(R.id.layoutAddress)
    public RelativeLayout layoutAddress;
    @BindView(R.id.layoutAddressDetail)
    public LinearLayout layoutAddressDetail;
    @BindView(R.id.tvAddressDef)
    public TextView tvAddressDef;
    @BindView(R.id.tvAddressDetail)
    public TextView tvAddressDetail;
    @BindView(R.id.tvWallet)
    public TextView tvWallet;

    @BindView(R.id.tvPriceTotal)
    public TextView tvPriceTotal;
    @BindView(R.id.tvPriceReal)
    public MediumBoldTextView tvPriceReal;
    @BindView(R.id.btnSubmit)
    public MediumBoldTextView btnSubmit;

    public List<OrderMall> goodsList = new ArrayList<>();
    public int count = 1;
    /**
     * 商品总价
     */
    public String goodsPrice;
    /**
     * 订单总价
     */
    public String priceTotal;
    /**
     * 运费
     */
    public String freight;
    @BindView(R.id.btnCancelOrder)
    public MediumBoldTextView btnCancelOrder;
    @BindView(R.id.btn2Pay)
    public MediumBoldTextView btn2Pay;
    @BindView(R.id.layoutPay)
    public LinearLayout layoutPay;

    /**
     * Order detail from the server, null until reloadOrderDetail succeeds; its time_expire holds
     * the remaining payment seconds and is rewritten on each countdown tick.
     */
    public OrderTemp orderTemp;

    /**
     * At most one timer is live at a time: startCountDown replaces it and onDestroy cancels it.
     */
    public CountDownTimer countDownTimer;

    /**
     * Most recent payment popup; dispatchTouchEvent and onKeyDown check whether it is showing.
     */
    public PayPop payPop;
    /**
     * Set from order_id after submitOrder succeeds; while it is empty or null the pay bar stays
     * hidden.
     */
    public String orderId;
    public int activityType;
    public AppActivity goodsInfo;
    @BindView(R.id.ivPic)
    public ImageView ivPic;
    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.tvPrice)
    public TextView tvPrice;

    /**
     * Shown in both price views when the price is empty; submitOrder compares against it to tell
     * that no price was loaded.
     */
    public final String placeholderPrice = "--";

    /**
     * The type travels under the literal key "activity_int_type", and initView must read it back
     * with exactly that key.
     */
    public static Intent createIntent(Context context, String goodsId, int activityType) {
        Intent intent = new Intent(context, CreateActOrderActivity.class);
        intent.putExtra(EXTRA_GOODS_ID, goodsId);
        intent.putExtra("activity_int_type", activityType);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_act_order;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        goodsId = getIntent().getStringExtra(EXTRA_GOODS_ID);
        // Falls back to ACTIVITY_TYPE_NORMAL when the launching intent has no type extra.
        activityType = getIntent().getIntExtra("activity_int_type", ACTIVITY_TYPE_NORMAL);

        layoutAddress.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);

        btn2Pay.setOnClickListener(this);
        btnCancelOrder.setOnClickListener(this);
    }

    @Override
    public void initData() {
        setTitle(getStr(R.string.title_create_order));
        loadOrderInfo();
    }

    /**
     * Requests the goods and address for goodsId and activityType. An address already chosen on
     * this screen is kept, and only a null address is taken from the response's address field,
     * while goodsInfo is replaced from data. A request error closes the screen, since nothing can
     * be ordered without this data.
     */
    private void loadOrderInfo() {
        ApiRequests.toggleGoodsFavorite(goodsId, activityType, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String o) {
                try {
                    JSONObject jsonObject = new JSONObject(o);
                    int status = jsonObject.optInt("status");
                    if (AppUtils.requestSucceed(mContext, status)) {
                        if (address == null) {
                            address = GsonUtils.jsonToBean(jsonObject.optString("address"), AddressEntity.class);
                        }
                        goodsInfo = GsonUtils.jsonToBean(jsonObject.optString("data"), AppActivity.class);
                        updateViews();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                showToast(e.message);
                finish();
            }
        });
    }

    /**
     * 渲染页面
     */
    private void updateViews() {
        // Renders purely from the current fields and is called after each load, so the views
        // follow the latest address, goodsInfo, orderId and orderTemp.
        updateAddressViews();

        if (goodsInfo != null) {
            if (TextUtils.isEmpty(goodsInfo.getPrice())) {
                tvPriceTotal.setText(placeholderPrice);
            } else {
                tvPriceTotal.setText("¥" + goodsInfo.getPrice());
            }

            if (TextUtils.isEmpty(goodsInfo.getPrice())) {
                tvPriceReal.setText(placeholderPrice);
            } else {
                tvPriceReal.setText("¥" + goodsInfo.getPrice());
            }

            tvName.setText(goodsInfo.getGoods_title());

            // The same goodsInfo price feeds tvPriceTotal, tvPriceReal and tvPrice; when goodsInfo
            // is null all three keep their previous text.
            PriceUtils.showPrice(tvPrice, goodsInfo.getPrice(), "");
            GlideUtils.loadImageView(goodsInfo.getPic(), ivPic, R.drawable.shape_bg_cc_5dp);
        }

        // The pay bar needs both an order id and its details, so it stays hidden until
        // reloadOrderDetail succeeds. A countdown starts only for a positive time_expire, so an
        // already expired order shows the bar with no timer.
        if (TextUtils.isEmpty(orderId) || orderTemp == null) {
            layoutPay.setVisibility(View.GONE);
        } else {
            layoutPay.setVisibility(View.VISIBLE);
            if (orderTemp.getTime_expire() > 0) {
                startCountDown(orderTemp.getTime_expire());
            }
        }
    }

    /**
     * 开始倒计时
     */
    private void startCountDown(long time) {

        // Cancelling the old timer stops two timers from writing btn2Pay and time_expire at once
        // when updateViews runs again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // time is in seconds; it is turned into milliseconds, with one tick per second.
        countDownTimer = new CountDownTimer(time * 1000, 1000) {

            @Override
            public void onTick(long l) {
                // Example: 3725000 ms left gives l = 3725, day 0, hour 1, min 62 - 60 = 2 and ss
                // 3725 - 3600 - 120 = 5, so the hour:min:ss form is used. With hour 0 only min:ss
                // is shown, and whole days appear in neither form.
                l = l / 1000;
                long day = (l / (24 * 3600));
                long hour = ((l / 3600) - (day * 24));
                long min = ((l / 60) - (day * 24 * 60) - (hour * 60));
                long ss = (l - (day * 24 * 60 * 60) - (hour * 60 * 60) - (min * 60));
                String strtime = "";
                if (hour != 0) {
                    strtime = AppUtils.numberFormat00(hour) + ":" + AppUtils.numberFormat00(min) + ":" + AppUtils.numberFormat00(ss);
                } else {
                    strtime = AppUtils.numberFormat00(min) + ":" + AppUtils.numberFormat00(ss);
                }
                btn2Pay.setText("去支付 " + strtime);
                // Writing the remaining seconds back lets the btn2Pay check and a later
                // showPayPopup get the current time rather than the server's starting value.
                if (orderTemp != null) {
                    orderTemp.setTime_expire(l);
                }
            }

            @Override
            public void onFinish() {
                btn2Pay.setText("订单已超时");
                if (orderTemp != null) {
                    // Zero makes handleClick ignore further btn2Pay taps.
                    orderTemp.setTime_expire(0);
                }
            }
        };
        countDownTimer.start();
    }

    private void updateAddressViews() {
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
    public void handleClick(View v) {
        super.handleClick(v);
        switch (v.getId()) {
            default:
                break;
            case R.id.layoutAddress:
                // Request code 101 is matched in onActivityResult to pick up the chosen address.
                startActivityForResult(AddressListActivity.newIntent(mContext, 1), 101);
                break;
            case R.id.btnSubmit:
                if (address == null) {
                    showToast("请选择地址");
                    return;
                }
                submitOrder();
                break;
            case R.id.btn2Pay:
                // Only an order with payment time left reopens the popup; after expiry the tap
                // does nothing.
                if (orderTemp != null && orderTemp.getTime_expire() > 0) {
                    showPayPopup();
                }
                break;
            case R.id.btnCancelOrder:
                // cancelOrder runs only when the user confirms in the dialog.
                final AppDialog appDialog = new AppDialog(mContext, "", "确认取消此订单吗？", new AppDialog.OnSureListener() {
                    @Override
                    public void onSuer() {
                        cancelOrder();
                    }
                });
                appDialog.setCancelText("我再想想");
                appDialog.setCancelTextColor(R.color.color_999);
                appDialog.setSureText("取消");
                appDialog.setSureTextColor(R.color.app_theme_color);
                appDialog.showDoubleButtons();

                break;
        }
    }

    private void cancelOrder() {
        // Success closes the screen; on error the screen stays open and shows the message.
        ApiRequests.cancelOrder(orderId, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String o) {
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

    /**
     * 提交订单
     */
    private void submitOrder() {
        // The shown real price is the readiness check: empty text or the placeholder means
        // goodsInfo never supplied a price.
        String priceReal = tvPriceReal.getText().toString();
        if (TextUtils.isEmpty(priceReal) || placeholderPrice.equals(priceReal)) {
            showToast("金额获取失败,请刷新");
            return;
        }
        // Creates the order from goodsId, the address id and activityType; on success the returned
        // order_id becomes orderId and reloadOrderDetail continues the flow.
        ApiRequests.joinGroup(goodsId, address == null ? "" : address.getId(),
                activityType, new BaseJsonCallback() {
                    @Override
                    public void onSuccessful(String o) {
                        try {
                            JSONObject jsonObject = new JSONObject(o);
                            int status = jsonObject.optInt("status");
                            if (AppUtils.requestSucceed(mContext, status)) {
                                String order_id = jsonObject.optString("order_id");
                                orderId = order_id;
                                reloadOrderDetail();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        e.printStackTrace();
                        showToast(e.message);
                    }
                });
    }

    private void reloadOrderDetail() {
        ApiRequests.getOrderDetail(orderId, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String o) {
                try {
                    JSONObject jsonObject = new JSONObject(o);
                    int status = jsonObject.optInt("status");
                    if (AppUtils.requestSucceed(mContext, status)) {
                        // The order's own address replaces the local one, so the page shows the
                        // address the order was placed with.
                        orderTemp = GsonUtils.jsonToBean(jsonObject.optString("data"), OrderTemp.class);

                        if (orderTemp != null) {
                            address = orderTemp.getAddress();
                            // Cleared first so repeated reloads do not pile up goods.
                            goodsList.clear();
                            goodsList.addAll(orderTemp.getGoods_list());
                            goodsPrice = orderTemp.getGoods_price();
                            priceTotal = orderTemp.getPrice_total();
                            freight = orderTemp.getYunfei();
                            updateViews();
                            // Payment is offered as soon as the order details arrive.
                            showPayPopup();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                showToast(e.message);
            }
        });
    }

    private void showPayPopup() {
        if (orderTemp == null) {
            return;
        }
        // A new PayPop is built on every call and kept in payPop for dispatchTouchEvent and
        // onKeyDown.
        payPop = new PayPop(mContext);
        payPop.showWithOrderTemp(orderTemp);
        payPop.setPayTypeListener(new PayPop.PayTypeSelectListener() {
            @Override
            public void onPayTypeSelected(int payWith) {
                // Selection 2 maps to "wx"; any other value falls through to "ali".
                if (payWith == 2) {
                    payWith("wx");
                } else {
                    payWith("ali");
                }
            }

        });
        payPop.show();
    }

    private void payWith(final String payType) {
        // Asks the server for payment data for orderId on the chosen channel. For wx the data
        // field is parsed into WxPay for WechatPayHelper, and for ali the data string itself goes
        // to AlipayHelper. Missing data or a parse exception shows the same failure toast.
        ApiRequests.payOrderByChannel(payType, orderId, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String o) {
                try {
                    JSONObject jsonObject = new JSONObject(o);
                    int status = jsonObject.optInt("status");
                    if (AppUtils.requestSucceed(mContext, status)) {
                        if ("wx".equals(payType)) {
                            WxPay wxPay = GsonUtils.jsonToBean(jsonObject.optString("data"), WxPay.class);
                            if (wxPay == null) {
                                ToastUtils.showShort("信息获取失败");
                            } else {
                                WechatPayHelper.startWechatPay(mContext, wxPay);
                            }
                        } else {
                            String orderInfo = jsonObject.optString("data");
                            if (TextUtils.isEmpty(orderInfo)) {
                                ToastUtils.showShort("信息获取失败");
                            } else {
                                AlipayHelper.startAlipay(mContext, orderInfo);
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

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void receiveEvent(EventMsg msg) {
        super.receiveEvent(msg);
        switch (msg.getCode()) {
            // Either of these event codes closes the open instances of this screen.
            case 4387:
            case 4388:
                com.blankj.utilcode.util.ActivityUtils.finishActivity(CreateActOrderActivity.class);
                break;
            case EventMsg.CODE_ADDRESS_REFRESH:
                AddressEntity addressChanged = (AddressEntity) msg.getData();
                // Only an event about the address now selected is handled, and with no address
                // selected the event is ignored. A deleted address becomes null, so the next
                // loadOrderInfo takes the response's address instead.
                if (address != null && addressChanged != null
                        && addressChanged.getId().equals(address.getId())) {
                    if (addressChanged.isDelete()) {
                        address = null;
                    } else {
                        address = addressChanged;
                    }
                    loadOrderInfo();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the timer keeps ticks from touching views after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chosen address comes from the "address" extra, and loadOrderInfo keeps it because
        // address is then set. If that extra is missing, address becomes null and the response's
        // address is used.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK && null != data) {
            address = (AddressEntity) data.getSerializableExtra("address");
            loadOrderInfo();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the payment popup shows, touches on this window are dropped by returning false
        // without dispatching them.
        if (null != payPop && payPop.isShowing()) {
            return false;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back during payment asks for confirmation instead of leaving. Confirming ("放弃") only
        // dismisses the popup, and returning true keeps the activity open either way.
        if (keyCode == KeyEvent.KEYCODE_BACK && null != payPop && payPop.isShowing()) {
            final AppDialog appDialog = new AppDialog(mContext, "确认放弃支付吗？", "超过订单支付时效后，订单将被取消，请尽快按成支付", new AppDialog.OnSureListener() {
                @Override
                public void onSuer() {
                    payPop.dismiss();
                }
            });
            appDialog.setCancelText("继续支付");
            appDialog.setCancelTextColor(R.color.color_999);
            appDialog.setSureText("放弃");
            appDialog.setSureTextColor(R.color.home_tab_red);
            appDialog.showDoubleButtons();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
