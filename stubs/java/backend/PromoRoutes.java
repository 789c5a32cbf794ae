// Stand-in for the app's backend, which can't be had: the promotions — blind boxes, the thousand-
// person group-buys (拼团), their activity orders and balances, and the new-user coupon bag.
package backend;

import app.api.ApiUrls;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HexFormat;
import java.util.List;

/**
 * Collections: blind_boxes (id, goods_title, pic, pics, price the deposit, balance, balance_des,
 * stock, balance_from and end_at in epoch seconds), groups (id = the id of the goods offered,
 * price of a place, balance the winner pays, p_num places, least_num, stock the places left,
 * start_at, end_at, lucky_user the userId the operator drew), coupon_bag (coupon_id, name, value,
 * min, des, days valid, kind 0 mall coupon into coupons / 1 recycling coupon into recycle_coupons).
 *
 * <p>An activity order is an order of OrderRoutes with order_type 1 (group) or 2 (blind box) and
 * act_id: placing it takes a place or a box from stock, cancelling puts it back, its deposit is
 * paid like any order. A user has one live (unpaid or paid) order per activity. The balance
 * (a blind box's once balance_from has come, a group's for its winner) is paid on the same order:
 * a payment with balance true; paid, it sets balance_paid.
 */
final class PromoRoutes {
    static final int GROUP = 1, BLIND = 2;
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy.MM.dd");

    private PromoRoutes() {
    }

