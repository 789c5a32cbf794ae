/*
 * Asks the user to confirm an action with an SMS code sent to the logged-in mobile number.
 * showForPhone fills the prompt with UserSession's number and builds a 60-second resend countdown
 * before showing. Tapping get-code asks the server for a code of smsType and starts that countdown
 * on success. Sure sends the typed code to the server with the same smsType, and on success closes
 * the dialog and hands the code to codeVerifyListener. Cancel stops the countdown, restores the
 * button and closes.
 */
package com.dc.drink.ui.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import app.dialog.BaseDialog;
import app.common.UserSession;
import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;

/**
 * 验证弹框
 */
public class AuthenticationDialog extends BaseDialog {

    @BindView(R.id.tvTitle)
    public MediumBoldTextView tvTitle;
    @BindView(R.id.tvPhone)
    public TextView tvPhone;
    @BindView(R.id.etCode)
    public EditText etCode;
    @BindView(R.id.tvGetCode)
    public TextView tvGetCode;
    @BindView(R.id.btnCancel)
    public MediumBoldTextView btnCancel;
    @BindView(R.id.btnSure)
    public MediumBoldTextView btnSure;

    /**
     * smsType is passed unchanged to both the send and the check requests, so both refer to the
     * same kind of code.
     */
    public int smsType;
    /**
     * Created only in showForPhone; requestCode calls start and cancel on it, so the dialog must
     * be opened through showForPhone.
     */
    public CountDownTimer countDownTimer;

    public static final int DEFAULT_TYPE = 1;
    public OnCodeVerifyListener codeVerifyListener;

    /**
     * 验证码验证
     */
    public interface OnCodeVerifyListener {
        void onCodeVerified(String code);
    }

    public AuthenticationDialog(@NonNull Context context, int type, OnCodeVerifyListener listener) {
        super(context);
        smsType = type;
        codeVerifyListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_authentication;
    }

    @Override
    public void initWindow() {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Bottom placement happens only when the inherited location field is 304; otherwise the
        // window keeps its default gravity.
        if (location == 304) {
            dialogWindow.setGravity(Gravity.BOTTOM);
        }
        dialogWindow.setWindowAnimations(getAnimStyle() == 0 ? R.style.promptdialog_anim : getAnimStyle());
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // Three quarters of the screen width, e.g. 1080 pixels gives 810.
        lp.width = (int) (d.widthPixels * 0.75);
        dialogWindow.setAttributes(lp);
        setCancelable(false);
    }

    @Override
    public void initView(View view) {
        butterknife.ButterKnife.bind(this, view);
        tvGetCode.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnSure.setOnClickListener(this);
    }

    public AuthenticationDialog showForPhone() {
        tvPhone.setText("请输入" + UserSession.getMobile() + "的短信验证码");
        // 60000 ms in 1000 ms steps; onTick shows whole seconds left, e.g. 59400 / 1000 = 59,
        // while the button stays disabled.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetCode.setEnabled(false);
                tvGetCode.setText(String.format(context.getResources().getString(R.string.text_code_resent_60), millisUntilFinished / 1000));
                tvGetCode.setTextColor(context.getResources().getColor(R.color.color_999));
                tvGetCode.setBackgroundResource(R.drawable.shape_btn_999_3dp);
            }

            @Override
            public void onFinish() {
                // Restores the resend text, red style and clickability once the minute is up.
                tvGetCode.setText(context.getResources().getString(R.string.text_code_resent));
                tvGetCode.setTextColor(context.getResources().getColor(R.color.home_tab_red));
                tvGetCode.setBackgroundResource(R.drawable.shape_btn_red_3dp);
                tvGetCode.setEnabled(true);
            }
        };
        this.show();
        return this;
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tvGetCode:
                requestCode();
                break;
            case R.id.btnCancel:
                if (countDownTimer != null) {
                    // cancel does not call onFinish, so it is called by hand to reset the button
                    // before closing.
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                }
                dismiss();
                break;
            case R.id.btnSure:
                String code = etCode.getText().toString();
                // Only an empty field is rejected here; any other text, including spaces, goes to
                // the server.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShort(context.getResources().getString(R.string.text_input_msg_code));
                } else {
                    verifyCode(code);
                }
                break;
        }
    }

    private void requestCode() {
        ApiRequests.sendVerifyCodeByType(smsType, "", new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                ToastUtils.showShort("已向" + UserSession.getMobile() + "发送验证码");
                // The countdown starts only after the server accepts the request, so a failed send
                // leaves the button usable.
                countDownTimer.start();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showShort(e.getMessage());
                // Resets the button to the same state onFinish gives it, without calling onFinish.
                countDownTimer.cancel();
                tvGetCode.setText(AuthenticationDialog.this.context.getResources().getString(R.string.text_code_resent));
                tvGetCode.setTextColor(AuthenticationDialog.this.context.getResources().getColor(R.color.home_tab_red));
                tvGetCode.setBackgroundResource(R.drawable.shape_btn_red_3dp);
                tvGetCode.setEnabled(true);
            }
        });
    }

    private void verifyCode(String code) {
        ApiRequests.checkVerifyCode(smsType, code, "", new BaseJsonCallback(context) {
            @Override
            public void onSuccessful(String response) {
                // Success closes the dialog only when a listener is set; with none, the dialog
                // stays open.
                if (codeVerifyListener != null) {
                    AuthenticationDialog.this.dismiss();
                    codeVerifyListener.onCodeVerified(code);
                }
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                // On failure the dialog stays open so the user can retype the code.
                ToastUtils.showShort(e.message);
            }
        });
    }
}
