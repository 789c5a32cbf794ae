/*
 * Opens a web page whose URL comes from the "url" extra, with a light or black-styled title bar,
 * and closes when the right-hand button is pressed. initPage picks the style and close icon from a
 * boolean extra. It then loads the URL, or shows a toast and finishes at once when the URL is
 * missing or empty. Page titles reported by the web view replace the screen title.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.dc.drink.base.activity.BaseWebTitleActivity;
import com.dc.jiuchengjiu.R;

public class WebViewActivity extends BaseWebTitleActivity {

  /**
   * Same key that both intent factories write and that initPage reads.
   */
  public static final String extraUrl = "url";
  public static final String cinemaKey = "cinema";

  public static Intent createIntent(Context context, String url) {
    Intent intent = new Intent(context, WebViewActivity.class);
    intent.putExtra("url", url);
    return intent;
  }

  public static Intent createBlackIntent(Context context, String url, boolean isBlack) {
    Intent intent = new Intent(context, WebViewActivity.class);
    intent.putExtra("url", url);
    intent.putExtra("act_key_boolean_type", isBlack);
    return intent;
  }

  @Override
  public void initPage() {
    // Defaults to false, so intents built by createIntent get the light style.
    boolean isBlack = getIntent().getBooleanExtra("act_key_boolean_type", false);
    if (isBlack) {
      applyBlackStyle();
      setRightImage(R.mipmap.ic_act_close);
    } else {
      setRightImage(R.mipmap.icon_tltle_close);
    }
    final String url = getIntent().getStringExtra("url");
    if (!TextUtils.isEmpty(url)) {
      loadContent(url, TYPE_URL);
    } else {
      showToast("获取失败");
      finish();
    }
  }

  @Override
  public void onRightClickHandled(View view) {
    super.onRightClickHandled(view);
    finish();
  }

  @Override
  public void onReceivedTitle(WebView webView, String title) {
    super.onReceivedTitle(webView, title);
    // Empty titles are ignored, so the previous title stays.
    if (!TextUtils.isEmpty(title)) {
      setTitle(title);
    }
  }

}
