// Stand-in for the app's backend, which can't be had: refund reasons and the refund of an order.
package backend;

import app.api.ApiUrls;
import com.google.gson.JsonObject;

/**
 * Collections refund_reasons (id, title) and refunds (order_id, userId, price, des): the refund
 * of an order, as the seller's side of the backend granted it.
 */
final class RefundRoutes {
    private RefundRoutes() {
    }

    static void register(BackendServer s) {
        s.on(ApiUrls.REASON_LIST, RefundRoutes::reasons);
        s.on(ApiUrls.BACK_FEE_DETAIL, RefundRoutes::detail);
    }

    private static JsonObject reasons(Request req) {
        JsonObject r = Reply.ok();
        r.add("list", Store.array(req.store.list("refund_reasons")));
        return r;
    }

    /** The refund of the user's order: its goods, the amount refunded and what was said. */
    private static JsonObject detail(Request req) {
        String userId = Store.text(req.requireUser(), "userId");
        JsonObject o = OrderRoutes.order(req, userId);
        JsonObject refund = req.store.find("refunds", "order_id", Store.text(o, "order_id"));
        if (refund == null) throw Reply.fail("该订单没有退款");
        JsonObject d = new JsonObject();
        d.addProperty("order_id", Store.text(o, "order_id"));
        d.addProperty("goods_title", Store.text(o.getAsJsonArray("goods_list").get(0).getAsJsonObject(), "goods_name"));
        d.addProperty("price", Store.text(refund, "price"));
        d.addProperty("des", Store.text(refund, "des"));
        return Reply.ok(d);
    }
}
