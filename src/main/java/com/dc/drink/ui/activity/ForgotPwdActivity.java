/*
 * Phone-entry screen that gates a get-code button on the typed number. A text watcher toggles the
 * button between disabled-and-selected and enabled-and-unselected. A click re-checks the trimmed
 * number and shows a single-button AppDialog when it is empty or not an exact mobile number.
 */
package com.dc.drink.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.base.dialog.AppDialog;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import com.blankj.utilcode.util.RegexUtils;

public class ForgotPwdActivity extends BaseTitleActivity {

    @BindView(R.id.tv86)
    public TextView tv86;
    @BindView(R.id.etPhone)
    public EditText etPhone;
    @BindView(R.id.tvGetCode)
    public MediumBoldTextView tvGetCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgot_pwd;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle(getStr(R.string.title_forgot_pwd));
        // The code button is enabled only while the text is non-empty and RegexUtils.isMobileExact accepts it. It is
        // marked selected whenever it is disabled.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String s1 = s.toString();
                if (TextUtils.isEmpty(s1) || !RegexUtils.isMobileExact(s1)) {
                    tvGetCode.setSelected(true);
                    tvGetCode.setEnabled(false);
                } else {
                    tvGetCode.setSelected(false);
                    tvGetCode.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Sets the starting state by hand because the watcher only runs when the text changes, and
        // the field starts empty.
        tvGetCode.setSelected(true);
        tvGetCode.setEnabled(false);
        // The activity itself is the listener; clicks arrive in handleClick, which runs the base
        // handling before checking the id.
        tvGetCode.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void handleClick(View v) {
        super.handleClick(v);
        if (v.getId() == R.id.tvGetCode) {
            // Trimmed here while the watcher tests the untrimmed text, so the two checks can
            // disagree on input with surrounding spaces.
            String phone = etPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                new AppDialog(mContext, "请输入手机号").showSingleButton();
            } else {
                if (!RegexUtils.isMobileExact(phone)) {
                    new AppDialog(mContext, "请输入正确的手机号").showSingleButton();
                }
            }
        }
    }

}
