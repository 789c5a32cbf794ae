/*
 * Sends an SMS code to the phone number passed in through newIntent, lets the user type it into a
 * PhoneCodeView and submits it with the number as a login, storing the returned user in
 * UserSession. A 60-second CountDownTimer built in initData blocks the resend link. The timer is
 * started only when a send succeeds; on a failed send it is cancelled and the link is re-enabled
 * at once. tvBtn's selected state follows the PhoneCodeView callbacks, while verification also
 * checks for exactly four characters.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SpanUtils;
import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.db.bean.UserEntity;
import com.dc.drink.utils.ActivityJumpUtils;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.drink.view.PhoneCodeView;
import com.dc.jiuchengjiu.R;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.common.UserSession;
import app.api.BaseJsonCallback;
import app.api.ApiException;
import app.api.ApiRequests;

import org.json.JSONObject;

/**
 * 获取短信验证码的页面
 */
public class GetCodeActivity extends BaseTitleActivity implements PhoneCodeView.OnInputListener {

    public static final String EXTRA_PHONE_NUMBER = "phone_number";

    @BindView(R.id.tvPhone)
    public TextView tvPhone;
    @BindView(R.id.tvTime)
    public TextView tvTime;
    @BindView(R.id.tvBtn)
    public MediumBoldTextView tvBtn;
    @BindView(R.id.phoneCode)
    public PhoneCodeView phoneCode;
    @BindView(R.id.tvProtocol)
    public TextView tvProtocol;

    public CountDownTimer countDownTimer;
    public String phone;
    public String code;


    /**
     * Callers should start the screen through this, since initData reads the number from
     * EXTRA_PHONE_NUMBER and does nothing when it is missing.
     */
    public static Intent newIntent(Context packageContext, String phoneNumber) {
        Intent intent = new Intent(packageContext, GetCodeActivity.class);
        intent.putExtra(EXTRA_PHONE_NUMBER, phoneNumber);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_getcode;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        getLeftImage().setImageResource(R.mipmap.icon_back_login);
        phoneCode.showSoftInput();
        phoneCode.setOnInputListener(this);
        tvBtn.setOnClickListener(this);
        tvTime.setOnClickListener(this);
        // Starts selected, the same state onInput restores, until onSucess clears it.
        tvBtn.setSelected(true);
        tvTime.setText(getStr(R.string.text_send_phone_code));
        // Disabled until the countdown finishes or a send fails, so no second code can be
        // requested right away.
        tvTime.setEnabled(false);

        // LinkMovementMethod is what lets the ClickableSpans below receive taps; the transparent
        // highlight hides the tap background.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocol.setHighlightColor(ContextCompat.getColor(mContext, android.R.color.transparent));
        CharSequence builder = new SpanUtils()
                .append("进入即代表您已同意").setForegroundColor(getResources().getColor(R.color.color_text_low))
                .append("《用户协议》").setForegroundColor(getResources().getColor(R.color.home_red))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Argument 1 is passed from the 《用户协议》 link and 2 from the 《隐私政策》 link in
                        // the second span.
                        ActivityJumpUtils.toProtocolActivity(mContext, 1);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(getResources().getColor(R.color.home_red));
                        ds.setUnderlineText(false);
                        ds.clearShadowLayer();
                    }
                })
                .append("以及").setForegroundColor(getResources().getColor(R.color.color_text_low))
                .append("《隐私政策》").setForegroundColor(getResources().getColor(R.color.home_red))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        ActivityJumpUtils.toProtocolActivity(mContext, 2);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(getResources().getColor(R.color.home_red));
                        ds.setUnderlineText(false);
                        ds.clearShadowLayer();
                    }
                })
                .create();
        tvProtocol.setText(builder);
    }

    @Override
    public void initData() {
        phone = getIntent().getStringExtra(EXTRA_PHONE_NUMBER);
        if (TextUtils.isEmpty(phone)) {
            // With no number nothing is sent and countDownTimer stays null, which is why onDestroy
            // checks it.
            return;
        }
        requestSendCode();
        // Shows only the last four characters, e.g. "13800001234" gives "1234"; the number needs
        // at least four characters or substring throws.
        tvPhone.setText(String.format(getStr(R.string.text_msgcode_sent), phone.substring(phone.length() - 4)));

        // 60000 ms in 1000 ms steps: onTick divides the remaining time down to whole seconds, so
        // 45300 ms is shown as 45.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvTime.setEnabled(false);
                tvTime.setText(String.format(getStr(R.string.text_code_resent_60), millisUntilFinished / 1000));
                tvTime.setTextColor(getResources().getColor(R.color.color_text_low));
            }

            @Override
            public void onFinish() {
                tvTime.setText(getStr(R.string.text_code_resent));
                tvTime.setTextColor(getResources().getColor(R.color.home_red));
                tvTime.setEnabled(true);
            }
        };
    }

    /**
     * 发送短信验证码
     */
    private void requestSendCode() {
        ApiRequests.sendVerifyCode(1, phone, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                // start() begins again from 60 s, so a successful resend gives a full new wait.
                countDownTimer.start();
            }

            @Override
            public void onError(ApiException e) {
                showToast(e.getMessage());
                // On a failed send the wait is dropped and the resend link restored straight away,
                // undoing the disable done by the tvTime click.
                countDownTimer.cancel();
                tvTime.setText(getStr(R.string.text_code_resent));
                tvTime.setTextColor(getResources().getColor(R.color.home_red));
                tvTime.setEnabled(true);
            }
        });
    }

    @Override
    public void handleClick(View v) {
        super.handleClick(v);
        switch (v.getId()) {
            case R.id.tvBtn:
                code = phoneCode.getPhoneCode();
                // Anything other than exactly four characters is ignored without a message.
                if (TextUtils.isEmpty(code) || code.length() != 4) {
                    return;
                }

                verifyCode(code);
                break;
            case R.id.tvTime:
                // Requests a new code; the 60 s countdown restarts once it is sent.
                tvTime.setEnabled(false);
                requestSendCode();
                break;
        }
    }

    /**
     * 验证码登录
     */
    private void verifyCode(String code) {
        // The code goes in the fourth argument with null in the third; the success handling below
        // depends on the response's status, token and userinfo fields.
        ApiRequests.login(1, phone, null, code, new BaseJsonCallback(mContext) {
            @Override
            public void onSuccessful(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    int status = object.optInt("status");
                    if (AppUtils.requestSucceed(mContext, status)) {
                        String token = object.optString("token");
                        object.optInt("first_resister");
                        // The user is stored only when a non-empty token came back, and the token
                        // is copied onto the parsed UserEntity before UserSession.login. Any
                        // exception during parsing ends in toastDataError.
                        if (!TextUtils.isEmpty(token)) {
                            UserEntity user = GsonUtils.jsonToBean(object.optString("userinfo"), UserEntity.class);
                            user.setToken(token);
                            UserSession.login(user);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    toastDataError();
                }
            }

            @Override
            public void onError(ApiException e) {
                showToast(e.message);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from updating tvTime after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onSucess(String code) {
        // tvBtn is unselected on onSucess and selected again on onInput, so its look tracks the
        // code field's latest callback.
        tvBtn.setSelected(false);
    }

    @Override
    public void onInput() {
        tvBtn.setSelected(true);
    }
}
