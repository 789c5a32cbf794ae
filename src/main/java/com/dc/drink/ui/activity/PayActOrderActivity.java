/*
 * Shows the details of one order and lets the user pay for it with one of two payment providers.
 * initData reads the id from the launch intent, and loadOrder fetches the details through
 * ApiRequests.confirmDeposit, fills the text views and keeps the price. A tap on the button opens
 * PayPop with that price; the chosen type goes to requestPay, which calls ApiRequests.payDeposit
 * and hands the returned "data" to WechatPayHelper or AlipayHelper. The screen finishes itself
 * when the event bus delivers code 4387 or 4388.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.base.model.EventMsg;
import com.dc.drink.model.WxPay;
import com.dc.drink.ui.dialog.PayPop;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.jiuchengjiu.R;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.pay.AlipayHelper;
import app.pay.WechatPayHelper;

import org.json.JSONObject;

public class PayActOrderActivity extends BaseTitleActivity {

    public TextView tvName;
    public TextView tvId;
    public TextView tvPrice;
    public TextView tvPriceReal;
    public TextView tvInfo;
    public TextView btnPay;

    /**
     * Holds the "activity_id" extra. The same value is sent as the id to both confirmDeposit and
     * payDeposit, and while it is null or empty the pay button does nothing.
     */
    public String orderId;
    /**
     * Set only by a successful loadOrder; until that response arrives it stays null, and null is
     * what PayPop receives.
     */
    public String price;
    /**
     * Each tap builds a new popup, so this holds only the most recent one.
     */
    public PayPop payPop;

    /**
     * Stores the id under "activity_id", the key that initData reads back.
     */
    public static Intent orderIntent(Context context, String mallActivityId) {
        return new Intent(context, PayActOrderActivity.class)
                .putExtra("activity_id", mallActivityId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_act_order;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        applyBlackStyle();
        setTitle("支付订单");

        tvName = findViewById(R.id.tvName);
        tvId = findViewById(R.id.tvId);
        tvPrice = findViewById(R.id.tvPrice);
        tvPriceReal = findViewById(R.id.tvPriceReal);
        tvInfo = findViewById(R.id.tvInfo);
        // The pay button has the layout id R.id.btn.
        btnPay = findViewById(R.id.btn);
        btnPay.setOnClickListener(v -> showPayPop());
    }

    @Override
    public void initData() {
        orderId = getIntent().getStringExtra("activity_id");
        loadOrder();
    }

    /**
     * When AppUtils.requestSucceed rejects the status, or "data" is not an object, the method
     * returns and leaves the views as they were. Parse exceptions are only printed, so the user
     * sees no message in that case.
     */
    private void loadOrder() {
        ApiRequests.confirmDeposit(orderId, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String dataResult) {
                try {
                    JSONObject resultObj = new JSONObject(dataResult);
                    // optInt yields 0 when "status" is absent, so that response goes through the
                    // same requestSucceed check.
                    int status = resultObj.optInt("status");
                    if (!AppUtils.requestSucceed(mContext, status)) {
                        return;
                    }
                    JSONObject dataObj = resultObj.optJSONObject("data");
                    if (dataObj != null) {
                        String goods_title = dataObj.optString("goods_title");
                        price = dataObj.optString("price");
                        String order_id = dataObj.optString("order_id");
                        String des = dataObj.optString("des");
                        tvName.setText(goods_title);
                        tvId.setText(order_id);
                        // Both price views get the same raw string, with no formatting.
                        tvPrice.setText(price);
                        tvPriceReal.setText(price);
                        tvInfo.setText(des);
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

    /**
     * TextUtils.isEmpty also treats null as empty, so without an id no popup opens.
     */
    private void showPayPop() {
        if (!TextUtils.isEmpty(orderId)) {
            PayPop popup = new PayPop(mContext);
            payPop = popup;
            popup.showWithPrice(price);
            popup.setPayTypeListener(payType -> {
                // 2 selects WeChat Pay, anything else Alipay
                if (payType == 2) {
                    requestPay("wx");
                } else {
                    requestPay("ali");
                }
            });
            popup.show();
        }
    }

    /**
     * payType is "wx" or "ali", and the response is read differently for each. For "wx", the
     * "data" string is turned into a WxPay bean and a null result counts as a failure. For "ali",
     * the string is passed to AlipayHelper as it is. Every failure shows the same short toast.
     */
    private void requestPay(String payType) {
        ApiRequests.payDeposit(payType, orderId, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String dataResult) {
                try {
                    JSONObject resultObj = new JSONObject(dataResult);
                    int status = resultObj.optInt("status");
                    if (!AppUtils.requestSucceed(mContext, status)) {
                        return;
                    }
                    if ("wx".equals(payType)) {
                        String dataStr = resultObj.optString("data");
                        WxPay wxPay = GsonUtils.jsonToBean(dataStr, WxPay.class);
                        if (wxPay == null) {
                            ToastUtils.showShort("信息获取失败");
                            return;
                        }
                        WechatPayHelper.startWechatPay(mContext, wxPay);
                    } else {
                        String dataStr = resultObj.optString("data");
                        // optString returns "" for a missing key, so a missing "data" also ends
                        // here.
                        if (TextUtils.isEmpty(dataStr)) {
                            ToastUtils.showShort("信息获取失败");
                            return;
                        }
                        AlipayHelper.startAlipay(mContext, dataStr);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort("信息获取失败");
                }
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                // As in loadOrder, failures here are also shown to the user.
                showToast(e.message);
            }
        });
    }

    @Override
    public boolean isRegisterEventBus() {
        // Returning true opts this screen into the event bus, which delivers to receiveEvent
        // below.
        return true;
    }

    @Override
    public void receiveEvent(EventMsg msg) {
        // The base handling runs first for every code, including the two that close the screen.
        super.receiveEvent(msg);
        // Codes 4387 and 4388 both lead to ActivityUtils.finishActivity with this class. Other
        // codes get only the base handling.
        switch (msg.getCode()) {
            case 4387:
            case 4388:
                ActivityUtils.finishActivity(PayActOrderActivity.class);
                break;
            default:
                break;
        }
    }
}
