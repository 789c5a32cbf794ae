/*
 * Sends image or web content to a social platform through a UMeng ShareAction. An int share-type
 * constant picks the platform. Each action is built with the same static shareListener, which
 * prints each lifecycle event to stdout. On errors whose message contains "2008", the listener
 * also shows a toast.
 */
package com.dc.drink.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import com.blankj.utilcode.util.ToastUtils;

public class ShareUtils {
    public static final int SHARE_WECHAT = 1;   // 微信
    public static final int SHARE_PYQ = 2;   // 朋友圈
    public static final int SHARE_QQ = 3;       // qq
    public static final int SHARE_QQ_ZONE = 4;   // qq空间

    /**
     * Only SHARE_WECHAT and SHARE_PYQ reach share(). Any other type, including SHARE_QQ and
     * SHARE_QQ_ZONE, builds the action and returns without sharing anything.
     */
    public static void shareImage(Activity context, UMImage image, final int shareType) {
        ShareAction action = new ShareAction(context)
                .setCallback(shareListener).withMedia(image);

        switch (shareType) {
            case SHARE_WECHAT:
                action.setPlatform(SHARE_MEDIA.WEIXIN).share();
                break;
            case SHARE_PYQ:
                action.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share();
                break;
        }
    }

    /**
     * Handles all four share-type constants. An unmatched value falls out of the switch, so
     * nothing is shared.
     */
    public static void shareWeb(Activity context, UMWeb web, final int shareType) {
        ShareAction action = new ShareAction(context)
                .setCallback(shareListener).withMedia(web);

        switch (shareType) {
            case SHARE_WECHAT:
                action.setPlatform(SHARE_MEDIA.WEIXIN).share();
                break;
            case SHARE_PYQ:
                action.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share();
                break;
            case SHARE_QQ:
                action.setPlatform(SHARE_MEDIA.QQ).share();
                break;
            case SHARE_QQ_ZONE:
                action.setPlatform(SHARE_MEDIA.QZONE).share();
                break;
        }
    }


    /**
     * A single static listener is used by both share methods. Because the field is public and not
     * final, assigning it changes the callbacks for every later share.
     */
    public static UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            System.out.println("===========测试测试测试=============");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            System.out.println("===========测试测试测试222222222=============");

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            System.out.println("===========错误: " + throwable.getMessage() + "=============");

            String message = throwable.getMessage();
            // getMessage() can be null, and this guard skips that case. Only messages containing
            // "2008" reach ToastUtils.showShort with the not-installed text; other errors are just
            // printed.
            if (!TextUtils.isEmpty(message)) {
                if (message.contains("2008")) {
                    ToastUtils.showShort("没有安装应用");
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            System.out.println("===========取消=============");
        }
    };
}
