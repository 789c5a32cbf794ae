/*
 * Shows one news article in a WebView, with a share action in the title bar. createIntent stores
 * the article address under a key that initData reads back. initData closes the screen with a
 * toast when that value is empty or not a network URL; otherwise loadPage loads it into the
 * WebView set up in initView. fetchNewsDetail requests article data, stores a parsed NewsDetail in
 * news and then calls loadPage, which loads the same address again.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.model.NewsDetail;
import com.dc.drink.ui.dialog.SharePop;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.jiuchengjiu.R;

import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;

import org.json.JSONObject;

public class NewsDetailActivity extends BaseTitleActivity {

    @BindView(R.id.webView)
    public WebView mWebView;

    public String newsId;
    public NewsDetail news;

    /**
     * The extra key written here must match the one read in initData. The value is used directly
     * as the page URL.
     */
    public static Intent createIntent(Context mContext, String newsId) {
        Intent intent = new Intent(mContext, NewsDetailActivity.class);
        intent.putExtra("act_key_newsid", newsId);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return com.dc.jiuchengjiu.R.layout.activity_news_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setRightText("分享");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            mWebView.getSettings().setLoadsImagesAutomatically(false);
        }
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setUseWideViewPort(false);
        webSettings.setSupportZoom(false);


        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.supportMultipleWindows();
        webSettings.setAllowFileAccess(false);
        webSettings.setNeedInitialFocus(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    @Override
    public void initData() {
        newsId = getIntent().getStringExtra("act_key_newsid");
        if (TextUtils.isEmpty(newsId) || !URLUtil.isNetworkUrl(newsId)) {
            showToast("详情获取异常");
            finish();
            // Returns so that loadPage is not reached after finish has been requested.
            return;
        }
        loadPage();
    }

    @Override
    public void onRightClickHandled(View rightView) {
        // Runs the base title-bar handling first, then opens the share popup.
        super.onRightClickHandled(rightView);
        new SharePop(mContext).setUrl("http://m.shop.example/").show();
    }

    private void fetchNewsDetail() {
        ApiRequests.getNewsDetail(newsId, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    // A status that is not a success leaves news and the page unchanged.
                    if (AppUtils.requestSucceed(mContext, status)) {
                        NewsDetail detail = GsonUtils.jsonToBean(jsonObject.optString("data"), NewsDetail.class);
                        // A null result from jsonToBean is ignored, so news keeps its previous
                        // value.
                        if (detail != null) {
                            news = detail;
                            loadPage();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                showError();
            }

        });
    }

    /**
     * Loads newsId as the page address. The contents of news are not read here.
     */
    private void loadPage() {
        mWebView.loadUrl(newsId);
    }
}
