/*
 * Screen for changing the bound phone number, with two choice rows and a hint line whose middle
 * phrase is coloured. Tapping tvPhoneHave opens an AuthenticationDialog for CHANNEL_TYPE_3. When
 * the dialog hands back a code, that code goes into the intent built by
 * NewPhoneActivity.startIntent, and that activity is started.
 */
package com.dc.drink.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.ui.dialog.AuthenticationDialog;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import app.common.AppConstants;
import com.blankj.utilcode.util.ColorUtils;

/**
 * 修改绑定手机号Activity
 */
public class ChangeBindPhoneActivity extends BaseTitleActivity {
    @BindView(R.id.tvPhoneHave)
    public MediumBoldTextView tvPhoneHave;
    @BindView(R.id.tvPhoneLose)
    public MediumBoldTextView tvPhoneLose;
    @BindView(R.id.tvSs)
    public TextView tvSs;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_bind_phone;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("修改绑定手机");
        // Each setForegroundColor applies to the text appended just before it, so the middle
        // phrase is drawn in home_tab_red and the text on either side in color_999.
        tvSs.setText(new SpanUtils().append("如无法自助修改，请点击")
                .setForegroundColor(ColorUtils.getColor(R.color.color_999))
                .append("账户申诉").setForegroundColor(getColor(R.color.home_tab_red))
                .append("申请客服协助")
                .setForegroundColor(ColorUtils.getColor(R.color.color_999))
                .create());
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.tvPhoneHave, R.id.tvPhoneLose,R.id.tvSs})
    public void onViewClicked(View view) {
        // The dialog's callback receives the verification code, and that code is the only value
        // passed on to the next screen.
        if (view.getId() == R.id.tvPhoneHave) {
            //手机号未失效，输入验证码
            new AuthenticationDialog(mContext, AppConstants.CHANNEL_TYPE_3, code ->
                    startActivity(NewPhoneActivity.startIntent(mContext, code))).showForPhone();
        }
    }
}
