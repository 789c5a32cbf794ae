/*
 * Lets the user cancel an acquisition order for personal reasons. It reads the order id passed in
 * by buildIntent, shows a penalty notice, and on confirm sends the typed reason to the cancel
 * endpoint with reason type 1. A successful submit posts a merchant order refresh event and closes
 * the screen, while the cancel button simply closes it.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.base.model.EventMsg;
import com.dc.drink.utils.EventBusUtil;
import com.dc.jiuchengjiu.R;

import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import com.blankj.utilcode.util.ColorUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人原因取消收购界面
 */
public class CancelBySelfActivity extends BaseTitleActivity {

    public LinearLayout bottomLayout;
    public TextView cancelButton, sureButton;
    public EditText contentEdit;
    public TextView infoText;
    public String orderId;
    public String reason;

    /**
     * The order id travels under the "activity_id" extra key, which initView reads back, so both
     * places must use the same key.
     */
    public static Intent buildIntent(Context context, String orderId) {
        Intent intent = new Intent(context, CancelBySelfActivity.class);
        intent.putExtra("activity_id", orderId);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cancel_self;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        applyBlackStyle();
        setTitle("取消收购");

        orderId = getIntent().getStringExtra("activity_id");
        bottomLayout = findViewById(R.id.layoutBottom);
        cancelButton = findViewById(R.id.btnCancel);
        sureButton = findViewById(R.id.btnSure);
        contentEdit = findViewById(R.id.etContent);
        infoText = findViewById(R.id.tvInfo);
        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The notice is built from three spans so that only the "10%" figure takes the red color,
        // while the text around it uses the theme color.
        SpanUtils spanUtils2 = new SpanUtils()
                .append("*如无特殊情况，请勿取消订单，否则将扣除出价的")
                .setForegroundColor(ColorUtils.getColor(R.color.app_theme_color))
                .append("10%").setForegroundColor(ColorUtils.getColor(R.color.home_tab_red))
                .append("做为违约金").setForegroundColor(ColorUtils.getColor(R.color.app_theme_color));
        infoText.setText(spanUtils2.create());
    }

    @Override
    public void handleClick(View v) {
        super.handleClick(v);
        switch (v.getId()) {
            case R.id.btnCancel:
                finish();
                break;
            case R.id.btnSure:
                // The reason is trimmed, so input made only of spaces counts as empty and blocks
                // the submit.
                reason = contentEdit.getText().toString().trim();
                if (TextUtils.isEmpty(reason)) {
                    showToast("请输入取消收购的具体原因");
                    return;
                }
                submitCancel();
                break;
        }
    }

    /**
     * 调用取消订单接口
     */
    private void submitCancel() {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        // reason_type "1" marks this personal-reason path. The wine-problem screen sends "2"
        // together with pictures.
        params.put("reason_type", "1");
        params.put("reason", reason);
        ApiRequests.submitRecOrder(params, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String result) {
                dismissLoadingDialog();
                showToast("提交成功");
                // Sent before finish() so that subscribers to REFRESH_MERCHANT_ORDER hear about
                // the cancelled order.
                EventBusUtil.sendEvent(new EventMsg<Integer>(EventMsg.REFRESH_MERCHANT_ORDER));
                finish();
            }

            @Override
            public void onError(ApiException e) {
                // On failure the screen stays open with the text kept, so the user can tap confirm
                // again.
                e.printStackTrace();
                showToast(e.message);
            }
        });
    }

}
