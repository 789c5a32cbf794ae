package com.dc.drink.base.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dc.jiuchengjiu.R;

/**
 * Base of the web screens: a title bar over a WebView with JavaScript on. Links open inside the
 * view, the page title reaches onReceivedTitle, and initPage then says what to load.
 */
public abstract class BaseWebJsActivity extends BaseTitleActivity {
    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_web;
    }

    public abstract void initPage();

    /** null keeps the default client, which opens links inside the view. */
    public abstract WebViewClient createWebViewClient();

    /** null keeps the default client, which hands the page title to onReceivedTitle. */
    public abstract WebChromeClient createWebChromeClient();

    public void onReceivedTitle(WebView webView, String title) {
    }

    @Override
    public void initData() {
        webView = findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        WebViewClient viewClient = createWebViewClient();
        webView.setWebViewClient(viewClient != null ? viewClient : new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return !(url.startsWith("http://") || url.startsWith("https://"));
            }
        });
        WebChromeClient chromeClient = createWebChromeClient();
        webView.setWebChromeClient(chromeClient != null ? chromeClient : new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                BaseWebJsActivity.this.onReceivedTitle(view, title);
            }
        });
        initPage();
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
