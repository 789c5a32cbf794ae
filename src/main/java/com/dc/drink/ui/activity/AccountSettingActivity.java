/*
 * Account settings screen with four text rows. The matching binder routes a tap on any row to
 * onViewClicked, which picks the action by view id. Three rows open other screens. The fourth
 * first asks for confirmation in a two-button dialog, then sends a request and, on success, ends
 * the local session and opens the main screen.
 */
package com.dc.drink.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.AppConstants;
import com.dc.drink.MainActivity;
import app.common.UserSession;
import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.base.dialog.AppDialog;
import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import com.dc.jiuchengjiu.R;

public class AccountSettingActivity extends BaseTitleActivity {

    @BindView(R.id.tvBind)
    public TextView tvBind;
    @BindView(R.id.tvChangePwd)
    public TextView tvChangePwd;
    @BindView(R.id.tvChangePhone)
    public TextView tvChangePhone;
    @BindView(R.id.tvUnsubscribe)
    public TextView tvUnsubscribe;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        applyBlackStyle();
        setTitle("帐号设置");
    }


    /**
     * Nothing is loaded up front; every action on this screen starts from a tap.
     */
    @Override
    public void initData() {

    }

    /**
     * These ids must match the four the binder wires, since the binder passes the tapped view
     * here. Password and phone changes share one screen, told apart only by the channel constant
     * given to newIntent.
     */
    @OnClick({R.id.tvBind, R.id.tvChangePwd, R.id.tvChangePhone, R.id.tvUnsubscribe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvBind:
                startActivity(new Intent(mContext, BindOtherActivity.class));
                break;
            case R.id.tvChangePwd:
                startActivity(ChangePwdOrPhoneActivity.newIntent(mContext, AppConstants.CHANNEL_TYPE_2));
                break;
            case R.id.tvChangePhone:
                startActivity(ChangePwdOrPhoneActivity.newIntent(mContext, AppConstants.CHANNEL_TYPE_3));
                break;
            case R.id.tvUnsubscribe:
                // No request is sent when the dialog opens; confirmCancelAccount runs only from
                // the onSuer callback of the two-button dialog.
                new AppDialog(mContext, "注销帐号", "注销后将无法继续享受平台提供的所有优质体验,且该账户资料无法找回", new AppDialog.OnSureListener() {
                    @Override
                    public void onSuer() {
                       confirmCancelAccount();
                    }
                }).showDoubleButtons();
                break;
        }
    }

    /**
     * Works asynchronously through the callback. On success the session is logged out before the
     * main screen is started. On error the stack trace is printed and the message shown, and the
     * session is left as it was.
     */
    private void confirmCancelAccount() {
        ApiRequests.getContactUs(new BaseJsonCallback() {
            @Override
            public void onSuccessful(String data) {
                showToast("账户已注销");
                UserSession.logout();
                startActivity(new Intent(mContext, MainActivity.class));
            }
            @Override
            public void onError(ApiException error) {
                error.printStackTrace();
                showToast(error.message);
            }
        });
    }

}
