/*
 * Phone number and SMS code login screen. Tapping get-code checks the phone number and requests a
 * code. On success, a 60-second timer disables the button and shows the seconds left; on error the
 * button is reset. Login requires the agreement text to be toggled selected, a valid phone and a
 * non-empty code, and it stores the user through UserSession when the response carries a token.
 * The agreement text holds two clickable spans that open the protocol screen with 1 or 2.
 */
package com.dc.drink.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.base.dialog.AppDialog;
import com.dc.drink.db.bean.UserEntity;
import com.dc.drink.utils.ActivityJumpUtils;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import com.blankj.utilcode.util.RegexUtils;
import app.common.UserSession;
import app.api.BaseJsonCallback;
import app.api.ApiException;
import app.api.ApiRequests;

import org.json.JSONObject;

public class LoginForCodeActivity extends BaseTitleActivity {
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
    @BindView(R.id.tvProtocol)
    public TextView tvProtocol;

    public String phone;
    public String password;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_code;
    }

    /**
     * Created in initView and cancelled in onDestroy, so no tick touches the views after the
     * screen is gone.
     */
    public CountDownTimer countDownTimer;

    @Override
    public void initView(Bundle savedInstanceState) {
        applyBlackStyle();
        // Runs for 60 000 ms and ticks every 1 000 ms; onTick shows whole seconds, so 59 400 ms
        // left shows as 59.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetCode.setEnabled(false);
                tvGetCode.setText(String.format(getStr(R.string.text_code_resent_60), millisUntilFinished / 1000));
                tvGetCode.setTextColor(getResources().getColor(R.color.color_999));
            }

            @Override
            public void onFinish() {
                tvGetCode.setText(getStr(R.string.text_code_resent));
                tvGetCode.setTextColor(getResources().getColor(R.color.app_theme_color));
                tvGetCode.setEnabled(true);
            }
        };
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the background that LinkMovementMethod draws behind a
        // pressed span.
        tvProtocol.setHighlightColor(ContextCompat.getColor(mContext, android.R.color.transparent));
        tvProtocol.setText(new SpanUtils()
                .append("登录即同意")
                .setForegroundColor(getResources().getColor(R.color.color_999))
                .append("用户协议")
                .setForegroundColor(getResources().getColor(R.color.app_theme_color))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        ActivityJumpUtils.toProtocolActivity(mContext,1);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // Replaces the link color set by super with the theme color; the underline
                        // that super applies is kept.
                        ds.setColor(getResources().getColor(R.color.app_theme_color));
                        ds.clearShadowLayer();
                    }
                })
                .append("和")
                .setForegroundColor(getResources().getColor(R.color.color_999))
                .append("隐私政策")
                .setForegroundColor(getResources().getColor(R.color.app_theme_color))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        ActivityJumpUtils.toProtocolActivity(mContext,2);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(getResources().getColor(R.color.app_theme_color));
                        ds.clearShadowLayer();
                    }
                })
                .append("首次登录将自动注册")
                .setForegroundColor(getResources().getColor(R.color.color_999))
                .create());

    }

    @Override
    public void initData() {

    }


    @OnClick({R.id.tvGetCode, R.id.btnLogin, R.id.tvPwdLogin, R.id.tvGetCodeFail, R.id.tvProtocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvGetCode:
                phone = editTextPhone.getText().toString().trim();
                if (checkPhone()) {
                    requestCode();
                }
                break;
            case R.id.btnLogin:
                // The selected state of tvProtocol acts as the agreement check box and is flipped
                // by tapping it; login is refused until it is set.
                if (!tvProtocol.isSelected()) {
                    showToast("请阅读并勾选用户协议和隐私政策");
                    return;
                }
                phone = editTextPhone.getText().toString().trim();
                password = editTextPwd.getText().toString().trim();
                if (checkPhone()) {
                    if (checkCode()) {
                        // The text from editTextPwd is the SMS code, sent as the code argument.
                        loginByCode(password);
                    }
                }
                break;
            case R.id.tvPwdLogin:
                startActivity(new Intent(mContext, LoginForPwdActivity.class));
                break;
            case R.id.tvGetCodeFail:
                showToast("登录");
                break;
            case R.id.tvProtocol:
                tvProtocol.setSelected(!tvProtocol.isSelected());
                break;
        }
    }

    private boolean checkPhone() {
        if (TextUtils.isEmpty(phone)) {
            new AppDialog(mContext, getStr(R.string.text_input_right_phone)).showSingleButton();
            return false;
        } else {
            // An empty number and a malformed one show the same dialog; RegexUtils.isMobileExact
            // decides the format.
            if (!RegexUtils.isMobileExact(phone)) {
                new AppDialog(mContext, getStr(R.string.text_input_right_phone)).showSingleButton();
                return false;
            }
        }
        return true;
    }

    private boolean checkCode() {
        if (TextUtils.isEmpty(password)) {
            new AppDialog(mContext, getStr(R.string.text_input_msg_code)).showSingleButton();
            return false;
        }
        return true;
    }

    /**
     * 验证码登录
     */
    private void loginByCode(String code) {
        // Sends the phone and the code with a null third argument. The user is logged in only when
        // AppUtils.requestSucceed accepts the status and the token is non-empty.
        ApiRequests.login(1, phone, null, code, new BaseJsonCallback(mContext) {
            @Override
            public void onSuccessful(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    if (AppUtils.requestSucceed(mContext, status)) {
                        String token = jsonObject.optString("token");
                        int first_resister = jsonObject.optInt("first_resister");
                        if (!TextUtils.isEmpty(token)) {
                            // The userinfo object is parsed into a UserEntity, and the token is
                            // attached before the session is stored; a parse failure shows the
                            // data error toast.
                            UserEntity userEntity = GsonUtils.jsonToBean(jsonObject.optString("userinfo"), UserEntity.class);
                            userEntity.setToken(token);
                            UserSession.login(userEntity);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    toastDataError();
                }
            }

            @Override
            public void onError(ApiException apiException) {
                showToast(apiException.message);
            }
        });
    }

    /**
     * 获取验证码
     */
    private void requestCode() {
        ApiRequests.sendVerifyCode(1, phone, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                // The countdown starts only after the server accepts the request, so a failed send
                // leaves the button usable.
                countDownTimer.start();
            }

            @Override
            public void onError(ApiException apiException) {
                showToast(apiException.getMessage());
                // Stops any countdown already running and restores the button's text, color and
                // enabled state.
                countDownTimer.cancel();
                tvGetCode.setText(getStr(R.string.text_code_resent));
                tvGetCode.setTextColor(getResources().getColor(R.color.color_333));
                tvGetCode.setEnabled(true);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
