/*
 * Sets a new password for the phone number passed in the intent, using a code and a type carried
 * from the calling screen. Two password fields each have an eye icon that toggles plain or masked
 * text. Submit runs validateInput and, only if it passes, sends phone, code and both passwords
 * through ApiRequests.register. On success it closes both ChangePwdOrPhoneActivity and this
 * screen. Clicks arrive through the @OnClick binding on onViewClicked.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.base.dialog.AppDialog;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import app.common.AppConstants;
import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;

public class ResetPwdActivity extends BaseTitleActivity {

    @BindView(R.id.editTextPwd)
    EditText editTextPwd;
    @BindView(R.id.ivSee1)
    ImageView ivSee1;
    @BindView(R.id.editTextPwdTwo)
    EditText editTextPwdTwo;
    @BindView(R.id.ivSee)
    ImageView ivSee;
    @BindView(R.id.btnSubmit)
    MediumBoldTextView btnSubmit;

    /**
     * Puts type, data and phone under three separate keys, which initView reads back into type,
     * code and phone.
     */
    public static Intent createIntent(Context context, int type, String data, String phone) {
        Intent intent = new Intent(context, ResetPwdActivity.class);
        intent.putExtra("activity_int_type", type);
        intent.putExtra("activity_data", data);
        intent.putExtra("activity_id", phone);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    private int type;
    private String code, phone;

    @Override
    public void initView(Bundle savedInstanceState) {
        applyBlackStyle();
        // When no type is passed, AppConstants.CHANNEL_TYPE_2 is used.
        type = getIntent().getIntExtra("activity_int_type", AppConstants.CHANNEL_TYPE_2);
        code = getIntent().getStringExtra("activity_data");
        phone = getIntent().getStringExtra("activity_id");
    }

    @Override
    public void initData() {
        setTitle("重置密码");
    }


    /**
     * ivSee toggles the confirm field and ivSee1 toggles the first field; each icon's selected
     * state mirrors whether its text is shown.
     */
    @OnClick({R.id.btnSubmit, R.id.ivSee, R.id.ivSee1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                if (validateInput()) {
                    resetPassword();
                }
                break;
            case R.id.ivSee:
                TransformationMethod method = editTextPwdTwo.getTransformationMethod();
                // The getInstance methods return shared instances, so == tells whether the field
                // currently shows plain text; any other method, including none, counts as masked
                // and switches to plain.
                if (method == HideReturnsTransformationMethod.getInstance()) {
                    editTextPwdTwo.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivSee.setSelected(false);
                } else {
                    editTextPwdTwo.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivSee.setSelected(true);
                }
                // Puts the cursor back at the end of the text after the display change.
                Spannable text = editTextPwdTwo.getText();
                if (text != null) {
                    Selection.setSelection(text, text.length());
                }
                break;
            case R.id.ivSee1:
                TransformationMethod method2 = editTextPwd.getTransformationMethod();
                if (method2 == HideReturnsTransformationMethod.getInstance()) {
                    editTextPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivSee1.setSelected(false);
                } else {
                    editTextPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivSee1.setSelected(true);
                }
                Spannable text2 = editTextPwd.getText();
                if (text2 != null) {
                    Selection.setSelection(text2, text2.length());
                }
                break;
            default:
                break;
        }
    }

    private void resetPassword() {
        // Reads both fields again at send time; validateInput has already confirmed they match.
        String pwd = editTextPwd.getText().toString();
        String pwdTow = editTextPwdTwo.getText().toString();
        ApiRequests.register(phone, code, pwd, pwdTow, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String data) {
                showToast("密码已重置");
                // Closes the earlier screen in the flow as well as this one.
                com.blankj.utilcode.util.ActivityUtils.finishActivity(ChangePwdOrPhoneActivity.class);
                com.blankj.utilcode.util.ActivityUtils.finishActivity(ResetPwdActivity.class);
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                // Shows the error message from ApiException to the user.
                showToast(e.message);
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure, each showing a single-button dialog:
     * empty first password, a password that fails AppUtils.isPassWord, empty confirmation, then
     * mismatch. For example, "abc" and "abd" that both pass the format check fail only on the last
     * step.
     */
    private boolean validateInput() {
        String pwd = editTextPwd.getText().toString();
        String pwdTow = editTextPwdTwo.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            new AppDialog(mContext, getStr(R.string.text_input_right_pwd)).showSingleButton();
            return false;
        }
        if (!AppUtils.isPassWord(pwd)) {
            new AppDialog(mContext, getStr(R.string.text_input_right_pwd)).showSingleButton();
            return false;
        }
        if (TextUtils.isEmpty(pwdTow)) {
            new AppDialog(mContext, "请再次输入密码").showSingleButton();
            return false;
        }
        if (!pwdTow.equals(pwd)) {
            new AppDialog(mContext, "两次输入的密码不一致").showSingleButton();
            return false;
        }
        return true;
    }
}
