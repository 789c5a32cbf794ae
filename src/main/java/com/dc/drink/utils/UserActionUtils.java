/*
 * Reports user actions to the server through ApiRequests.getRecordsByAction. actIn, actOut and
 * actClick send the action codes "1", "2" and "3" with a page key string from the constants here.
 * Both callbacks are empty, so results and errors are discarded and callers get no feedback. The
 * get*Type mappers turn category ids, given as strings or ints, into those page keys. Any
 * unmatched id falls back to a default key.
 */
package com.dc.drink.utils;

import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;

public class UserActionUtils {

    /**
     * Page keys are slash-separated strings passed as the type argument to the act* methods. The
     * hq, shop and jm groups match the getHqType, getShopType and getSell*Type mappers.
     */
    public static final String HQ_INDEX = "hq/index";
    public static final String HQ_GZ = "hq/gz";
    public static final String HQ_PM = "hq/pm";
    public static final String HQ_SX = "hq/sx";
    public static final String HQ_CN = "hq/cn";
    public static final String HQ_QT = "hq/qt";

    public static final String SHOP_INDEX = "shop/index";
    public static final String SHOP_DB = "shop/db";
    public static final String SHOP_J_PMAI = "shop/m_j_pmai";
    public static final String SHOP_M_SX = "shop/m_sx";
    public static final String SHOP_M_RX = "shop/m_rx";
    public static final String SHOP_PMAO = "shop/pmao";
    public static final String SHOP_SX = "shop/sx";
    public static final String SHOP_1499 = "shop/1499";
    public static final String SHOP_CN = "shop/cn";
    public static final String SHOP_QT = "shop/qt";
    public static final String SHOP_ZCTJ = "shop/zctj";
    public static final String SHOP_SXIN = "shop/sxin";
    public static final String SHOP_JL = "shop/jl";
    public static final String SHOP_PMAI = "shop/pmai";

    public static final String JM_JM = "jm/jm";
    public static final String JM_GJ = "jm/gj";
    public static final String JM_JDING = "jm/jding";

    public static final String JM_JMD = "jm/jmd";
    public static final String JM_GJD = "jm/gjd";
    public static final String JM_JDINGD = "jm/jdingd";

    public static final String JM_INDEX = "jm/index";

    // 开启APP
    public static final String APP_OPEN = "open";
    // 关闭APP
    public static final String APP_CLOSE = "close";

    /**
     * 进入
     */
    public static void actIn(String type) {
        // Action code "1" marks entering a page. The response and any ApiException are ignored.
        ApiRequests.getRecordsByAction("1", type, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String result) {

            }

            @Override
            public void onError(ApiException error) {

            }
        });
    }

    /**
     * 退出
     */
    public static void actOut(String type) {
        // Action code "2", with the same ignored callback as actIn.
        ApiRequests.getRecordsByAction("2", type, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String result) {

            }

            @Override
            public void onError(ApiException error) {

            }
        });
    }

    /**
     * 点击
     */
    public static void actClick(String type) {
        // Action code "3", with the same ignored callback as actIn.
        ApiRequests.getRecordsByAction("3", type, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String result) {

            }

            @Override
            public void onError(ApiException error) {

            }
        });
    }

    /**
     * Comparing the literal against the argument is null-safe, so a null type returns HQ_INDEX.
     * Example: "6" returns "hq/pm", and "7" returns "hq/index".
     */
    public static String getHqType(String type) {
        if ("999".equals(type)) {
            return UserActionUtils.HQ_GZ;
        } else if ("6".equals(type)) {
            return UserActionUtils.HQ_PM;
        } else if ("9".equals(type)) {
            return UserActionUtils.HQ_SX;
        } else if ("10".equals(type)) {
            return UserActionUtils.HQ_CN;
        } else if ("11".equals(type)) {
            return UserActionUtils.HQ_QT;
        } else {
            return UserActionUtils.HQ_INDEX;
        }
    }

    /**
     * Only "5", "9", "10" and "11" map to specific keys. Anything else, including null, returns
     * "shop/index". Example: "9" returns "shop/sx".
     */
    public static String getShopType(String type) {
        if ("5".equals(type)) {
            return UserActionUtils.SHOP_PMAO;
        } else if ("9".equals(type)) {
            return UserActionUtils.SHOP_SX;
        } else if ("10".equals(type)) {
            return UserActionUtils.SHOP_CN;
        } else if ("11".equals(type)) {
            return UserActionUtils.SHOP_QT;
        } else {
            return UserActionUtils.SHOP_INDEX;
        }
    }

    /**
     * Example: 1 returns "jm/gj" and 2 returns "jm/jding". Both 3 and any other value return
     * "jm/jm".
     */
    public static String getSellType(int type) {
        if (type == 1) {
            return UserActionUtils.JM_GJ;
        } else if (type == 2) {
            return UserActionUtils.JM_JDING;
        } else if (type == 3) {
            return UserActionUtils.JM_JM;
        } else {
            return UserActionUtils.JM_JM;
        }
    }

    /**
     * Uses the same int ids as getSellType but returns the d-suffixed keys. Example: 1 returns
     * "jm/gjd", and both 3 and any unmatched value return "jm/jmd".
     */
    public static String getSellPubType(int type) {
        if (type == 1) {
            return UserActionUtils.JM_GJD;
        } else if (type == 2) {
            return UserActionUtils.JM_JDINGD;
        } else if (type == 3) {
            return UserActionUtils.JM_JMD;
        } else {
            return UserActionUtils.JM_JMD;
        }
    }
}
