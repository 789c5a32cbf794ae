/*
 * Pays either an auction's deposit or its current price, through Alipay or WeChat Pay.
 * createIntent passes the AuctionDetail, the payment type and an address id. initData picks the
 * amount by type and preselects Alipay. Taps on the two method views switch payMethod and the
 * button label. Submit calls payAuction with the address for deposits, or prepareAuctionPayment
 * otherwise. Each response's "data" is either handed to Alipay as an order string or parsed into
 * WxPay. The payment outcome arrives later as an EventBus message in receiveEvent. On success the
 * activity returns the type as its result and finishes.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.base.model.EventMsg;
import com.dc.drink.model.AuctionDetail;
import com.dc.drink.model.WxPay;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import com.blankj.utilcode.util.ToastUtils;
import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.pay.AlipayHelper;
import app.pay.WechatPayHelper;

import org.json.JSONObject;

public class DepositPayActivity extends BaseTitleActivity {

    public static final int TYPE_DEPOSIT = 1; // 保证金
    public static final int TYPE_CURPRICE = 2; // 当前价格

    @BindView(R.id.tvAmount)
    public MediumBoldTextView tvAmount;
    @BindView(R.id.tvTime)
    public TextView tvTime;
    @BindView(R.id.layoutTime)
    public LinearLayout layoutTime;
    @BindView(R.id.tvAliPay)
    public MediumBoldTextView tvAliPay;
    @BindView(R.id.tvWeChat)
    public MediumBoldTextView tvWeChat;
    @BindView(R.id.tvAll)
    public MediumBoldTextView tvAll;
    @BindView(R.id.btnSubmit)
    public MediumBoldTextView btnSubmit;

    public AuctionDetail auctionDetail;
    public int type; // 1保证金 2当前价格
    public String addressId;

    /**
     * Starts as "2" so that it matches Alipay being preselected in initData. The selected view,
     * the button label and this value must change together.
     */
    public String payMethod = "2"; // 支付方式 1微信 2支付宝
    /**
     * This value is only displayed after "¥". The payment requests send the auction id, the method
     * and the address, not this amount.
     */
    public String amount;

    /**
     * The address id travels under "activity_id". The AuctionDetail is read back with
     * getSerializableExtra, so it has to be Serializable.
     */
    public static Intent createIntent(Context context, AuctionDetail data, String addressId, int type) {
        Intent i = new Intent(context, DepositPayActivity.class);
        i.putExtra("activity_data", data);
        i.putExtra("activity_int_type", type);
        i.putExtra("activity_id", addressId);
        return i;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_deposit_pay;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        applyBlackStyle();
        auctionDetail = (AuctionDetail) getIntent().getSerializableExtra("activity_data");
        // When the extra is missing, the type defaults to TYPE_DEPOSIT. Any value other than
        // TYPE_DEPOSIT is treated as a current-price payment, both here and on submit.
        type = getIntent().getIntExtra("activity_int_type", TYPE_DEPOSIT);
        addressId = getIntent().getStringExtra("activity_id");
        layoutTime.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        setTitle("请选择支付方式");
        if (type == TYPE_DEPOSIT) {
            // The intent must carry an AuctionDetail, because it is dereferenced here without a
            // null check.
            amount = auctionDetail.getDeposit();
        } else {
            amount = auctionDetail.getCurprice();
        }
        tvAmount.setText("¥" + amount);

        tvAliPay.setSelected(true);
        tvWeChat.setSelected(false);
        btnSubmit.setText("支付宝支付¥" + amount);
    }

    @OnClick({R.id.tvAliPay, R.id.tvWeChat, R.id.tvAll, R.id.btnSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvAliPay:
                // Example: with amount "100", tapping WeChat sets the label to "微信支付¥100" and
                // payMethod to "1", and the response on submit is then parsed as WxPay.
                tvAliPay.setSelected(true);
                tvWeChat.setSelected(false);
                btnSubmit.setText("支付宝支付¥" + amount);
                payMethod = "2";
                break;
            case R.id.tvWeChat:
                tvWeChat.setSelected(true);
                tvAliPay.setSelected(false);
                btnSubmit.setText("微信支付¥" + amount);
                payMethod = "1";
                break;
            case R.id.tvAll:
                // This tap only hides tvAll. Nothing else changes.
                tvAll.setVisibility(View.GONE);
                break;
            case R.id.btnSubmit:
                // Only deposit payments send the address id. Current-price payments go through a
                // separate request without it.
                if (type == TYPE_DEPOSIT) {
                    submitPayWithAddress();
                } else {
                    submitPay();
                }
                break;
        }
    }

    private void submitPayWithAddress() {
        // On a successful status, Alipay takes "data" as a raw order string, and WeChat needs
        // "data" parsed into WxPay. An empty string, a null parse or any exception shows the same
        // failure toast. This callback only starts the payment; its result is handled in
        // receiveEvent.
        ApiRequests.payAuction(auctionDetail.getId(), payMethod, addressId, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String jsonStr) {
                try {
                    JSONObject json = new JSONObject(jsonStr);
                    int status = json.optInt("status");
                    if (AppUtils.requestSucceed(mContext, status)) {
                        // The branch uses payMethod as it stands when the response arrives, not as
                        // it was when the request was sent.
                        if ("2".equals(payMethod)) {
                            String orderInfo = json.optString("data");
                            if (TextUtils.isEmpty(orderInfo)) {
                                ToastUtils.showShort("信息获取失败");
                            } else {
                                AlipayHelper.startAlipay(mContext, orderInfo);
                            }
                        } else {
                            WxPay wxPay = GsonUtils.jsonToBean(json.optString("data"), WxPay.class);
                            if (wxPay == null) {
                                ToastUtils.showShort("信息获取失败");
                            } else {
                                WechatPayHelper.startWechatPay(mContext, wxPay);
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

    private void submitPay() {
        // Handles the response the same way as submitPayWithAddress, but the request sends only
        // the auction id and the method.
        ApiRequests.prepareAuctionPayment(auctionDetail.getId(), payMethod, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String jsonStr) {
                try {
                    JSONObject json = new JSONObject(jsonStr);
                    int status = json.optInt("status");
                    if (AppUtils.requestSucceed(mContext, status)) {
                        if ("2".equals(payMethod)) {
                            String orderInfo = json.optString("data");
                            if (TextUtils.isEmpty(orderInfo)) {
                                ToastUtils.showShort("信息获取失败");
                            } else {
                                AlipayHelper.startAlipay(mContext, orderInfo);
                            }
                        } else {
                            WxPay wxPay = GsonUtils.jsonToBean(json.optString("data"), WxPay.class);
                            if (wxPay == null) {
                                ToastUtils.showShort("信息获取失败");
                            } else {
                                WechatPayHelper.startWechatPay(mContext, wxPay);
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
        // Registering for EventBus is what lets the payment result messages reach receiveEvent.
        return true;
    }

    @Override
    public void receiveEvent(EventMsg msg) {
        super.receiveEvent(msg);

        switch (msg.getCode()) {
            // payment succeeded
            case 4387:
            case 4388:
                showToast("支付成功");
                // Type 1 is TYPE_DEPOSIT, so only deposit payments report the pay type. The result
                // code -1 is Activity.RESULT_OK. The caller receives "activity_type" to know which
                // kind of payment finished.
                if (type == 1) {
                    reportPayType();
                }
                Intent intent = new Intent();
                intent.putExtra("activity_type", type);
                setResult(-1, intent);
                finish();
                break;
            // payment failed
            case 4402:
            case 4420:
                // On failure the screen stays open, so the user can pick a method and submit
                // again.
                showToast("支付失败");
                Intent intent2 = new Intent();
                intent2.putExtra("activity_type", type);
                break;
        }
    }

    private void reportPayType() {
        // Sends the type and the method. The response and any error are ignored, so a failed
        // report does not affect the finished payment.
        ApiRequests.getPayParams(type, payMethod, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String jsonStr) {

            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }
}
