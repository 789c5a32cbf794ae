/*
 * A generic event envelope that pairs an int code with an optional payload of type T, so one
 * message type can carry many kinds of notification. A receiver compares code against the public
 * int constants below to decide how to react, and reads data as whatever type that code implies.
 * Both setters return the same instance, so a message can be built with chained calls.
 */
package com.dc.drink.base.model;

/**
 * 通用事件
 */
public class EventMsg<T> {

    /**
     * Receivers compare this by value against the constants. The no-arg constructor leaves it at
     * 0, which matches none of the codes declared here.
     */
    public int code;  //事件Code

    /**
     * Stays null when a constructor without data is used. Nothing in this class ties a code to a
     * payload type, so sender and receiver must agree on it.
     */
    public T data;

    public static final int CODE_ADDRESS_REFRESH = 51;  //地址信息变更
    public static final int CODE_DJJ_CLICK = 52;  //代驾师搜索事件
    public static final int CODE_FILTRATE = 53;  //筛选 代驾师，酒店
    public static final int CODE_HOME_MALL_LIST_REFRESH = 54;  // 主页刷新加载全部条目

    public static final int CODE_REFRESH_INVOICE_LIST = 56;  //刷新发票列表
    public static final int CODE_ORDER_DELETE = 57;  //订单删除
    public static final int CODE_REFRESH_MSG_DOT = 72;    //刷新消息红点
    public static final int CODE_HOME_MALL_BOTTOM = 71;    //滑动到商城列表底部
    public static final int CODE_REFRESH_CART_DOT = 73;    //刷新购物车红点
    public static final int CODE_H5_TO_NEWS = 80;
    /**
     * The payment codes are written in hex and sit far from the small decimal codes. For example,
     * 0x1123 is 4387 and 0x1124 is 4388.
     */
    public static final int PAY_ALI_SUCCESS = 0x1123;  //支付宝支付成功
    public static final int PAY_ALI_FAIL = 0x1132;  //支付宝支付失败
    public static final int PAY_WECHAT_SUCCESS = 0x1124;  //微信支付成功
    public static final int PAY_WECHAT_FAIL = 0x1144;  //微信支付失败
    public static final int CODE_REFRESH_LOGIN_STATUS = 18;  //刷新登录状态
    public static final int CODE_REFRESH_FAV_STATUS = 19;  //刷新收藏状态
    public static final int CODE_REFRESH_VIDEO_FAV_STATUS = 20;  //刷新视频收藏状态
    public static final int CODE_REFRESH_USER_FOLLOW_STATUS = 21;  //刷新用户关注状态
    public static final int CODE_REFRESH_USER_DATA = 70;  //刷新用户信息
    public static final int CODE_REFRESH_TOPIC_ZAN_STATUS = 22;  //刷新圈子点赞状态
    public static final int CODE_REFRESH_VIDEO_COMMENT_STATUS = 23;  //刷新视频评论状态
    public static final int CODE_REFRESH_VIDEO_DELETE = 24;  //刷新视频删除状态
    public static final int CODE_REFRESH_AD_STATUS = 34;  //刷新开屏广告状态
    public static final int CODE_LOGIN_SUCCESSFUL = 16;  //登录成功状态
    public static final int CODE_LOGOUT_SUCCESSFUL = 17;  //退出登录状态
    public static final int CODE_TO_MAIN_ACTIVITY = 32;  //跳转MainActivity
    public static final int CODE_NEW_USER = 35;  //新用户
    public static final int CODE_PIC_POSITION = 36;  //图片浏览页面选中位置通知
    public static final int CODE_COMMENT_DELETE = 37;  //删除评论
    public static final int CODE_HOME_TIKTOK_SHOW = 39;  // 首页tiktok显示事件
    public static final int CODE_TIKTOK_SELECTED = 40;  // tiktok被视图引擎选中
    public static final int  MARKET_FAV_SUCCESS = 81;  //  market_fav_success
    /**
     * 0x52 is 82 in decimal, one above MARKET_FAV_SUCCESS at 81. Check a new code against both the
     * hex and the decimal values so that it does not reuse an existing one.
     */
    public static final int MARKET_FAV_EMPTY = 0x52;  // 收藏夹数量为0
    public static final int CODE_REFRESH_PUBLISH_STATUS = 144;  //刷新定制酒发布状态

    public static final int CODE_ORDER_ADDRESS_REFRESH = 64;     // 商城列表中，地址变动，刷新引动
    public static final int CODE_ORDER_SURE = 65; //确认订单
    public static final int CODE_ORDER_CANCEL = 68; //订单取消
    public static final int CODE_ORDER_TIME_OUT = 69; //订单超时


    /**
     * These five hex codes are 85 through 89. Note that 0x58 is declared after 0x59.
     */
    public static final int CHANGE_ACCOUNT_TYPE = 0x55;  //  切换账户
    public static final int REFRESH_ONLINE_REVIEW = 0x56;  //  刷新线上请求
    public static final int REFRESH_MERCHANT_ORDER = 0x57;  //  刷新超市订单
    public static final int CODE_MAIN_TO_SEAL = 0x59;  //  主页进去热封页
    public static final int CODE_MAIN_TO_MALL = 0x58;  //  主页进去商城


    public EventMsg() {

    }

    public EventMsg(int code) {
        this.code = code;
    }

    public EventMsg(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns the raw EventMsg type, so a chained call gives back an EventMsg without its type
     * argument.
     */
    public EventMsg setCode(int code) {
        this.code = code;
        return this;
    }

    public T getData() {
        return data;
    }

    /**
     * Replaces the payload on the same instance and returns that instance for chaining.
     */
    public EventMsg setData(T data) {
        this.data = data;
        return this;
    }

}
