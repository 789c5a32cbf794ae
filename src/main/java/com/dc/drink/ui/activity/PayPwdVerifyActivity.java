/*
 * Asks the user to type into a password field and keeps the button enabled only while the field
 * holds text. A tap on the button opens NewPhoneActivity. The two annotated fields are filled by
 * PayPwdVerifyActivity_ViewBinding before initView uses them.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

public class PayPwdVerifyActivity extends BaseTitleActivity {

    @BindView(R.id.etPwd)
    public EditText etPwd;
    @BindView(R.id.btn)
    public MediumBoldTextView btn;

    /**
     * The fromPage argument goes into the intent under the key "activity_data".
     */
    public static Intent verifyIntent(Context context, String fromPage) {
        return new Intent(context, PayPwdVerifyActivity.class)
                .putExtra("activity_data", fromPage);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_pwd_verify;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("身份验证");

        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after every edit, so clearing the field disables the button again.
                updateBtnState(s.toString());
            }
        });

        btn.setOnClickListener(v -> {
            // NewPhoneActivity.startIntent receives an empty string as its second argument.
            startActivity(NewPhoneActivity.startIntent(mContext, ""));
        });
    }

    @Override
    public void initData() {

    }

    /**
     * A null or "" string disables the button; any character enables it, a single space included.
     */
    private void updateBtnState(String txt) {
        if (TextUtils.isEmpty(txt)) {
            btn.setEnabled(false);
        } else {
            btn.setEnabled(true);
        }
    }
}
