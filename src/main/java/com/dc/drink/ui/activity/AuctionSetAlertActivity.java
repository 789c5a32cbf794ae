/*
 * Lets the user choose reminder times for one auction and sends them to the server. Two text views
 * act as toggles whose selected state is the only record of the choice; submitSettings reads those
 * states, turns each into a fixed value or an empty string and posts both with the activity id
 * from the launch intent. The account's mobile number is shown on screen, and a successful post
 * closes the screen.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import app.common.UserSession;
import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;

/**
 * @Description: 拍卖提醒设置
 */

public class AuctionSetAlertActivity extends BaseTitleActivity {


    @BindView(R.id.tvStart)
    public TextView tvStart;
    @BindView(R.id.tvEnd30)
    public TextView tvEnd30;
    @BindView(R.id.tvPhone)
    public TextView tvPhone;
    @BindView(R.id.layoutPhone)
    public LinearLayout layoutPhone;
    @BindView(R.id.btnSubmit)
    public MediumBoldTextView btnSubmit;

    public String activityId;

    public static Intent createIntent(Context context, String activityId) {
        Intent intent = new Intent(context, AuctionSetAlertActivity.class);
        intent.putExtra("activity_id", activityId);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auction_set_alert;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        activityId = getIntent().getStringExtra("activity_id");
    }


    @Override
    public void initData() {
        setTitle("提醒设置");
        tvPhone.setText(UserSession.getMobile());
    }

    @OnClick({R.id.tvStart, R.id.tvEnd30, R.id.layoutPhone, R.id.btnSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvStart:
                // Flipping the view's selected state is the whole toggle; submitSettings reads
                // this same state back when posting.
                tvStart.setSelected(!tvStart.isSelected());
                break;
            case R.id.tvEnd30:
                tvEnd30.setSelected(!tvEnd30.isSelected());
                break;

            case R.id.btnSubmit:
                submitSettings();
                break;
        }
    }

    private void submitSettings() {
        // Example: only tvEnd30 selected gives start "" and end "1800"; with neither selected, two
        // empty strings are sent.
        String start = tvStart.isSelected() ? "0" : "";
        String end = tvEnd30.isSelected() ? "1800" : "";
        ApiRequests.setAuctionReminderTimes(activityId, start, end,new BaseJsonCallback() {
            @Override
            public void onSuccessful(String data) {
                showToast("设置成功");
                // The screen closes only on success; on error it stays open showing the server's
                // message, so the choices remain for another try.
                finish();
            }

            @Override
            public void onError(ApiException exception) {
                exception.printStackTrace();
                showToast(exception.message);
            }
        });
    }
}
