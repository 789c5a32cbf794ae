/*
 * A settings screen whose rows open other activities, plus two actions confirmed through
 * AppDialog: logging out and clearing the cache. Every click reaches onViewClicked, which switches
 * on the view id. Dialog actions run only in the confirm callback, and nothing is loaded up front,
 * so initData stays empty.
 */
package com.dc.drink.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dc.drink.MainActivity;
import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.base.dialog.AppDialog;
import com.dc.drink.utils.CacheUtil;
import com.dc.jiuchengjiu.R;

import app.common.UserSession;

public class SettingActivity extends BaseTitleActivity {
    @BindView(R.id.btnLogOut)
    public TextView btnLogOut;
    @BindView(R.id.tvUserInfo)
    public TextView tvUserInfo;
    @BindView(R.id.tvAddress)
    public TextView tvAddress;
    @BindView(R.id.tvAccount)
    public TextView tvAccount;
    @BindView(R.id.tvAccountSetting)
    public TextView tvAccountSetting;
    @BindView(R.id.tvNoticeSetting)
    public TextView tvNoticeSetting;
    @BindView(R.id.tvYinSetting)
    public TextView tvYinSetting;
    @BindView(R.id.tvAbout)
    public TextView tvAbout;
    @BindView(R.id.tvHelp)
    public TextView tvHelp;
    @BindView(R.id.tvClear)
    public TextView tvClear;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView(Bundle saveInstanceState) {
        applyBlackStyle();
        setTitle("设置");
    }

    @Override
    public void initData() {

    }


    /**
     * All ten ids bound here reach this single method, so a new row needs both its id in this list
     * and a matching case.
     */
    @OnClick({R.id.btnLogOut, R.id.tvUserInfo, R.id.tvAddress, R.id.tvAccount, R.id.tvNoticeSetting, R.id.tvYinSetting, R.id.tvAbout, R.id.tvHelp, R.id.tvClear, R.id.tvAccountSetting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLogOut:
                // When ensureLoggedIn returns false, the click ends here and no dialog is shown.
                if (!UserSession.ensureLoggedIn()) {
                    return;
                }
                new AppDialog(mContext, "退出登录", "退出登录后将无法继续享受平台\n提供的所有优质体验", new AppDialog.OnSureListener() {

                    @Override
                    public void onSuer() {
                        // The session is cleared before MainActivity starts. This screen is not
                        // finished here, and the MainActivity intent adds no flags.
                        UserSession.logout();
                        startActivity(new Intent(mContext, MainActivity.class));
                    }
                }).applyDarkTheme().showDoubleButtons();

                break;
            case R.id.tvUserInfo:
                startActivity(new Intent(mContext, AboutMeActivity.class));
                break;
            case R.id.tvAddress:
                // Passes 0, where SendBackActivity passes 1 when it expects an address back
                // through startActivityForResult.
                startActivity(AddressListActivity.newIntent(mContext, 0));
                break;
            case R.id.tvAccount:
                startActivity(new Intent(mContext, ReceiveAccountActivity.class));
                break;
            case R.id.tvAccountSetting:
                startActivity(new Intent(mContext, AccountSettingActivity.class));
                break;
            case R.id.tvNoticeSetting:
                startActivity(new Intent(mContext, NoticeSettingActivity.class));
                break;
            case R.id.tvYinSetting:
                startActivity(new Intent(mContext, PrivacySettingActivity.class));
                break;
            case R.id.tvAbout:
                startActivity(new Intent(mContext, AboutActivity.class));
                break;
            case R.id.tvHelp:
                //帮助与反馈
                startActivity(new Intent(mContext, HelpActivity.class));
                break;
            case R.id.tvClear:
                // The cache is cleared only after the user confirms; dismissing the dialog leaves
                // it untouched.
                new AppDialog(mContext, "清除缓存", "是否要清除系统缓存?", new AppDialog.OnSureListener() {

                    @Override
                    public void onSuer() {
                       // clearAllCache runs inside the confirm callback, and the toast is shown
                       // right after it returns, whatever it did.
                       CacheUtil.clearAllCache(mContext);
                        showToast("已清除");
                    }
                }).applyDarkTheme().showDoubleButtons();
                break;
            default:
        }
    }
}
