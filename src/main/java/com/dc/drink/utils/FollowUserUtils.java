package com.dc.drink.utils;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.dc.drink.base.model.EventMsg;
import com.dc.drink.model.FollowBean;
import com.dc.drink.model.TopicZan;

import org.json.JSONObject;

import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;

/**
 * Following community users and liking posts. The new state goes to every screen that shows it:
 * event 21 (a FollowBean) for a follow, 22 (a TopicZan) for a like.
 */
public class FollowUserUtils {

    /** Follows (follow true) or unfollows the user; position is the row it was asked from. */
    public static void followTopicUser(Context context, String userId, boolean follow, int position) {
        ApiRequests.followUser(userId, follow, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                JSONObject json = parse(context, response);
                if (json != null) {
                    EventBusUtil.sendEvent(new EventMsg<>(EventMsg.CODE_REFRESH_USER_FOLLOW_STATUS,
                            new FollowBean(userId, 1, follow, position)));
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showShort(e.getMessage());
            }
        });
    }

    /** Likes (zan true) or unlikes the post that has zanNum likes now; position is its row. */
    public static void topicZan(Context context, String id, boolean zan, int zanNum, int position) {
        ApiRequests.likeCircle(id, zan, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                JSONObject json = parse(context, response);
                if (json != null) {
                    TopicZan topicZan = new TopicZan();
                    topicZan.setId(id);
                    topicZan.setZan(zan);
                    topicZan.setZanNum(zan ? zanNum + 1 : Math.max(0, zanNum - 1));
                    topicZan.setPosition(position);
                    EventBusUtil.sendEvent(new EventMsg<>(EventMsg.CODE_REFRESH_TOPIC_ZAN_STATUS, topicZan));
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showShort(e.getMessage());
            }
        });
    }

    /** The reply when it says done; else null, its message shown. */
    private static JSONObject parse(Context context, String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (AppUtils.requestSucceed(context, json.optInt("status"))) {
                return json;
            }
            ToastUtils.showShort(json.optString("msg"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
