/*
 * Runs the password login screen, with phone and password fields, a show-password toggle and a
 * consent line. The consent line's selected state works as the consent checkbox, and its two links
 * open protocol pages. Every bound click goes through onViewClicked. The login button needs
 * consent to be selected and validateLoginInput to pass; it then stores the trimmed input in
 * phoneNumber and password for loginByPassword. loginByPassword sends the request and, on a
 * succeeded status with a non-empty token, builds a UserEntity and hands it to UserSession.login.
 */
package com.dc.drink.ui.activity;

import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import app.common.AppConstants;
import app.common.UserSession;
import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;

import org.json.JSONObject;

public class LoginForPwdActivity extends BaseTitleActivity {

    @BindView(R.id.editTextPhone)
    public EditText editTextPhone;
    @BindView(R.id.editTextPwd)
    public EditText editTextPwd;
    @BindView(R.id.ivSee)
    public ImageView ivSee;
    @BindView(R.id.btnLogin)
    public MediumBoldTextView btnLogin;
    @BindView(R.id.tvCodeLogin)
    public MediumBoldTextView tvCodeLogin;
    @BindView(R.id.tvGetCodeFail)
    public MediumBoldTextView tvGetCodeFail;
    @BindView(R.id.tvProtocol)
    public TextView tvProtocol;

    /**
     * Set only after the login click passes validation, and read by loginByPassword when it builds
     * the request.
     */
    public String phoneNumber;
    public String password;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_pwd;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        applyBlackStyle();
        // LinkMovementMethod lets the ClickableSpans below receive taps, and the transparent
        // highlight stops a coloured box from showing while a link is pressed.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocol.setHighlightColor(ContextCompat.getColor(mContext, android.R.color.transparent));
        // Builds the consent sentence: grey lead-in text, two theme-coloured clickable links
        // (protocol page 1 and page 2), and a grey note that the first login registers
        // automatically.
        tvProtocol.setText(new SpanUtils()
                .append("登录即同意")
                .setForegroundColor(getResources().getColor(R.color.color_999))
                .append("用户协议")
                .setForegroundColor(getResources().getColor(R.color.app_theme_color))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        ActivityJumpUtils.toProtocolActivity(mContext, 1);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // The call to super applies the default link styling, such as the
                        // underline, and the next lines replace its link colour with the theme
                        // colour and remove any shadow.
                        super.updateDrawState(ds);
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
                    public void onClick(View widget) {
                        ActivityJumpUtils.toProtocolActivity(mContext, 2);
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

    @OnClick({R.id.btnLogin, R.id.ivSee, R.id.tvCodeLogin, R.id.tvGetCodeFail, R.id.tvProtocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLogin:
                // The consent line's own selected flag is the checkbox, flipped in the tvProtocol
                // case below, so login stays blocked until the user taps that line once.
                if (!tvProtocol.isSelected()) {
                    showToast("请阅读并勾选用户协议和隐私政策");
                    return;
                }
                // Validation reads the fields' raw text, while the values stored for the request
                // are trimmed.
                if (validateLoginInput()) {
                    phoneNumber = editTextPhone.getText().toString().trim();
                    password = editTextPwd.getText().toString().trim();
                    loginByPassword();
                }
                break;
            case R.id.ivSee:
                TransformationMethod method = editTextPwd.getTransformationMethod();
                // The method is compared by identity with the shared singleton: HideReturns means
                // the password is currently shown, so this switches back to masked, and ivSee's
                // selected state follows visibility.
                if (method == HideReturnsTransformationMethod.getInstance()) {
                    editTextPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivSee.setSelected(false);
                } else {
                    editTextPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivSee.setSelected(true);
                }
                // Swapping the transformation method re-applies the text, so the cursor is moved
                // back to the end for typing to continue there.
                Spannable spanText = editTextPwd.getText();
                if (spanText != null)
                    Selection.setSelection(spanText, spanText.length());
                break;
            case R.id.tvCodeLogin:
                // Closes this screen and returns to the screen that opened it.
                finish();
                break;
            case R.id.tvGetCodeFail:
                startActivity(ChangePwdOrPhoneActivity.newIntent(mContext, AppConstants.CHANNEL_TYPE_4));
                break;
            case R.id.tvProtocol:
                tvProtocol.setSelected(!tvProtocol.isSelected());
                break;
            default:
                break;
        }
    }

    /**
     * 密码登录
     */
    private void loginByPassword() {
        // The request carries the stored phone and password, and the response is handled only in
        // the callbacks below.
        ApiRequests.login(2, phoneNumber, password, null,
                new BaseJsonCallback(mContext) {
                    @Override
                    public void onSuccessful(String data) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            int status = jsonObject.optInt("status");
                            // If requestSucceed rejects the status, or the token is empty, nothing
                            // more happens here and the user stays on this screen.
                            if (AppUtils.requestSucceed(mContext, status)) {
                                String token = jsonObject.optString("token");
                                if (!TextUtils.isEmpty(token)) {
                                    // A JSON error or any other exception in these steps lands in
                                    // the catch below and is reported through toastDataError.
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
                    public void onError(ApiException e) {
                        // Request failures show the exception's message as a toast.
                        showToast(e.message);
                    }
                });
    }


    /**
     * 校验登录信息
     *
     * @return bool
     */
    private boolean validateLoginInput() {
        // The phone is checked first, so at most one dialog appears and the password check only
        // runs for a valid number.
        String phone = editTextPhone.getText().toString();
        String pwd = editTextPwd.getText().toString();
        if (!RegexUtils.isMobileExact(phone)) {
            new AppDialog(mContext, getStr(R.string.text_input_right_phone)).showSingleButton();
            return false;
        }
        if (!AppUtils.isPassWord(pwd)) {
            new AppDialog(mContext, getStr(R.string.text_input_right_pwd)).showSingleButton();
            return false;
        }
        return true;
    }

}
