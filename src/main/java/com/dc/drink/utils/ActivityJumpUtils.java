package com.dc.drink.utils;

import android.content.Context;
import android.content.Intent;

import com.dc.drink.model.Mall;
import com.dc.drink.ui.activity.MallDetailActivity;
import com.dc.drink.ui.activity.WebViewActivity;

import app.common.AppConstants;
import app.common.BuildConfig;

/**
 * Starts screens by what they show. Each member opens the screen its name names.
 */
public class ActivityJumpUtils {
    /** The user agreement (1) and the privacy policy (2), pages of the backend. */
    public static final String PROTOCOL_URL = BuildConfig.API_BASE_URL + "pages/protocol.html";
    public static final String PRIVACY_URL = BuildConfig.API_BASE_URL + "pages/privacy.html";
    /** The customer-service page of the backend. */
    public static final String SERVICE_URL = BuildConfig.API_BASE_URL + "pages/service.html";

    /** Opens the agreement page: 1 the user agreement, 2 the privacy policy. */
    public static void toProtocolActivity(Context context, int type) {
        context.startActivity(WebViewActivity.createIntent(context, type == 2 ? PRIVACY_URL : PROTOCOL_URL));
    }

    /** Opens the detail page of a goods item. */
    public static void toMallDetail(Context context, Mall mall) {
        context.startActivity(MallDetailActivity.newIntent(context, mall.getId()));
    }

    /** Opens QQ, where the user pastes the link that was copied for it. */
    public static void toQQ(Context context, String link) {
        openApp(context, AppConstants.QQ_PACKAGE);
    }

    /** Opens QQ for its QZone, where the user pastes the copied link. */
    public static void toQQZone(Context context, String link) {
        openApp(context, AppConstants.QQ_PACKAGE);
    }

    /** Opens WeChat, where the user pastes the copied link to a friend. */
    public static void toWechat(Context context, String link) {
        openApp(context, AppConstants.WECHAT_PACKAGE);
    }

    /** Opens WeChat, where the user pastes the copied link to Moments. */
    public static void toWechatCircle(Context context, String link) {
        openApp(context, AppConstants.WECHAT_PACKAGE);
    }

    private static void openApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) context.startActivity(intent);
    }

    /** Opens customer service (the callers pass no message yet). */
    public static void toServiceActivity(Context context, String msg) {
        context.startActivity(WebViewActivity.createIntent(context, SERVICE_URL));
    }
}
