package com.dc.drink.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.jiuchengjiu.R;

/**
 * Notice settings: whether the system lets the app show notifications; a tap on the status opens
 * the system's notification settings of the app, and the status is read again on return.
 */
public class NoticeSettingActivity extends BaseTitleActivity {
    public TextView tvStatus;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        applyBlackStyle();
    }

    @Override
    public void initData() {
        setTitle("通知设置");
    }

    @Override
    public void onResume() {
        super.onResume();
        tvStatus.setText(NotificationManagerCompat.from(this).areNotificationsEnabled() ? "已开启" : "去开启");
    }

    public void onViewClicked() {
        startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName()));
    }
}
