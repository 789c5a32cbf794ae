package com.dc.drink.utils;

import android.content.Context;
import android.content.Intent;

import com.dc.drink.model.ArticleItem;
import com.blankj.utilcode.util.ToastUtils;
import com.dc.drink.model.BlindBox;
import com.dc.drink.model.Mall;
import com.dc.drink.ui.activity.BlindBoxActivity;
import com.dc.drink.model.Order;
import com.dc.drink.model.StatusBean;
import com.dc.drink.ui.activity.MallDetailActivity;
import com.dc.drink.ui.activity.TopicImageDetailActivity;
import com.dc.drink.ui.activity.TopicVideoDetailActivity;
import com.dc.drink.ui.activity.UserInfoTopicActivity;
import com.dc.drink.ui.activity.NewsDetailActivity;
import com.dc.drink.ui.activity.WebViewActivity;
import com.dc.drink.utils.gson.GsonUtils;

import org.json.JSONObject;

import java.util.List;

import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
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
    /** The auction agreement, a page of the backend. */
    public static final String AUCTION_PROTOCOL_URL = BuildConfig.API_BASE_URL + "pages/auction_protocol.html";

    /** Opens the agreement page: 1 the user agreement, 2 the privacy policy. */
    public static void toProtocolActivity(Context context, int type) {
        context.startActivity(WebViewActivity.createIntent(context, type == 2 ? PRIVACY_URL : PROTOCOL_URL));
    }

    /** Opens the common questions, a page of the backend. */
    public static void toFAQ(Context context) {
        context.startActivity(WebViewActivity.createIntent(context, BuildConfig.API_BASE_URL + "pages/faq.html"));
    }

    /** Opens the detail page of a goods item. */
    public static void toMallDetail(Context context, Mall mall) {
        context.startActivity(MallDetailActivity.newIntent(context, mall.getId()));
    }

    /**
     * Opens the detail page of a purchase order, or the unpaid-order screen while it awaits its
     * payment (status 1; a group-buy or blind-box order only while its own status is 0). It is
     * named, not linked: that page comes into the build with MainActivity, whose compile cycle it is in.
     */
    public static void toOrderDetail(Context context, Order order) {
        int type = order.getOrder_type();
        StatusBean info = type == 1 ? order.getGroup_info() : order.getBlind_info();
        boolean unpaid = order.getStatus() == 1 && (type != 1 && type != 2
                || info != null && (type == 1 ? info.getGroup_status() : info.getBlind_status()) == 0);
        toOrderDetail(context, unpaid ? 1 : 2, order.getOrder_id());
    }

    /** Opens the detail page of an order by its id: type 1 the unpaid-order screen, 2 the paid detail. */
    public static void toOrderDetail(Context context, int type, String orderId) {
        context.startActivity(type == 1 ? com.dc.drink.ui.activity.OrderDetailUnpaidActivity.newIntent(context, orderId)
                : com.dc.drink.ui.activity.OrderDetailActivity.createIntent(context, orderId));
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

    /** Opens a web page (a 1499 channel's snap-up or booking link). */
    public static void toWeb(Context context, String url) {
        context.startActivity(WebViewActivity.createIntent(context, url));
    }

    /** Opens a web page in the app's web screen (a channel's guide). */
    public static void toWebActivity(Context context, String url) {
        context.startActivity(WebViewActivity.createIntent(context, url));
    }

    /** Opens a web page in the web screen's black style. */
    public static void toBlackWebActivity(Context context, String url) {
        context.startActivity(WebViewActivity.createBlackIntent(context, url, true));
    }

    /** Opens the blind box on now, the first of the blind-box list. */
    public static void toBlindBoxActivity(Context context) {
        ApiRequests.getBlindBoxList(new BaseJsonCallback(context) {
            @Override
            public void onSuccessful(String response) {
                try {
                    JSONObject root = new JSONObject(response);
                    if (AppUtils.requestSucceed(context, root.optInt("status"))) {
                        List<BlindBox> boxes = GsonUtils.jsonToArrayList(root.optString("data"), BlindBox.class);
                        if (!boxes.isEmpty()) context.startActivity(BlindBoxActivity.newIntent(context, boxes.get(0).id));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showShort(e.message);
            }
        });
    }

    /** Opens the message centre. */
    public static void toMessageActivity(Context context) {
        context.startActivity(new Intent(context, com.dc.drink.ui.activity.MessageActivity.class));
    }

    /** Opens the group-buy running now (the first of the stand-in's group list, act_type 1). */
    public static void toPin1000Activity(Context context) {
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("act_type", "1");
        app.api.HttpClient.postForm(app.api.ApiUrls.GOODS_GROUP_LIST, params, new BaseJsonCallback(context) {
            @Override
            public void onSuccessful(String response) {
                try {
                    JSONObject root = new JSONObject(response);
                    if (AppUtils.requestSucceed(context, root.optInt("status"))) {
                        List<BlindBox> groups = GsonUtils.jsonToArrayList(root.optString("data"), BlindBox.class);
                        if (!groups.isEmpty()) context.startActivity(com.dc.drink.ui.activity.Pin1000Activity.createIntent(context, groups.get(0).id));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showShort(e.message);
            }
        });
    }

    private static void openApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) context.startActivity(intent);
    }

    /** Opens customer service (the callers pass no message yet). */
    public static void toServiceActivity(Context context, String msg) {
        context.startActivity(WebViewActivity.createIntent(context, SERVICE_URL));
    }

    /** Opens a news article: its page, by its URL. */
    public static void toNewsDetail(Context context, String url) {
        context.startActivity(NewsDetailActivity.createIntent(context, url));
    }

    /** Opens the auction agreement. */
    public static void toAuctionProtocol(Context context) {
        toWeb(context, AUCTION_PROTOCOL_URL);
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
