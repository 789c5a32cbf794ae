/*
 * Adds loadContent, which either renders a string as HTML or loads it as a URL, chosen by one of
 * two type constants. initView does nothing, and both client factories return null.
 */
package com.dc.drink.base.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

public abstract class BaseWebTitleActivity extends BaseWebJsActivity {

    public static final int TYPE_DATA = 964;
    public static final int TYPE_URL = 556;

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    public void loadContent(String content, int contentType) {
        // A contentType other than TYPE_DATA or TYPE_URL loads nothing.
        if (TYPE_DATA == contentType) {
            webView.loadData(content, "text/html; charset=UTF-8", null);
        } else if (TYPE_URL == contentType) {
            webView.loadUrl(content);
        }
    }

    @Override
    public WebViewClient createWebViewClient() {
        return null;
    }

    @Override
    public WebChromeClient createWebChromeClient() {
        return null;
    }

    @Override
    public void initData() {
        super.initData();
    }
}
