/*
 * Draws the sell home screen under a transparent status bar and sizes its top header from the
 * screen width. initView turns off system-window fitting on the root and instead adds the
 * ScreenBangUtil header height to the header, both as extra height and as top padding, so the
 * header's content sits below that band.
 */
package com.dc.drink.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.dc.drink.base.activity.BaseActivity;
import com.dc.drink.utils.view.ScreenBangUtil;
import com.dc.jiuchengjiu.R;

import com.blankj.utilcode.util.ScreenUtils;

public class SellIndexActivity extends BaseActivity {


    @BindView(R.id.layoutTop)
    public RelativeLayout layoutTop;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sell_index;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBarTextColor(STATUS_TEXT_DARK);
        getRootView().setFitsSystemWindows(false);
        // The cast requires layoutTop to sit directly in a ConstraintLayout; any other parent
        // makes it throw ClassCastException.
        ConstraintLayout.LayoutParams  params= (ConstraintLayout.LayoutParams) layoutTop.getLayoutParams();
        // header keeps a 338:1125 ratio of the screen width, plus room for the status bar
        int layoutTopHeight = ScreenUtils.getScreenWidth() * 338 / 1125;
        params.height =layoutTopHeight+ ScreenBangUtil.getPhoneHeaderHeight(mContext);
        layoutTop.setLayoutParams(params);
        // The top padding equals the height added above, so the 338:1125 area is left for the
        // header's children.
        layoutTop.setPadding(0, ScreenBangUtil.getPhoneHeaderHeight(mContext), 0, 0);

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

    @Override
    public void handleClick(View v) {
        super.handleClick(v);
        switch (v.getId()) {}
    }

}
