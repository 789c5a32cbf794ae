/*
 * Loads an order detail by the id passed in the launch intent, shows its picture, title, status
 * and back price, and lets the user choose an address and pay that back price. initData reads the
 * id and starts loadOrderDetail, whose success fills orderDetail and seeds the shared address
 * field. The address picker can replace that address through onActivityResult. Submitting needs
 * both an address and loaded price info; it then opens PayPop, and the option chosen there drives
 * payWith. payWith asks the server for payment data and hands it to AlipayHelper or
 * WechatPayHelper. Two event bus codes close this screen together with SellProcessActivity.
 */
package com.dc.drink.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.base.model.EventMsg;
import com.dc.drink.model.AddressEntity;
import com.dc.drink.model.SellOrderDetail;
import com.dc.drink.model.WxPay;
import com.dc.drink.ui.dialog.PayPop;
import com.dc.drink.utils.ActivityJumpUtils;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.GlideUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import app.api.BaseJsonCallback;
import app.api.ApiException;
import app.api.ApiRequests;
import app.pay.AlipayHelper;
import app.pay.WechatPayHelper;

import org.json.JSONObject;

public class SendBackActivity extends BaseTitleActivity {


    @BindView(R.id.ivPic)
    public ImageView ivPic;
    @BindView(R.id.tvName)
    public MediumBoldTextView tvName;
    @BindView(R.id.tvStatus)
    public MediumBoldTextView tvStatus;
    @BindView(R.id.tvAddressDef)
    public TextView tvAddressDef;
    @BindView(R.id.tvAddress)
    public TextView tvAddress;
    @BindView(R.id.tvAddressDetail)
    public MediumBoldTextView tvAddressDetail;
    @BindView(R.id.tvPersonName)
    public TextView tvPersonName;
    @BindView(R.id.tvPhone)
    public TextView tvPhone;
    @BindView(R.id.layoutAddressDetail)
    public LinearLayout layoutAddressDetail;
    @BindView(R.id.tvExpName)
    public TextView tvExpName;
    @BindView(R.id.tvRightPrice)
    public TextView tvRightPrice;
    @BindView(R.id.tvWallet)
    public MediumBoldTextView tvWallet;
    @BindView(R.id.tvWalletBalance)
    public TextView tvWalletBalance;
    @BindView(R.id.ivSwitch)
    public ImageView ivSwitch;
    @BindView(R.id.tvPrice)
    public TextView tvPrice;
    @BindView(R.id.btnSubmit)
    public MediumBoldTextView btnSubmit;
    @BindView(R.id.btnAdd)
    public ImageView btnAdd;
    @BindView(R.id.mediumBoldTextView6)
    public MediumBoldTextView mediumBoldTextView6;
    public String activityId; //卖订ID
    /**
     * Set only by a successful detail load and null until then; the submit branch checks it before
     * opening the payment popup.
     */
    public SellOrderDetail orderDetail;
    /**
     * Current address. The order detail seeds it and the picker result replaces it. Null shows the
     * add button and blocks submit, and payWith sends its id.
     */
    public AddressEntity address;

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_back;
    }

    @Override
    public void initView(Bundle saveInstanceState) {
        applyBlackStyle();
        setTitle("退回");
    }

    @Override
    public void onRightClickHandled(View v) {
        super.onRightClickHandled(v);
        //客服咨询
        ActivityJumpUtils.toServiceActivity(mContext, "");
    }

    @Override
    public void initData() {
        // The key must match the one createIntent writes. A missing extra leaves activityId null,
        // and that null is still sent to getGoodsBidRecord.
        activityId = this.getIntent().getStringExtra("activity_id");
        loadOrderDetail();
    }

    /**
     * The view only updates when the status passes AppUtils.requestSucceed. Parse failures and
     * network errors show a toast, and the screen stays unfilled.
     */
    private void loadOrderDetail() {
        ApiRequests.getGoodsBidRecord(activityId, new BaseJsonCallback() {

            @Override
            public void onSuccessful(String content) {
                try {
                    JSONObject object = new JSONObject(content);
                    int status = object.optInt("status");
                    // When requestSucceed rejects the status, nothing is filled and orderDetail
                    // keeps whatever value it had before.
                    if (AppUtils.requestSucceed(mContext, status)) {
                        orderDetail = GsonUtils.jsonToBean(object.optString("data"), SellOrderDetail.class);
                        // showOrderDetail runs inside this try, so an exception while filling the
                        // views also ends in the toast below.
                        showOrderDetail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("订单获取失败");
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
     * 展示
     */
    @SuppressLint("SetTextI18n")
    private void showOrderDetail() {
        if (orderDetail != null) {
            GlideUtils.loadImageView(orderDetail.getPic(), ivPic, R.drawable.shape_white_5dp);
            tvName.setText(orderDetail.getGoods_title());
            // Both price labels show the same back price with a currency sign in front; for
            // example, a back price of 88 shows as ¥88.
            tvRightPrice.setText("¥" + orderDetail.getPrice_info().getBack_price());
            tvPrice.setText("¥" + orderDetail.getPrice_info().getBack_price());
            // Replaces any address picked earlier with the order's own address, which may be null;
            // refreshAddress then switches the layout to match.
            address = orderDetail.getAddress();
            refreshAddress();
            tvStatus.setText(orderDetail.getId_display());
            // Only the exact string "21" gets the red badge. Any other value, null included, gets
            // green, because equals is called on the literal.
            if ("21".equals(orderDetail.getId_status())) {
                tvStatus.setBackgroundResource(R.drawable.shape_status_btn_red);
            } else {
                tvStatus.setBackgroundResource(R.drawable.shape_status_btn_green);
            }
        }

    }

    /**
     * 刷新地址
     */
    private void refreshAddress() {
        // A null address shows only the add button, and a non-null one shows only the detail
        // block. Both views open the picker.
        if (address == null) {
            btnAdd.setVisibility(View.VISIBLE);
            layoutAddressDetail.setVisibility(View.GONE);
        } else {
            btnAdd.setVisibility(View.GONE);
            layoutAddressDetail.setVisibility(View.VISIBLE);
            // Only is_default equal to 1 shows the default tag; any other value hides it.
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

    /**
     * Each of these four views is bound to this method with a debounced listener, and the view id
     * picks the branch.
     */
    @OnClick({R.id.btnSubmit, R.id.btnAdd, R.id.layoutAddressDetail, R.id.ivSwitch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnAdd:
            case R.id.layoutAddressDetail:
                // The request code 333 must match the one checked in onActivityResult, or the
                // picked address is ignored.
                startActivityForResult(AddressListActivity.newIntent(mContext, 1), 333);
                break;
            case R.id.btnSubmit:
                if (address == null) {
                    showToast("请选择地址");
                    return;
                }
                // Guards the price reads in showWithPrice and the popup flow, since a failed or
                // rejected load leaves orderDetail null.
                if (orderDetail == null || orderDetail.getPrice_info() == null) {
                    showToast("订单获取失败");
                    return;
                }
                PayPop payPop = new PayPop(mContext);
                payPop.showWithPrice(orderDetail.getPrice_info().getBack_price());
                payPop.setPayTypeListener(new PayPop.PayTypeSelectListener() {
                    @Override
                    public void onPayTypeSelected(int index) {
                        // Popup index 2 sends paytype "1" and any other index sends "2". In
                        // payWith, "2" takes the AlipayHelper path, so index 2 leads to WxPay
                        // parsing.
                        if (index == 2) {
                            //微信支付
                            payWith("1");
                        } else {
                            //支付宝支付
                            payWith("2");
                        }
                        // Dismissed right after payWith sends its request, before any response
                        // arrives.
                        payPop.dismiss();
                    }
                });
                payPop.show();

                break;

            case R.id.ivSwitch:
                // Toggles only the selected state of the image, which also drives any selector
                // drawable it uses.
                ivSwitch.setSelected(!ivSwitch.isSelected());
                break;
            default:
        }
    }


    /**
     * 支付
     */
    private void payWith(final String paytype) {

        // Needs a non-null address, which the submit branch checks before the popup opens. The
        // third argument is always "0".
        ApiRequests.payWithWallet(activityId, paytype
                , "0", address.getId(), new BaseJsonCallback() {

                    @Override
                    public void onSuccessful(String content) {
                        LogUtils.dTag("111", content);
                        try {
                            JSONObject object = new JSONObject(content);
                            int status = object.optInt("status");
                            if (AppUtils.requestSucceed(mContext, status)) {
                                // For paytype "2" the data field must be a plain string passed to
                                // AlipayHelper; any other paytype expects a JSON object to parse
                                // into WxPay.
                                if ("2".equals(paytype)) {
                                    String result = object.optString("data");
                                    // Empty data shows a toast and closes the screen. A JSON parse
                                    // exception, by contrast, only shows a toast and leaves the
                                    // screen open.
                                    if (TextUtils.isEmpty(result)) {
                                        ToastUtils.showShort("订单获取失败");
                                        finish();
                                    } else {
                                        AlipayHelper.startAlipay(mContext, result);
                                    }
                                } else {
                                    WxPay wxPay = GsonUtils.jsonToBean(object.optString("data")
                                            , WxPay.class);
                                    // A null WxPay from jsonToBean is handled the same way as
                                    // empty Alipay data: a toast, then finish.
                                    if (wxPay == null) {
                                        ToastUtils.showShort("订单获取失败");
                                        finish();
                                    } else {
                                        //调用微信支付
                                        WechatPayHelper.startWechatPay(mContext, wxPay);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort("订单获取失败");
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
     * Builds the launch intent. The extra's key is the one initData reads back as the order id.
     */
    public static Intent createIntent(Context context, String activityId) {
        Intent intent = new Intent(context, SendBackActivity.class);
        intent.putExtra("activity_id", activityId);
        return intent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 333 that carries data replaces the address;
        // cancelling the picker keeps the current one.
        if (requestCode == 333 && resultCode == RESULT_OK && data != null) {
            // Expects the picker to return a Serializable AddressEntity under "address". Any other
            // type stored there would fail this cast.
            address = (AddressEntity) data.getSerializableExtra("address");
            refreshAddress();
        }
    }


    @Override
    public boolean isRegisterEventBus() {
        // Returning true registers this screen for event bus delivery, which receiveEvent relies
        // on.
        return true;
    }

    @Override
    public void receiveEvent(EventMsg msg) {
        super.receiveEvent(msg);
        // The base class handles every code first. Codes 4387 and 4388 then also close
        // SellProcessActivity and every open SendBackActivity.
        switch (msg.getCode()) {
            case 4387:
            case 4388:
                com.blankj.utilcode.util.ActivityUtils.finishActivity(SellProcessActivity.class);
                com.blankj.utilcode.util.ActivityUtils.finishActivity(SendBackActivity.class);
                break;
            default:
        }
    }
}
