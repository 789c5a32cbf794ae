package com.dc.drink.model;

import com.google.gson.annotations.SerializedName;

/**
 * The WeChat Pay request the server signs for an order, as the WeChat SDK's PayReq takes it.
 */
public class WxPay {
    public String appid;
    public String partnerid;
    public String prepayid;
    @SerializedName("package")
    public String package1;
    public String noncestr;
    public String timestamp;
    public String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackage1() {
        return package1;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
