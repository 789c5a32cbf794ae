/*
 * Shows one sell order's goods and the user's delivery address, lets the user switch the address
 * through an address picker, and then confirms or cancels the recycle. initView looks up the views
 * and routes their clicks to handleClick; initData reads the "activity_id" extra and starts two
 * independent requests, one for the order and one for the default address, whose callbacks fill
 * their own parts of the screen. The address field is shared by the default-address response and
 * the picker result in onActivityResult, so whichever arrives last is shown and submitted. Confirm
 * and cancel each ask in a two-button dialog first; on success they post a REFRESH_ONLINE_REVIEW
 * event carrying activityId and close the screen. Start it through newIntent so that activity_id
 * is present.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.base.dialog.AppDialog;
import com.dc.drink.base.model.EventMsg;
import com.dc.drink.model.AddressEntity;
import com.dc.drink.model.SellOrder;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.EventBusUtil;
import com.dc.drink.utils.GlideUtils;
import com.dc.drink.utils.PriceUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.jiuchengjiu.R;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ColorUtils;
import app.api.BaseJsonCallback;
import app.api.ApiException;
import app.api.ApiRequests;

import org.json.JSONObject;

public class OrderBuyDetailActivity extends BaseTitleActivity {
    public ImageView goodsImage;
    public TextView goodsName;
    public RelativeLayout priceLayout;
    public TextView priceLabel;
    public TextView priceView;
    public TextView countView;
    public TextView buyPriceView;
    public TextView buyUserView;
    public TextView buyPhoneView;
    public TextView buyAddressView;
    public TextView cancelButton;
    public TextView sureButton;

    /**
     * Null until the default-address request succeeds or the picker returns one; btnSure refuses
     * to go on while it is null.
     */
    public AddressEntity address;
    public SellOrder sellOrder;
    /**
     * Taken from the intent in initData and passed to the order, submit and cancel requests; null
     * if the activity was started without the "activity_id" extra.
     */
    public String activityId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_buy;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("藏品详情");
        goodsImage = findViewById(R.id.ivPic);
        goodsName = findViewById(R.id.tvName);
        priceLayout = findViewById(R.id.layoutPrice);
        priceLabel = findViewById(R.id.tv1);
        priceView = findViewById(R.id.tvPrice);
        countView = findViewById(R.id.tvCount);
        buyPriceView = findViewById(R.id.tvBuyPrice);
        buyUserView = findViewById(R.id.tvBuyUser);
        buyPhoneView = findViewById(R.id.tvBuyPhone);
        buyAddressView = findViewById(R.id.tvBuyAddress);
        cancelButton = findViewById(R.id.btnCancel);
        sureButton = findViewById(R.id.btnSure);
        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        buyUserView.setOnClickListener(this);
        buyPhoneView.setOnClickListener(this);
        buyAddressView.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Must be read before loadSellOrder, which sends it; the two requests may answer in either
        // order, and each fills only its own views.
        activityId = getIntent().getStringExtra("activity_id");
        loadSellOrder();
        loadAddress();
    }

    private void loadAddress() {
        ApiRequests.getDefaultAddress(new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    // The data is parsed only when requestSucceed accepts the status; a parse or
                    // JSON error is caught and printed, leaving address as it was.
                    if (AppUtils.requestSucceed(mContext, status)) {
                        address = GsonUtils.jsonToBean(jsonObject.optString("data"), AddressEntity.class);
                        fillAddressInfo();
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

    private void loadSellOrder() {
        ApiRequests.getSellerGoodsDetail(activityId, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    // Same pattern as the address request: status check, then parse "data" into a
                    // SellOrder; on any exception the goods views stay empty.
                    if (AppUtils.requestSucceed(mContext, status)) {
                        sellOrder = GsonUtils.jsonToBean(jsonObject.optString("data"), SellOrder.class);
                        fillGoodsInfo();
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

    private void fillGoodsInfo() {
        if (sellOrder != null) {
            // shape_gray_bg is the placeholder while the front picture loads or if it fails.
            GlideUtils.loadImageView(sellOrder.getPic_front(),goodsImage,R.drawable.shape_gray_bg);
            goodsName.setText(sellOrder.getGoods_title());
            PriceUtils.showPrice(priceView, sellOrder.getPrice(),"0");
            // Builds three coloured spans: the quantity label in color_333, a fixed quantity of
            // "1" in home_tab_red, then the order's unit in color_333 again.
            countView.setText(
                    new SpanUtils().append("数量：").setForegroundColor(ColorUtils.getColor(R.color.color_333)).append("1").setForegroundColor(ColorUtils.getColor(R.color.home_tab_red)).append(sellOrder.getUnit()).setForegroundColor(ColorUtils.getColor(R.color.color_333)).create());

            // The buy-price row shows the same order price as the goods row, with the same "0"
            // argument.
            PriceUtils.showPrice(buyPriceView, sellOrder.getPrice(),"0");
        }
    }

    @Override
    public void handleClick(View v) {
        super.handleClick(v);
        switch (v.getId()) {
            case R.id.btnSure:
                // This check is what keeps recycleOrder's address.getId() from running on a null
                // address.
                if (address != null) {
                    new AppDialog(mContext, "", "确认上架回收?", new AppDialog.OnSureListener() {
                        @Override
                        public void onSuer() {
                            recycleOrder();
                        }
                    }).showDoubleButtons();

                } else {
                    showToast("请选择地址");
                }
                break;
            case R.id.btnCancel:
                new AppDialog(mContext, "", "确认取消回收?", new AppDialog.OnSureListener() {
                    @Override
                    public void onSuer() {
                        cancelOrder();
                    }
                }).showDoubleButtons();
                break;
            // All three address rows open the same picker, so tapping the name, phone or address
            // has the same effect.
            case R.id.tvBuyAddress:
            case R.id.tvBuyPhone:
            case R.id.tvBuyUser:
                // Pick an address; the result comes back in onActivityResult with request code 101
                startActivityForResult(AddressListActivity.newIntent(mContext, 1), 101);
                break;
        }
    }

    private void recycleOrder() {
        // The response body is not inspected: any callback to onSuccessful counts as success,
        // posts the refresh event and closes the screen.
        ApiRequests.submitSellerShipping(activityId,address.getId(), new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                EventBusUtil.sendEvent(new EventMsg<>(EventMsg.REFRESH_ONLINE_REVIEW, activityId));
                finish();
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                showToast(e.message);
            }
        });
    }

    private void cancelOrder() {
        // Cancel ends the same way as confirm, by posting the same REFRESH_ONLINE_REVIEW event
        // with activityId and finishing.
        ApiRequests.getSellerOrderStatus(activityId, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                EventBusUtil.sendEvent(new EventMsg<>(EventMsg.REFRESH_ONLINE_REVIEW, activityId));
                finish();
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                showToast(e.message);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A back press or an empty result leaves the previous address in place; the cast expects
        // the "address" extra to hold a serialized AddressEntity.
        if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
            address = (AddressEntity) data.getSerializableExtra("address");
            fillAddressInfo();
        }
    }

    private void fillAddressInfo() {
        if (address != null) {
            buyUserView.setText(address.getName());
            buyPhoneView.setText(address.getPhone());
            // The region string and the detail address are joined with no separator.
            buyAddressView.setText(address.getAddressStr() + address.getAddress());
        }
    }

    /**
     * Puts the id under the "activity_id" key that initData reads.
     */
    public static Intent newIntent(Context context,String id) {
        Intent intent = new Intent(context, OrderBuyDetailActivity.class);
        intent.putExtra("activity_id",id);
        return intent;
    }
}
