/*
 * Shows a confirmation layout whose four views are looked up by hand in initView, with no binding
 * class. Tapping the go-on button just closes the screen.
 */
package com.dc.drink.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.jiuchengjiu.R;

public class SellPriceSureActivity extends BaseTitleActivity {



    public TextView tvText;
    public TextView tvInfo;
    public TextView btnGoOn;
    public TextView btnSee;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sell_price_sure;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        applyBlackStyle();
        // A missing id yields null here, and setting the listener below would then throw.
        tvText = findViewById(R.id.tvText);
        tvInfo = findViewById(R.id.tvInfo);
        btnGoOn = findViewById(R.id.btn_go_on);
        btnSee = findViewById(R.id.btn_see);
        btnGoOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }

}
