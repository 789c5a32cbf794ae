package com.dc.drink.utils;

import android.content.Context;
import android.content.Intent;

import com.dc.drink.model.ArticleItem;
import com.dc.drink.model.Mall;
import com.dc.drink.model.Order;
import com.dc.drink.ui.activity.MallDetailActivity;
import com.dc.drink.ui.activity.TopicImageDetailActivity;
import com.dc.drink.ui.activity.TopicVideoDetailActivity;
import com.dc.drink.ui.activity.UserInfoTopicActivity;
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

    /** Opens the agreement page: 1 the user agreement, 2 the privacy policy. */
    public static void toProtocolActivity(Context context, int type) {
        context.startActivity(WebViewActivity.createIntent(context, type == 2 ? PRIVACY_URL : PROTOCOL_URL));
    }

    /** Opens the detail page of a goods item. */
    public static void toMallDetail(Context context, Mall mall) {
        context.startActivity(MallDetailActivity.newIntent(context, mall.getId()));
    }

    /**
     * Opens the detail page of a purchase order. It is named, not linked: that page comes into
     * the build with MainActivity, whose compile cycle it is in.
     */
    public static void toOrderDetail(Context context, Order order) {
        toOrderDetail(context, 2, order.getOrder_id());
    }

    /** Opens the detail page of an order by its id (the unpaid-order screen passes type 2). */
    public static void toOrderDetail(Context context, int type, String orderId) {
        Intent intent = new Intent().setClassName(context, "com.dc.drink.ui.activity.OrderDetailActivity");
        context.startActivity(intent.putExtra("orderId", orderId));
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

    /** Opens a post: video posts (article_type 1) in the video page, the others in the image/text page. */
    public static void toTopicDetailActivity(Context context, ArticleItem item) {
        context.startActivity(item.getArticleType() == 1 ? TopicVideoDetailActivity.createIntent(context, item.getId())
                : TopicImageDetailActivity.createIntent(context, item.getId()));
    }

    /** Opens a community user's page. */
    public static void toTopicUserInfo(Context context, String userId) {
        context.startActivity(UserInfoTopicActivity.createIntent(context, userId));
    }
}
