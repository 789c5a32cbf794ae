/*
 * Collects a new phone number and enables the submit button only while the field is non-empty. On
 * submit, it closes the activities of the change-phone flow and opens the success screen. The text
 * watcher on etPhone drives updateButtonState on every edit.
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
import butterknife.OnClick;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import com.blankj.utilcode.util.ActivityUtils;

public class NewPhoneActivity extends BaseTitleActivity {

    @BindView(R.id.etPhone)
    public EditText etPhone;
    @BindView(R.id.btn)
    public MediumBoldTextView btn;

    /**
     * Holds the "activity_data" extra, which initData reads and startIntent sets.
     */
    public String dataCode;

    public static Intent startIntent(Context context, String data) {
        Intent intent = new Intent(context, NewPhoneActivity.class);
            intent.putExtra("activity_data", data);
        return intent;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_new_phone;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("基本信息");
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each edit, so the button state always matches the current text,
                // including after a paste or a clear.
                updateButtonState(s.toString());
            }
        });
    }

    private void updateButtonState(String pwd) {
        // An empty field, such as one cleared by the user, disables the button. Any text at all
        // enables it, with no format or length check.
        if (TextUtils.isEmpty(pwd)){
            btn.setEnabled(false);
        }else {
            btn.setEnabled(true);
        }
    }

    @Override
    public void initData() {
        dataCode = getIntent().getStringExtra("activity_data");
    }

    @OnClick(R.id.btn)
    public void onViewClicked() {

        // The three ActivityUtils.finishActivity calls take the classes of this flow, including
        // this activity, and run before the success screen is started.
        ActivityUtils.finishActivity(ChangeBindPhoneActivity.class);
        ActivityUtils.finishActivity(PayPwdVerifyActivity.class);
        ActivityUtils.finishActivity(NewPhoneActivity.class);

        // Uses mContext to start the success screen after the finish calls.
        startActivity(new Intent(mContext, ChangePhoneSuccessActivity.class));
    }



}
