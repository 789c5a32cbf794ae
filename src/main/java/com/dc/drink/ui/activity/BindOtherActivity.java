/*
 * Shows the activity_bind_other layout under the base title bar, with no view setup or data
 * loading of its own.
 */
package com.dc.drink.ui.activity;

import android.os.Bundle;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.jiuchengjiu.R;

public class BindOtherActivity extends BaseTitleActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_other;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }
}
