/*
 * Fetches a refund's status for an order id and shows the matching result. initView finds the
 * views, then initData reads "activity_id" from the intent and calls loadDetail. loadDetail calls
 * ApiRequests.getPayStatus and, if the JSON reply passes AppUtils.requestSucceed and carries a
 * "data" object, calls showStatus. showStatus switches between the success layout and the fail
 * layout and sets the status text.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.utils.AppUtils;
import com.dc.jiuchengjiu.R;

import app.api.BaseJsonCallback;
import app.api.ApiException;
import app.api.ApiRequests;

import org.json.JSONObject;

//退款详情
public class RefundDetailActivity extends BaseTitleActivity {

    private TextView priceTotal;
    private TextView priceRefund;
    private TextView status;
    private LinearLayout successLayout;
    private LinearLayout failLayout;

    /**
     * Stores the order id under "activity_id", which initData reads back.
     */
    public static Intent createIntent(Context context, String data) {
        Intent intent = new Intent(context, RefundDetailActivity.class);
        intent.putExtra("activity_id", data);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_detail;
    }

    private String orderId;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Views are looked up here, so they exist before initData starts the request that later
        // uses them.
        applyBlackStyle();
        setTitle("退款详情");
        priceTotal = findViewById(R.id.tvPriceTotal);
        priceRefund = findViewById(R.id.tvPriceRefund);
        status = findViewById(R.id.tvStatus);
        successLayout = findViewById(R.id.layoutSuccess);
        failLayout = findViewById(R.id.layoutFail);

    }

    @Override
    public void initData() {
        orderId = getIntent().getStringExtra("activity_id");
        loadDetail();
    }

    private void loadDetail() {
        ApiRequests.getPayStatus(orderId, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    // A missing "status" reads as 0; AppUtils.requestSucceed takes the context
                    // with the code and decides whether to go on.
                    int code = object.optInt("status");
                    if (AppUtils.requestSucceed(mContext, code)) {
                        JSONObject data2 = object.optJSONObject("data");
                        // A reply without a "data" object leaves the screen unchanged.
                        if (data2 != null) {
                            String title = data2.optString("goods_title");
                            String price = data2.optString("price");
                            String orderNumber = data2.optString("order_id");
                            String des = data2.optString("des");
                            showStatus();
                        }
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

    private void showStatus() {
        // result is a local constant set to true, so the success layout is shown and the fail
        // layout hidden.
        boolean result = true;
        if (result) {
            successLayout.setVisibility(View.VISIBLE);
            failLayout.setVisibility(View.GONE);
            status.setText("退款成功");
        } else {
            successLayout.setVisibility(View.GONE);
            failLayout.setVisibility(View.VISIBLE);
            status.setText("等待退款中");
        }
    }
}
