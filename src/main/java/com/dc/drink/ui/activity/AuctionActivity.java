/*
 * Hosts the auction screen: the layout is a bare fragment container that AuctionFragment fills,
 * the status bar is made transparent with dark text so content runs beneath it, and entering and
 * leaving the screen are reported under one shared key.
 */
package com.dc.drink.ui.activity;

import android.os.Bundle;

import com.dc.drink.base.activity.BaseActivity;
import com.dc.drink.ui.fragment.AuctionFragment;
import com.dc.drink.utils.UserActionUtils;
import com.dc.jiuchengjiu.R;

/**
 * @Description: 拍卖
 */

public class AuctionActivity extends BaseActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBarTextColor(STATUS_TEXT_DARK);
        // With system-window fitting off, the root view gets no inset padding, so the layout
        // itself extends under the transparent status bar.
        getRootView().setFitsSystemWindows(false);

    }

    @Override
    public void initData() {
        // replace rather than add, so a repeated call still leaves a single fragment in the
        // container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, AuctionFragment.newInstance("")).commit();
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
    public void onResume() {
        super.onResume();
        // actIn here and actOut in onPause use the same key, so each visible period is bracketed
        // by one pair of calls.
        UserActionUtils.actIn("shop/pmai");
    }

    @Override
    public void onPause() {
        super.onPause();

        UserActionUtils.actOut("shop/pmai");
    }
}
