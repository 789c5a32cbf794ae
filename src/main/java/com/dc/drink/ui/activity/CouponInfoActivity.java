/*
 * Shows a fixed layout, activity_coupon_info, under the title "活动规则" and adds no views or data of
 * its own.
 */
package com.dc.drink.ui.activity;

import android.os.Bundle;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.jiuchengjiu.R;

public class CouponInfoActivity extends BaseTitleActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        setTitle("活动规则");
    }
}
