/*
 * Static screen with a header image and a title bar drawn under a transparent, translucent status
 * bar. initView sizes both from the screen width and the status-bar height, and the back area
 * closes the activity.
 */
package com.dc.drink.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dc.drink.base.activity.BaseActivity;
import com.dc.drink.utils.view.ScreenBangUtil;
import com.dc.jiuchengjiu.R;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;

public class MerchantZmlActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_zml;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBarTextColor(STATUS_TEXT_LIGHT);
        // The root does not fit system windows, so the layout extends behind the status bar to
        // match translucentStatusBar and the transparent color below.
        getRootView().setFitsSystemWindows(false);
        ImageView ivTop = findViewById(R.id.ivTop);
        RelativeLayout ivBack = findViewById(R.id.ivBack);
        LinearLayout layoutTitle = findViewById(R.id.layoutTitle);

        LinearLayout.LayoutParams layoutTitleLayoutParams = (LinearLayout.LayoutParams) layoutTitle.getLayoutParams();
        // The title bar is 50dp plus the header height from ScreenBangUtil, and that same height
        // is its top padding, so its content sits below the status bar.
        layoutTitleLayoutParams.height = ScreenBangUtil.getPhoneHeaderHeight(mContext) + SizeUtils.dp2px(50.0F);
        layoutTitle.setLayoutParams(layoutTitleLayoutParams);
        layoutTitle.setPadding(0,ScreenBangUtil.getPhoneHeaderHeight(mContext),0,0);


        LinearLayout.LayoutParams ivBannerLayoutParams = (LinearLayout.LayoutParams) ivTop.getLayoutParams();
        // Keeps a 638:408 width-to-height ratio over the screen width minus 50dp; multiplying
        // before dividing avoids integer truncation, e.g. 930 px wide gives 930 * 408 / 638 = 594.
        ivBannerLayoutParams.height = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(50.0F)) * 408 / 638;
        ivTop.setLayoutParams(ivBannerLayoutParams);


        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    public boolean translucentStatusBar() {
        return true;
    }

    @Override
    public int setStatusBarColor() {
        return getResources().getColor(R.color.transparent);
    }
}
