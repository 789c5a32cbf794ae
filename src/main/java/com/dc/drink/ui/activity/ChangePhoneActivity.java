/*
 * Second step of changing the phone number. The user enters a new number, requests an SMS code for
 * it and submits. The earlier code received through newIntent is sent along with the new number
 * and the newly typed code. A 60 s CountDownTimer locks the resend button after a successful send.
 * On success, both this screen and the code-entry screen before it are finished, and a
 * refresh-user-data event is posted.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.base.dialog.AppDialog;
import com.dc.drink.base.model.EventMsg;
import com.dc.drink.utils.EventBusUtil;
import com.dc.jiuchengjiu.R;

import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.common.AppConstants;
import app.common.UserSession;
import com.blankj.utilcode.util.RegexUtils;

/**
 * 修改手机号填写新手机号Activity
 */
public class ChangePhoneActivity extends BaseTitleActivity {
    @BindView(R.id.editTextPhone)
    public EditText editTextPhone;
    @BindView(R.id.editTextPwd)
    public EditText editTextPwd;
    @BindView(R.id.tvGetCode)
    public TextView tvGetCode;
    @BindView(R.id.btnSubmit)
    public TextView btnSubmit;
    public CountDownTimer countDownTimer;
    public int type = AppConstants.CHANNEL_TYPE_3;//验证码的验证方式
    /**
     * phone is the new number read by checkPhone. code is the earlier verification code from the
     * intent. inputCode is what the user typed on this screen.
     */
    public String phone, code, inputCode;

    /**
     * Packs the verification type and the earlier code under the keys that initView reads back. A
     * missing type falls back to CHANNEL_TYPE_3 there.
     */
    public static Intent newIntent(Context context, int type, String code) {
        Intent intent = new Intent(context, ChangePhoneActivity.class);
        intent.putExtra("activity_int_type", type);
        intent.putExtra("activity_data", code);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        applyBlackStyle();
        code = getIntent().getStringExtra("activity_data");
        type = getIntent().getIntExtra("activity_int_type", AppConstants.CHANNEL_TYPE_3);
        // Counts down 60 seconds in 1-second steps. Each tick shows the whole seconds left, e.g.
        // 45300 ms left shows 45, and keeps the button disabled.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetCode.setEnabled(false);
                tvGetCode.setText(String.format(getStr(R.string.text_code_resent_60), millisUntilFinished / 1000));
                tvGetCode.setTextColor(getResources().getColor(R.color.color_999));
                tvGetCode.setBackgroundResource(R.drawable.shape_btn_999_3dp);
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the button is restored and enabled so a new code can be
                // requested.
                tvGetCode.setText(getStr(R.string.text_code_resent));
                tvGetCode.setTextColor(getResources().getColor(R.color.app_theme_color));
                tvGetCode.setBackgroundResource(R.drawable.shape_btn_yellow_3dp);
                tvGetCode.setEnabled(true);
            }
        };
    }

    @Override
    public void initData() {
        setTitle("修改手机号");
        // Without a logged-in user the screen closes at once; nothing else in initData follows the
        // check.
        if (UserSession.getCurrentUser() == null) {
            showToast("未登录");
            finish();
        }
    }


    @OnClick({R.id.tvGetCode, R.id.btnSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                inputCode = editTextPwd.getText().toString().trim();
                // && short-circuits, so a bad number shows its dialog and the code check does not
                // run.
                if (checkPhone() && checkCode()) {
                    submitPhone(inputCode);
                }
                break;
            case R.id.tvGetCode:
                if (checkPhone()) {
                    sendCode();
                }
                break;
        }
    }

    /***
     * 判断手机号
     */
    private boolean checkPhone() {
        // phone is captured when a code is requested and again on submit. submitPhone sends this
        // stored value.
        phone = editTextPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            new AppDialog(mContext, getStr(R.string.text_input_right_phone)).showSingleButton();
            return false;
        }
        if (!RegexUtils.isMobileExact(phone)) {
            new AppDialog(mContext, getStr(R.string.text_input_right_phone)).showSingleButton();
            return false;
        }
        return true;
    }

    /***
     * 判断验证码
     */
    private boolean checkCode() {
        if (TextUtils.isEmpty(inputCode)) {
            new AppDialog(mContext, getStr(R.string.text_input_msg_code)).showSingleButton();
            return false;
        }
        return true;
    }

    /**
     * 提交修改手机号
     */
    private void submitPhone(String checkCode) {
        ApiRequests.changeMobile(phone, code, checkCode, new BaseJsonCallback(mContext) {
            @Override
            public void onSuccessful(String msg) {
                showToast("手机号已修改");
                // Closes both steps of the flow before posting the event that tells listeners to
                // reload the user.
                com.blankj.utilcode.util.ActivityUtils.finishActivity(ChangePwdOrPhoneActivity.class);
                com.blankj.utilcode.util.ActivityUtils.finishActivity(ChangePhoneActivity.class);
                EventBusUtil.sendEvent(new EventMsg<>(EventMsg.CODE_REFRESH_USER_DATA));
            }

            @Override
            public void onError(ApiException ex) {
                showToast(ex.message);
            }
        });
    }

    /**
     * 向手机号获取验证码
     */
    private void sendCode() {
        ApiRequests.sendVerifyCodeByType(type, phone, new BaseJsonCallback() {

            @Override
            public void onSuccessful(String msg) {
                // The timer starts only once the server accepts the send, so a failed request
                // never locks the button.
                countDownTimer.start();
            }

            @Override
            public void onError(ApiException ex) {
                showToast(ex.getMessage());
                // Cancelling and restoring the button by hand mirrors onFinish, leaving the button
                // usable right after a failed send.
                countDownTimer.cancel();
                tvGetCode.setText(getStr(R.string.text_code_resent));
                tvGetCode.setTextColor(getResources().getColor(R.color.app_theme_color));
                tvGetCode.setBackgroundResource(R.drawable.shape_btn_yellow_3dp);
                tvGetCode.setEnabled(true);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is created in initView, so the null check covers a destroy before that ran.
        // Cancelling stops ticks from updating views of a finished screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
