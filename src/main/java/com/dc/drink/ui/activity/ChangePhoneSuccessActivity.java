/*
 * Plain screen that shows the phone-success layout under the title set in initView; it loads no
 * data, and onDestroy does only what the base class does.
 */
package com.dc.drink.ui.activity;

import android.os.Bundle;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.jiuchengjiu.R;

/**
 * 修改手机号时填写完成Activity
 */
public class ChangePhoneSuccessActivity extends BaseTitleActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_success;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("手机设置");
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
