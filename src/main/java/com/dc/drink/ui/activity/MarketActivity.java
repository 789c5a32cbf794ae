/*
 * A screen titled "行情" that calls applyBlackStyle while its views are set up and then places a new
 * HomeMarketFragment into fragment_container.
 */
package com.dc.drink.ui.activity;

import android.os.Bundle;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.ui.fragment.HomeMarketFragment;
import com.dc.jiuchengjiu.R;

/**
 * 行情界面
 */
public class MarketActivity extends BaseTitleActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        applyBlackStyle();
        setTitle("行情");
    }

    @Override
    public void initData() {
        // replace removes any fragment already in the container, so a second run would swap in a
        // fresh HomeMarketFragment instead of stacking one on top.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, new HomeMarketFragment())
                .commit();
    }

}
