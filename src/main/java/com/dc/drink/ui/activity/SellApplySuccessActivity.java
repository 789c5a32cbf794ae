/*
 * Confirms that a sell-related request was submitted, with the headline chosen by an integer type
 * carried in the launching intent. It offers two exits: start another submission of the same type,
 * or open the online reviews screen. Each exit opens its next screen only when the user is logged
 * in, and each closes this screen either way.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import app.common.UserSession;

public class SellApplySuccessActivity extends BaseTitleActivity {


    @BindView(R.id.btn_go_on)
    public MediumBoldTextView btnGoOn;
    @BindView(R.id.btn_see)
    public MediumBoldTextView btnSee;
    @BindView(R.id.tvText)
    public TextView tvText;
    @BindView(R.id.tvInfo)
    public TextView tvInfo;

    /**
     * Read in initData with a default of 1, and passed back to EvaluateChoseActivity when the user
     * continues.
     */
    public int type;

    public static Intent newIntent(Context context, int type) {
        Intent intent = new Intent(context, SellApplySuccessActivity.class);
        intent.putExtra("activity_type", type);

        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sell_apply_success;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        applyBlackStyle();
    }

    @Override
    public void initData() {
        // Types 1 to 5 each set a headline. Types 4 and 5 show the same text and hide tvInfo, type
        // 3 shows tvInfo, types 1 and 2 leave its visibility as it is, and any other value keeps
        // the layout's default text.
        type = getIntent().getIntExtra("activity_type", 1);

        if (type == 1) {
            tvText.setText("提交估价成功");
        } else if (type == 2) {
            tvText.setText("提交鉴定成功");
        } else if (type == 3) {
            tvText.setText("提交寄卖成功");
            tvInfo.setVisibility(View.VISIBLE);
        }else if (type == 5) {
            tvText.setText("提交回收成功");
            tvInfo.setVisibility(View.GONE);
        }else if (type == 4) {
            tvText.setText("提交回收成功");
            tvInfo.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.btn_go_on, R.id.btn_see})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_go_on:
                // When ensureLoggedIn returns false no screen is started, but finish still runs.
                if (UserSession.ensureLoggedIn()) {
                    startActivity(EvaluateChoseActivity.createIntent(mContext, type));
                }
                finish();
                break;
            case R.id.btn_see:
                if (UserSession.ensureLoggedIn()) {
                    startActivity(new Intent(mContext, OnlineReviewsActivity.class));
                }
                finish();
                break;
        }
    }

}
