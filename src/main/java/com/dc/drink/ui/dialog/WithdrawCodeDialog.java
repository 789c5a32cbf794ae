/*
 * Shows a full-width dialog in which the user types an SMS verification code. When the code view
 * reports a complete code, it is checked with the server through ApiRequests.checkVerifyCodeInput.
 * On success the dialog closes and the caller's CodeVerifyListener receives the code.
 */
package com.dc.drink.ui.dialog;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dc.drink.view.PhoneCodeView;
import com.dc.jiuchengjiu.R;

import com.blankj.utilcode.util.ToastUtils;

import app.common.UserSession;
import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.dialog.BaseDialog;

/**
 * 短信验证码
 */
public class WithdrawCodeDialog extends BaseDialog {

    @BindView(R.id.ivClose)
    public ImageView ivClose;
    @BindView(R.id.codeView)
    public PhoneCodeView codeView;
    @BindView(R.id.tvPhone)
    public TextView tvPhone;
    /**
     * May be null; then a code the server accepts neither closes the dialog nor gets reported.
     */
    public CodeVerifyListener codeVerifyListener;

    public WithdrawCodeDialog(@NonNull Context context, CodeVerifyListener verifyListener) {
        super(context);
        this.codeVerifyListener = verifyListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_withdraw_code;
    }

    @Override
    public void initWindow() {
        Window window = dialog.getWindow();
        android.view.WindowManager.LayoutParams params = window.getAttributes();
        // Only when location equals 304 is the window moved to the bottom; otherwise the default
        // gravity is kept.
        if (location == 304) {
            window.setGravity(Gravity.BOTTOM);
        }
        // A zero from getAnimStyle means no custom style was given, so promptdialog_anim is used
        // instead.
        window.setWindowAnimations(getAnimStyle() == 0 ? R.style.promptdialog_anim : getAnimStyle());
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        params.width = d.widthPixels; // 宽度设置为屏幕
        window.setAttributes(params);
        setCancelable(false);
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);

        ivClose.setOnClickListener(v -> dismiss());
        // onInput is left empty, so nothing happens per keystroke; only onSucess, called with the
        // entered code, starts verification.
        codeView.setOnInputListener(new PhoneCodeView.OnInputListener() {
            @Override
            public void onInput() {

            }

            @Override
            public void onSucess(String code) {
                verifyCode(code);
            }
        });
        // The number is appended by string concatenation, so a null mobile would show as the text
        // null.
        tvPhone.setText("验证码已发送到手机号"+ UserSession.getMobile());
    }

    /**
     * 验证输入验证码
     */
    private void verifyCode(String verifiedCode) {
        ApiRequests.checkVerifyCodeInput(verifiedCode, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String data) {
                // dismiss runs before onVerified so the listener acts after the dialog has closed.
                if (codeVerifyListener != null) {
                    dismiss();
                    codeVerifyListener.onVerified(verifiedCode);
                }
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                // On failure the dialog stays open so the code can be entered again; e.message is
                // passed to ToastUtils.showShort.
                ToastUtils.showShort(e.message);
            }


        });
    }

    @Override
    public void onViewClick(View v) {

    }

    public interface CodeVerifyListener {
        void onVerified(String verifiedCode);
    }
}
