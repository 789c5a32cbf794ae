/*
 * First step shared by changing the password, changing the phone number and resetting a forgotten
 * password, chosen by the type in the intent. initData sets the title and decides whether the
 * phone field can be edited. The user requests an SMS code, types it and submits, and
 * checkVerifyCode checks it on the server. Once it passes, navigateNext opens ChangePhoneActivity
 * for CHANNEL_TYPE_3 or ResetPwdActivity otherwise, handing on the checked code. A 60 s timer
 * locks the get-code button after each successful send.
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
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.common.AppConstants;
import app.common.UserSession;
import com.blankj.utilcode.util.RegexUtils;

/**
 * 修改手机号或密码时输入验证码Activity
 */
public class ChangePwdOrPhoneActivity extends BaseTitleActivity {
    @BindView(R.id.editTextPhone)
    public EditText editTextPhone;
    @BindView(R.id.editTextPwd)
    public EditText editTextPwd;
    @BindView(R.id.tvGetCode)
    public TextView tvGetCode;
    @BindView(R.id.btnLogin)
    public MediumBoldTextView btnLogin;
    @BindView(R.id.tvPwdLogin)
    public MediumBoldTextView tvPwdLogin;
    @BindView(R.id.tvGetCodeFail)
    public MediumBoldTextView tvGetCodeFail;
    public CountDownTimer countDownTimer;
    public int type = AppConstants.CHANNEL_TYPE_2;//验证码的验证方式
    /**
     * phone is filled only by checkPhone for CHANNEL_TYPE_4. code holds the code typed before
     * submitting, and navigateNext passes it on.
     */
    public String phone, code;

    /**
     * Only the type is passed; initView falls back to CHANNEL_TYPE_2 when the extra is missing.
     */
    public static Intent newIntent(Context context, int type) {
        Intent intent = new Intent(context, ChangePwdOrPhoneActivity.class);
        intent.putExtra("activity_int_type", type);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_pwd_or_phone;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        applyBlackStyle();
        type = getIntent().getIntExtra("activity_int_type", AppConstants.CHANNEL_TYPE_2);
        // 60-second countdown with 1-second ticks; each tick shows the whole seconds left, e.g.
        // 12800 ms shows 12.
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
                tvGetCode.setText(getStr(R.string.text_code_resent));
                tvGetCode.setTextColor(getResources().getColor(R.color.app_theme_color));
                tvGetCode.setBackgroundResource(R.drawable.shape_btn_yellow_3dp);
                tvGetCode.setEnabled(true);
            }
        };
    }

    @Override
    public void initData() {
        // The phone field is prefilled with the logged-in user's number when there is one; the
        // last branch below clears it again.
        if (UserSession.getCurrentUser() != null)
            editTextPhone.setText(UserSession.getCurrentUser().getMobile());
        // Types 2 and 3 keep the prefilled number and block touch focus on it. Any other type
        // clears the field and makes it editable.
        if (type == AppConstants.CHANNEL_TYPE_2) {
            setTitle("修改密码");
            editTextPhone.setFocusableInTouchMode(false);
        } else if (type == AppConstants.CHANNEL_TYPE_3) {
            setTitle("修改手机号");
            editTextPhone.setFocusableInTouchMode(false);
        } else {
            setTitle("忘记密码");
            editTextPhone.setFocusableInTouchMode(true);
            editTextPhone.setText("");
        }
    }


    @OnClick({R.id.tvGetCode, R.id.btnLogin, R.id.tvPwdLogin, R.id.tvGetCodeFail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The code is stored in the field before checking, so navigateNext later passes the
            // same value that was verified.
            case R.id.btnLogin:
                code = editTextPwd.getText().toString().trim();
                if (checkCode()) {
                    submitLogin(code);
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
        // Only CHANNEL_TYPE_4 reads and validates the typed number. Every other type passes at
        // once and leaves phone as it was.
        if (type != AppConstants.CHANNEL_TYPE_4) return true;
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
        if (TextUtils.isEmpty(code)) {
            new AppDialog(mContext, getStr(R.string.text_input_msg_code)).showSingleButton();
            return false;
        }
        return true;
    }

    /**
     * 提交验证码并跳转到下一页
     */
    private void submitLogin(String loginCode) {
        // phone holds the number from the last get-code check for CHANNEL_TYPE_4, and otherwise
        // keeps its initial null.
        ApiRequests.checkVerifyCode(type, loginCode, phone, new BaseJsonCallback(mContext) {
            @Override
            public void onSuccessful(String msg) {
                // Any exception while building or starting the next screen is logged and shown as
                // a data error instead of escaping the callback.
                try {
                    navigateNext();
                } catch (Exception e) {
                    e.printStackTrace();
                    toastDataError();
                }
            }

            @Override
            public void onError(ApiException ex) {
                showToast(ex.message);
            }
        });
    }

    private void navigateNext() {
        // Example: opened with CHANNEL_TYPE_3 and 1234 typed, ChangePhoneActivity gets type 3 and
        // code 1234. With CHANNEL_TYPE_2, the code and phone go to ResetPwdActivity instead.
        if (type == AppConstants.CHANNEL_TYPE_3) {
            startActivity(ChangePhoneActivity.newIntent(mContext, type, code));
        } else {
            startActivity(ResetPwdActivity.createIntent(mContext, type, code, phone));
        }
    }

    /**
     * 向手机号获取验证码
     */
    private void sendCode() {
        ApiRequests.sendVerifyCodeByType(type, phone, new BaseJsonCallback() {

            @Override
            public void onSuccessful(String msg) {
                // Started only after the server accepts the send; the error branch below restores
                // the button the way onFinish does.
                countDownTimer.start();
            }

            @Override
            public void onError(ApiException ex) {
                showToast(ex.getMessage());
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
        // Stops the countdown so no tick updates views of a destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
