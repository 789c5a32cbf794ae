/*
 * Shows a market quote passed in the intent and shares it as a web link. initData reads the quote
 * and fills in the title, price and change. onClick builds the shared card from the same fields,
 * so both the text and the share depend on initData having run first.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.model.PmMarket;
import com.dc.drink.utils.ShareUtils;
import com.dc.jiuchengjiu.R;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares one market quote: shows its year, series, the latest price and the change, and shares the
 * quote's page to WeChat or Moments.
 */
public class MarketShareActivity extends BaseTitleActivity {
    public PmMarket market;

    public static Intent newIntent(Context context, PmMarket market) {
        Intent intent = new Intent(context, MarketShareActivity.class);
        // This is the same key initData reads the quote back with.
        intent.putExtra("act_key_market", market);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_market_share;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText("行情分享");
        findViewById(R.id.tvWechat).setOnClickListener(this);
        findViewById(R.id.tvCircle).setOnClickListener(this);
    }

    @Override
    public void initData() {
        market = (PmMarket) getIntent().getSerializableExtra("act_key_market");
        ((TextView) findViewById(R.id.tvTitle)).setText(market.getYear() + "年 " + market.getMode());
        ((TextView) findViewById(R.id.tvPrice)).setText("¥" + market.getAdvprice2());
        TextView tvChange = findViewById(R.id.tvChange);
        tvChange.setText(market.getTrend_sign_price());
        // A sign of "-" colours the change green; any other value, including none, colours it red.
        tvChange.setTextColor(ColorUtils.getColor("-".equals(market.getSign()) ? R.color.color_status_green : R.color.home_tab_red));
    }

    @Override
    public void onClick(View v) {
        // The base class gets the click first.
        super.onClick(v);
        if (v.getId() == R.id.tvWechat || v.getId() == R.id.tvCircle) {
            UMWeb web = new UMWeb(market.getUrl());
            web.setTitle(market.getYear() + "年 " + market.getMode());
            // The card text is the price and the change: "¥1200 +50" when advprice2 is 1200 and
            // the trend text is +50.
            web.setDescription("¥" + market.getAdvprice2() + " " + market.getTrend_sign_price());
            // The WeChat button shares to a friend. The Moments button, the only other view that
            // reaches here, shares to Moments.
            ShareUtils.shareWeb(this, web, v.getId() == R.id.tvWechat ? ShareUtils.SHARE_WECHAT : ShareUtils.SHARE_PYQ);
        }
    }
}