    static void register(BackendServer s) {
        s.on(ApiUrls.BLIND_BOX_DETAIL, PromoRoutes::blindBox);
        s.on(ApiUrls.GOODS_GROUP_LIST, PromoRoutes::blindBoxes);
        s.on(ApiUrls.GOODS_GROUP_DETAIL, PromoRoutes::group);
        s.on(ApiUrls.ACTIVITY_ADD_SUBMIT, PromoRoutes::preview);
        s.on(ApiUrls.JOIN_GROUP, req -> place(req, GROUP, req.required("group_id")));
        s.on(ApiUrls.ADD_BLIND_ORDER, req -> place(req, BLIND, req.required("blind_id")));
        s.on(ApiUrls.ACTIVITY_ALIPAY, req -> OrderRoutes.alipay(OrderRoutes.payment(req, "alipay")));
        s.on(ApiUrls.ACTIVITY_WX_PAY, req -> OrderRoutes.wechat(OrderRoutes.payment(req, "wechat")));
        s.on(ApiUrls.BALANCE_ORDER_DETAIL, PromoRoutes::balance);
        s.on(ApiUrls.ACTIVITY_ALIPAY_BALANCE, req -> OrderRoutes.alipay(balancePayment(req, "alipay")));
        s.on(ApiUrls.ACTIVITY_WX_PAY_BALANCE, req -> OrderRoutes.wechat(balancePayment(req, "wechat")));
        s.on(ApiUrls.COUPON_LIST, PromoRoutes::couponBag);
        s.on(ApiUrls.RECEIVE_COUPON, PromoRoutes::receive);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String collection(int type) {
        return type == GROUP ? "groups" : "blind_boxes";
    }

    /** The blind box or group of an activity order. */
    static JsonObject activity(Store store, JsonObject order) {
        return store.find(collection(order.get("order_type").getAsInt()), "id", Store.text(order, "act_id"));
    }

    private static JsonObject activity(Store store, int type, String id) {
        JsonObject a = store.find(collection(type), "id", id);
        if (a == null) throw Reply.fail("活动不存在");
        return a;
    }

    /** The user's live (unpaid or paid) order of the activity, brought up to date; null when none. */
    private static JsonObject liveOrder(Request req, String userId, int type, String id) {
        OrderRoutes.settle(req.store, userId);
        settleBalances(req.store, userId);
        for (JsonObject o : req.store.where("orders", o -> userId.equals(Store.text(o, "userId"))
                && o.has("order_type") && o.get("order_type").getAsInt() == type && id.equals(Store.text(o, "act_id")))) {
            if (o.get("status").getAsInt() == OrderRoutes.UNPAID && now() >= o.get("expire_at").getAsLong()) {
                OrderRoutes.cancel(req.store, o);
            }
            if (o.get("status").getAsInt() != OrderRoutes.CANCELLED) return o;
        }
        return null;
    }

    /** Balance payments the billing service marked paid set balance_paid on their orders. */
    private static void settleBalances(Store store, String userId) {
        for (JsonObject pay : store.where("payments", p -> userId.equals(Store.text(p, "userId"))
                && p.has("balance") && "paid".equals(Store.text(p, "status")))) {
            store.find("orders", "order_id", Store.text(pay, "order_id")).addProperty("balance_paid", 1);
        }
    }

    private static int paidJoins(Store store, String groupId) {
        return store.where("orders", o -> o.has("order_type") && o.get("order_type").getAsInt() == GROUP
                && groupId.equals(Store.text(o, "act_id")) && o.get("status").getAsInt() == OrderRoutes.PAID).size();
    }

    /** 0 not started, 1 in progress, 2 waiting for the draw, 3 drawn, 4 failed (too few joined). */
    private static int groupStatus(Store store, JsonObject g) {
        int joined = paidJoins(store, Store.text(g, "id"));
        boolean ended = now() >= g.get("end_at").getAsLong();
        if (now() < g.get("start_at").getAsLong()) return 0;
        if (g.has("lucky_user")) return 3;
        if (joined >= g.get("p_num").getAsInt() || ended && joined >= g.get("least_num").getAsInt()) return 2;
        return ended ? 4 : 1;
    }

    /** Whether the order owes its balance now: a blind box's from balance_from, a group's winner's. */
    private static boolean balanceDue(Store store, JsonObject o) {
        JsonObject a = activity(store, o);
        if (o.get("status").getAsInt() != OrderRoutes.PAID || o.has("balance_paid")) return false;
        return o.get("order_type").getAsInt() == BLIND ? now() >= a.get("balance_from").getAsLong()
                : groupStatus(store, a) == 3 && Store.text(o, "userId").equals(Store.text(a, "lucky_user"));
    }

    /** The stage of an activity order for the order screens: blind_info or group_info. */
    static void describe(Store store, JsonObject o, JsonObject d) {
        settleBalances(store, Store.text(o, "userId"));
        JsonObject a = activity(store, o);
        int status = o.get("status").getAsInt();
        // the order screens show an activity's stages while its order is in status 1
        if (status == OrderRoutes.PAID) d.addProperty("status", 1);
        JsonObject info = new JsonObject();
        int stage;
        if (o.get("order_type").getAsInt() == BLIND) {
            stage = status == OrderRoutes.UNPAID ? 0 : o.has("balance_paid") ? 3 : balanceDue(store, o) ? 2 : 1;
            info.addProperty("blind_status", stage);
            d.add("blind_info", info);
        } else {
            int g = groupStatus(store, a);
            boolean lucky = Store.text(o, "userId").equals(Store.text(a, "lucky_user"));
            stage = status == OrderRoutes.UNPAID ? 0 : g == 3 ? (lucky ? 3 : 4) : g == 4 ? 5 : g == 2 ? 2 : 1;
            info.addProperty("group_status", stage);
            d.add("group_info", info);
        }
    }

    /** A blind box with the user's stage (bind_status) and order, and the boxes left (stock). */
    private static JsonObject blindBox(Request req) {
        JsonObject b = activity(req.store, BLIND, req.required("blind_id"));
        JsonObject user = req.user();
        JsonObject o = user == null ? null : liveOrder(req, Store.text(user, "userId"), BLIND, Store.text(b, "id"));
        int status;
        if (o != null) {
            JsonObject d = new JsonObject();
            describe(req.store, o, d);
            status = d.getAsJsonObject("blind_info").get("blind_status").getAsInt();
        } else {
            status = now() >= b.get("end_at").getAsLong() ? 5 : b.get("stock").getAsInt() <= 0 ? 4 : 0;
        }
        JsonObject v = new JsonObject();
        for (String f : new String[]{"id", "goods_title", "price", "stock"}) v.add(f, b.get(f));
        v.addProperty("pic", GoodsRoutes.url(req, Store.text(b, "pic")));
        JsonArray pics = new JsonArray();
        b.getAsJsonArray("pics").forEach(p -> pics.add(GoodsRoutes.url(req, p.getAsString())));
        v.add("pics", pics);
        v.addProperty("bind_status", status);
        if (o != null) v.addProperty("order_id", Store.text(o, "order_id"));
        return Reply.ok(v);
    }

    /** The blind boxes not ended, the one ending first first. */
    private static JsonObject blindBoxes(Request req) {
        List<JsonObject> boxes = req.store.where("blind_boxes", b -> now() < b.get("end_at").getAsLong());
        boxes.sort((a, b) -> Long.compare(a.get("end_at").getAsLong(), b.get("end_at").getAsLong()));
        JsonArray list = new JsonArray();
        for (JsonObject b : boxes) {
            JsonObject v = new JsonObject();
            for (String f : new String[]{"id", "goods_title", "price"}) v.add(f, b.get(f));
            v.addProperty("pic", GoodsRoutes.url(req, Store.text(b, "pic")));
            list.add(v);
        }
        return Reply.ok(list);
    }

    /** A group-buy: its goods' detail with the group's price, status, countdown and who joined. */
    private static JsonObject group(Request req) {
        JsonObject g = activity(req.store, GROUP, req.required("group_id"));
        req.params.put("goods_id", Store.text(g, "id"));
        JsonObject d = GoodsRoutes.detail(req).getAsJsonObject("data");
        d.addProperty("goods_title", Store.text(d, "title"));
        for (String f : new String[]{"price", "p_num", "least_num"}) d.add(f, g.get(f));
        int status = groupStatus(req.store, g);
        d.addProperty("status", status);
        long until = status == 0 ? g.get("start_at").getAsLong() : status == 1 ? g.get("end_at").getAsLong() : now();
        d.addProperty("countdown", until - now());
        JsonArray users = new JsonArray();
        List<JsonObject> joins = req.store.where("orders", o -> o.has("order_type") && o.get("order_type").getAsInt() == GROUP
                && Store.text(g, "id").equals(Store.text(o, "act_id")) && o.get("status").getAsInt() == OrderRoutes.PAID);
        for (JsonObject o : joins) {
            JsonObject u = req.store.find("users", "userId", Store.text(o, "userId"));
            JsonObject v = new JsonObject();
            v.addProperty("nickname", Store.text(u, "nickname"));
            v.addProperty("pic", GoodsRoutes.url(req, Store.text(u, "pic")));
            users.add(v);
            if (!d.has("group_head")) d.add("group_head", v);
        }
        d.add("join_user_pic", users);
        d.addProperty("join_user_num", joins.size());
        JsonObject user = req.user();
        String userId = user == null ? "" : Store.text(user, "userId");
        d.addProperty("is_join", joins.stream().anyMatch(o -> userId.equals(Store.text(o, "userId"))) ? 1 : 0);
        d.addProperty("luck", userId.equals(Store.text(g, "lucky_user")) ? 1 : 0);
        return Reply.ok(d);
    }

    private static String title(Request req, int type, JsonObject a) {
        return type == BLIND ? Store.text(a, "goods_title") : Store.text(GoodsRoutes.goods(req.store, Store.text(a, "id")), "title");
    }

    private static String pic(Request req, int type, JsonObject a) {
        return GoodsRoutes.url(req, Store.text(type == BLIND ? a : GoodsRoutes.goods(req.store, Store.text(a, "id")), "pic"));
    }

    /** What joining (type 1) or a blind box's deposit (type 2) comes to, with the user's default address. */
    private static JsonObject preview(Request req) {
        String userId = Store.text(req.requireUser(), "userId");
        int type = req.intParam("type", GROUP);
        JsonObject a = activity(req.store, type, req.required("goods_id"));
        JsonObject data = new JsonObject();
        data.addProperty("id", Store.text(a, "id"));
        data.addProperty("goods_title", title(req, type, a));
        data.addProperty("pic", pic(req, type, a));
        data.add("price", a.get("price"));
        JsonObject r = Reply.ok(data);
        List<JsonObject> addresses = AddressRoutes.of(req.store, userId);
        if (!addresses.isEmpty()) r.add("address", AddressRoutes.view(addresses.get(0)));
        return r;
    }

    /** Places an activity order: an address, the activity open, a place or box left, none live already. */
    private static JsonObject place(Request req, int type, String id) {
        String userId = Store.text(req.requireUser(), "userId");
        JsonObject a = activity(req.store, type, id);
        String addressId = req.param("address_id", null);
        JsonObject address = addressId == null ? null : req.store.find("addresses", "id", addressId);
        if (address == null || !userId.equals(Store.text(address, "userId"))) throw Reply.fail("请选择地址");
        if (liveOrder(req, userId, type, id) != null) throw Reply.fail("您已参加过此活动，请到订单中查看");
        if (type == BLIND && now() >= a.get("end_at").getAsLong()) throw Reply.fail("活动已结束");
        if (type == GROUP && groupStatus(req.store, a) != 1) throw Reply.fail("拼团未在进行中");
        if (a.get("stock").getAsInt() <= 0) throw Reply.fail(type == BLIND ? "已售空" : "名额已满");
        a.addProperty("stock", a.get("stock").getAsInt() - 1);
        JsonObject row = new JsonObject();
        if (type == GROUP) row.addProperty("goods_id", id);
        row.addProperty("goods_name", title(req, type, a));
        row.addProperty("goods_pic", pic(req, type, a));
        row.add("price", a.get("price"));
        row.addProperty("num", 1);
        JsonArray rows = new JsonArray();
        rows.add(row);
        JsonObject o = new JsonObject();
        o.addProperty("userId", userId);
        o.addProperty("status", OrderRoutes.UNPAID);
        o.addProperty("order_type", type);
        o.addProperty("act_id", id);
        o.add("goods_list", rows);
        o.add("goods_price", a.get("price"));
        o.addProperty("yunfei", "0.00");
        o.addProperty("coupon_value", "0.00");
        o.add("price_total", a.get("price"));
        o.add("address", AddressRoutes.view(address));
        o.addProperty("createtime", now());
        o.addProperty("expire_at", now() + OrderRoutes.PAY_SECONDS);
        req.store.add("orders", o, "order_id");
        JsonObject r = Reply.ok();
        r.addProperty("order_id", Store.text(o, "order_id"));
        return r;
    }

    /** The user's activity order whose balance is due now. */
    private static JsonObject dueOrder(Request req) {
        String userId = Store.text(req.requireUser(), "userId");
        JsonObject o = OrderRoutes.order(req, userId);
        settleBalances(req.store, userId);
        if (!o.has("order_type") || !balanceDue(req.store, o)) throw Reply.fail("该订单无需支付尾款");
        return o;
    }

    /** The balance to pay: title, amount, order and its note. */
    private static JsonObject balance(Request req) {
        JsonObject o = dueOrder(req);
        JsonObject a = activity(req.store, o);
        JsonObject d = new JsonObject();
        d.addProperty("goods_title", title(req, o.get("order_type").getAsInt(), a));
        d.add("price", a.get("balance"));
        d.addProperty("order_id", Store.text(o, "order_id"));
        d.add("des", a.get("balance_des"));
        return Reply.ok(d);
    }

    /** A payment of the billing service for the balance of the order. */
    private static JsonObject balancePayment(Request req, String channel) {
        JsonObject o = dueOrder(req);
        JsonObject pay = new JsonObject();
        pay.addProperty("trade_no", "B" + Store.text(o, "order_id") + "-" + HexFormat.of().formatHex(OrderRoutes.bytes(6)));
        pay.addProperty("order_id", Store.text(o, "order_id"));
        pay.addProperty("userId", Store.text(o, "userId"));
        pay.addProperty("channel", channel);
        pay.add("amount", activity(req.store, o).get("balance"));
        pay.addProperty("status", "unpaid");
        pay.addProperty("balance", true);
        req.store.list("payments").add(pay);
        return pay;
    }

    private static String bagOwnerCollection(JsonObject offer) {
        return offer.get("kind").getAsInt() == 1 ? "recycle_coupons" : "coupons";
    }

    /** The coupons of the new-user bag; status 2 for those the signed-in user has received, else 1. */
    private static JsonObject couponBag(Request req) {
        JsonObject user = req.user();
        JsonArray list = new JsonArray();
        for (JsonObject c : req.store.list("coupon_bag")) {
            JsonObject v = c.deepCopy();
            boolean got = user != null && received(req.store, Store.text(user, "userId"), c);
            v.addProperty("status", got ? "2" : "1");
            list.add(v);
        }
        return Reply.ok(list);
    }

    private static boolean received(Store store, String userId, JsonObject offer) {
        return !store.where(bagOwnerCollection(offer), c -> userId.equals(Store.text(c, "userId"))
                && Store.text(offer, "coupon_id").equals(Store.text(c, "bag_id"))).isEmpty();
    }

    /** The user receives a coupon of the bag, once; it is valid from today for its days. */
    private static JsonObject receive(Request req) {
        String userId = Store.text(req.requireUser(), "userId");
        JsonObject offer = req.store.find("coupon_bag", "coupon_id", req.required("coupon_id"));
        if (offer == null) throw Reply.fail("优惠券不存在");
        if (received(req.store, userId, offer)) throw Reply.fail("您已领取过该券");
        JsonObject c = new JsonObject();
        c.addProperty("userId", userId);
        c.addProperty("bag_id", Store.text(offer, "coupon_id"));
        for (String f : new String[]{"name", "value", "min", "des"}) c.add(f, offer.get(f));
        LocalDate today = LocalDate.now();
        c.addProperty("start_day", today.format(DAY));
        c.addProperty("end_day", today.plusDays(offer.get("days").getAsLong()).format(DAY));
        c.addProperty("status", "1");
        req.store.add(bagOwnerCollection(offer), c, "coupon_id");
        return Reply.ok();
    }
}
