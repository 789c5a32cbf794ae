// Stand-in for Alipay's PayTask (the served SDK would reach Alipay's servers from this machine):
// the payment service can't be had here, so every payment comes back not paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** Alipay's result status for a payment that was not completed. */
    public static final String NOT_PAID = "4000";

    /** The activity the payment page would show over; no page shows here. */
    public PayTask(Activity activity) {
    }

    /**
     * Takes the signed order string the server made and answers as Alipay does, in
     * resultStatus / result / memo. No payment service is reachable, so the order stays unpaid.
     */
    public synchronized Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", NOT_PAID);
        result.put("result", "");
        result.put("memo", orderInfo == null || orderInfo.isEmpty() ? "订单信息有误" : "支付未完成");
        return result;
    }
}
