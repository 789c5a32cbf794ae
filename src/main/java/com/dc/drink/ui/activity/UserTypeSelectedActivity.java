/*
 * Asks the user to pick an account type and stores the choice in SharedPreferences under
 * "key_user_type": 0 for the user entry, 1 for merchant. Choosing the user entry, pressing the
 * title-bar left button or pressing key code 4 all store 0 and send CODE_REFRESH_LOGIN_STATUS, so
 * leaving without a choice counts as choosing the user type. Choosing merchant stores 1 and sends
 * CHANGE_ACCOUNT_TYPE instead. Each path closes the screen right after sending its event.
 */
package com.dc.drink.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.base.model.EventMsg;
import com.dc.drink.utils.EventBusUtil;
import com.dc.jiuchengjiu.R;

import com.blankj.utilcode.util.SPUtils;

public class UserTypeSelectedActivity extends BaseTitleActivity {

    public LinearLayout userLayout;
    public ImageView userIcon;
    public TextView userLabel;
    public LinearLayout merchantLayout;
    public ImageView merchantIcon;
    public TextView merchantLabel;
    public TextView confirmButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_type_selected;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        applyBlackStyle();
        userLayout = findViewById(R.id.layoutUser);
        userIcon = findViewById(R.id.ivUser);
        userLabel = findViewById(R.id.tvUser);
        merchantLayout = findViewById(R.id.layoutMerchant);
        merchantIcon = findViewById(R.id.ivMerchant);
        merchantLabel = findViewById(R.id.tvMerchant);
        confirmButton = findViewById(R.id.btn);

        userLayout.setOnClickListener(this);
        merchantLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // The confirm button is hidden and has no case in handleClick, so a choice takes effect on
        // the first tap of an entry.
        confirmButton.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        setTitle("选择身份");
    }



    @Override
    public void handleClick(View v) {
        super.handleClick(v);
        switch (v.getId()) {
            case R.id.layoutUser:
                // The value is stored before the event goes out, so a receiver that reads
                // key_user_type sees the new value.
                SPUtils.getInstance().put("key_user_type", 0);
                EventBusUtil.sendEvent(new EventMsg(EventMsg.CODE_REFRESH_LOGIN_STATUS));
                finish();
                break;
            case R.id.layoutMerchant: {
                SPUtils.getInstance().put("key_user_type", 1);
                EventBusUtil.sendEvent(new EventMsg(EventMsg.CHANGE_ACCOUNT_TYPE));
                finish();
            }
                break;
        }
    }

    @Override
    public void onLeftClick(View view) {
        SPUtils.getInstance().put("key_user_type", 0);
        EventBusUtil.sendEvent(new EventMsg(EventMsg.CODE_REFRESH_LOGIN_STATUS));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes key code 4 by returning true, so the default handling does not also run; other
        // keys go to the base class.
        if(keyCode == 4) {
            SPUtils.getInstance().put("key_user_type", 0);
            EventBusUtil.sendEvent(new EventMsg(EventMsg.CODE_REFRESH_LOGIN_STATUS));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
