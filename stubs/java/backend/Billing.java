// Stand-in for the app's backend, which can't be had: payments of the billing services (Alipay,
// WeChat Pay) for what is not a mall order (a return's shipping fee, a balance top-up).
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HexFormat;

/**
 * Opens a payment (collection payments, as OrderRoutes: trade_no, order_id, userId, channel,
 * amount, status "unpaid") and answers what the app hands to the SDK: Alipay's order string in
 * data (pay_type "2"), else WeChat's signed request. Only the billing service marks a payment
 * paid; the routes that own the order_id read it back.
 */
final class Billing {
    private static final SecureRandom RANDOM = new SecureRandom();

    private Billing() {
    }

    static JsonObject pay(Request req, String orderId, String amount, String payType) {
        JsonObject pay = new JsonObject();
        pay.addProperty("trade_no", "T" + orderId + "-" + hex(6));
        pay.addProperty("order_id", orderId);
        pay.addProperty("userId", Store.text(req.requireUser(), "userId"));
        pay.addProperty("channel", "2".equals(payType) ? "alipay" : "wechat");
        pay.addProperty("amount", amount);
        pay.addProperty("status", "unpaid");
        req.store.list("payments").add(pay);
        if ("2".equals(payType)) {
            JsonObject r = Reply.ok();
            r.addProperty("data", "method=alipay.trade.app.pay&out_trade_no=" + Store.text(pay, "trade_no")
                    + "&total_amount=" + amount + "&subject=" + orderId);
            return r;
        }
        JsonObject data = new JsonObject();
        data.addProperty("appid", "wx0standin0app0id");
        data.addProperty("partnerid", "1900000000");
        data.addProperty("prepayid", Store.text(pay, "trade_no"));
        data.addProperty("package", "Sign=WXPay");
        data.addProperty("noncestr", hex(16));
        data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        data.addProperty("sign", md5(data.toString() + "standin-merchant-key").toUpperCase());
        return Reply.ok(data);
    }

    /** True when a payment of orderId is marked paid. */
    static boolean paid(Store store, String orderId) {
        return !store.where("payments", p -> orderId.equals(Store.text(p, "order_id")) && "paid".equals(Store.text(p, "status"))).isEmpty();
    }

    private static String hex(int n) {
        byte[] b = new byte[n];
        RANDOM.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    private static String md5(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
