/*
 * Privacy settings screen with two image toggles. Each tap flips the selected state of the tapped
 * image. That state lives only in the views: this code neither saves nor sends it. Views and the
 * click method are bound in onCreate.
 */
package com.dc.drink.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.jiuchengjiu.R;

public class PrivacySettingActivity extends BaseTitleActivity {


    @BindView(R.id.ivMoney)
    public ImageView ivMoney;
    @BindView(R.id.ivSell)
    public ImageView ivSell;


    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        applyBlackStyle();
    }

    @Override
    public void initData() {
        setTitle("隐私设置");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and onViewClicked to the views; the fields stay null until
        // this call returns.
        ButterKnife.bind(this);
    }

    /**
     * Both images share one handler; the switch picks which flag to invert, so a second tap
     * restores the first state.
     */
    @OnClick({R.id.ivMoney, R.id.ivSell})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivMoney:
                ivMoney.setSelected(!ivMoney.isSelected());
                break;
            case R.id.ivSell:
                ivSell.setSelected(!ivSell.isSelected());
                break;
        }
    }
}
