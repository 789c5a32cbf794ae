// Stand-in for the app's backend, which can't be had: the recycling merchants: the items offered
// for recycling near a place, bids on them against the merchant's balance, the purchase orders,
// the balance top-up through the billing services and the application for a recycling shop.
package backend;

import app.api.ApiUrls;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.List;

/**
 * Collections: rec_goods (items offered: id, userId of the seller, nickname, user_pic, address
 * (city), lat, lng, createtime, price (the lowest bid), num, unit, goods_title, goods_pic_list
 * [pic], jiubei, waibaozhuang, piaodai, front_brand, back_brand, fengmo, bottle_body,
 * identify_info, open 1/0), rec_orders (a merchant's bid and, once the seller takes it, the
 * purchase: order_id, rec_goods_id, userId of the merchant, bid_price, status, createtime,
 * pickup_deadline (or pickup_in, minutes from the first time it is read), cancel_reason
 * {reason_type, reason, pic_bigs}), merchant_wallets (userId,
 * balance), wallet_topups (id, userId, fee, credited) and recover_shops (the applications:
 * userId, shop_name, address, j_name, id_card, phone, the photo URLs, status "1" pending).
 *
 * <p>Order status: 1 bid, waiting for the seller; 2 taken by the seller, to be collected by
 * pickup_deadline; 3 done (the money paid to the seller); 0 bid withdrawn; 4 purchase cancelled
 * (reason_type 1 personal, 10% of the bid kept as penalty; 2 the wine, with photos); 5 the
 * seller took another bid. The money of bids in 1 and 2 is frozen: avail_money is the balance
 * less it. A top-up is credited once its payment (order_id "W" + its id) is paid.
 */
final class RecoverRoutes {
    static final int BALANCE_LOW = 110;
    static final BigDecimal PENALTY = new BigDecimal("0.10");

    private RecoverRoutes() {
    }

    static void register(BackendServer s) {
        s.on(ApiUrls.RECOVER_GOODS_LIST, RecoverRoutes::goodsList);
        s.on(ApiUrls.RECOVER_GOODS_DETAIL, RecoverRoutes::goodsDetail);
        s.on(ApiUrls.RECOVER_AVAIL_MONEY, RecoverRoutes::availMoney);
        s.on(ApiUrls.ADD_RECOVER_ORDER, RecoverRoutes::bid);
        s.on(ApiUrls.CANCEL_RECOVER_ORDER, RecoverRoutes::withdraw);
        s.on(ApiUrls.RECOVER_ORDER_LIST, RecoverRoutes::orderList);
        s.on(ApiUrls.RECOVER_ORDER_DETAIL, RecoverRoutes::orderDetail);
        s.on(ApiUrls.CONFIRM_RECOVER_GOODS, RecoverRoutes::confirm);
        s.on(ApiUrls.CANCEL_RECOVER_GOODS, RecoverRoutes::cancelPurchase);
        s.on(ApiUrls.RECOVER_WALLET_PAY, RecoverRoutes::topUp);
        s.on(ApiUrls.RECOVER_SEND_VERIFY, req -> UserRoutes.sendCode(req, req.param("mobile")));
        s.on(ApiUrls.RECOVER_CREATE_SHOP, RecoverRoutes::createShop);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static JsonObject wallet(Store store, String userId) {
        JsonObject w = store.find("merchant_wallets", "userId", userId);
        if (w == null) {
            w = new JsonObject();
            w.addProperty("userId", userId);
            w.addProperty("balance", "0.00");
            store.list("merchant_wallets").add(w);
        }
        for (JsonObject t : store.where("wallet_topups", t -> userId.equals(Store.text(t, "userId")) && !t.get("credited").getAsBoolean())) {
            if (Billing.paid(store, "W" + Store.text(t, "id"))) {
                t.addProperty("credited", true);
                w.addProperty("balance", OrderRoutes.money(new BigDecimal(Store.text(w, "balance")).add(new BigDecimal(Store.text(t, "fee")))));
            }
        }
        return w;
    }

    private static List<JsonObject> orders(Store store, String userId) {
        return store.where("rec_orders", o -> userId.equals(Store.text(o, "userId")));
    }

    /** The balance less the bids of orders 1 and 2. */
    static BigDecimal avail(Store store, String userId) {
        BigDecimal frozen = BigDecimal.ZERO;
        for (JsonObject o : orders(store, userId)) {
            String st = Store.text(o, "status");
            if ("1".equals(st) || "2".equals(st)) frozen = frozen.add(new BigDecimal(Store.text(o, "bid_price")));
        }
        return new BigDecimal(Store.text(wallet(store, userId), "balance")).subtract(frozen);
    }

    /** The merchant's open bid on the item, or null. */
    private static JsonObject openBid(Store store, String userId, String goodsId) {
        for (JsonObject o : orders(store, userId)) {
            if (goodsId.equals(Store.text(o, "rec_goods_id")) && "1".equals(Store.text(o, "status"))) return o;
        }
        return null;
    }

    /** An item as the list and detail show it to this merchant: bid_status 1 can bid, 2 has bid, 0 closed. */
    private static JsonObject item(Request req, JsonObject g, String userId) {
        JsonObject v = g.deepCopy();
        v.remove("userId");
        JsonArray pics = new JsonArray();
        for (var e : g.getAsJsonArray("goods_pic_list")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("pic", GoodsRoutes.url(req, Store.text(p, "pic")));
            pics.add(p);
        }
        v.add("goods_pic_list", pics);
        v.addProperty("user_pic", GoodsRoutes.url(req, Store.text(g, "user_pic")));
        JsonObject bid = openBid(req.store, userId, Store.text(g, "id"));
        v.addProperty("bid_status", bid != null ? 2 : g.get("open").getAsInt() == 1 ? 1 : 0);
        if (bid != null) v.addProperty("price", Store.text(bid, "bid_price"));
        return v;
    }

    private static double distance(JsonObject g, double lat, double lng) {
        double dLat = Double.parseDouble(Store.text(g, "lat")) - lat, dLng = Double.parseDouble(Store.text(g, "lng")) - lng;
        return dLat * dLat + dLng * dLng;
    }

    /** Open items (province: of that city or province), nearest to latitude/longitude first, paged. */
    private static JsonObject goodsList(Request req) {
        String userId = Store.text(req.requireUser(), "userId");
        String place = req.param("province", "");
        List<JsonObject> items = req.store.where("rec_goods", g -> g.get("open").getAsInt() == 1 && Store.text(g, "address").contains(place));
        double lat = Double.parseDouble(req.param("latitude", "0")), lng = Double.parseDouble(req.param("longitude", "0"));
        items.sort(Comparator.comparingDouble(g -> distance(g, lat, lng)));
        JsonArray rows = new JsonArray();
        req.page(items).forEach(e -> rows.add(item(req, e.getAsJsonObject(), userId)));
        return Reply.ok(rows);
    }

    private static JsonObject goods(Request req, String id) {
        JsonObject g = req.store.find("rec_goods", "id", id);
        if (g == null) throw Reply.fail("商品不存在");
        return g;
    }

    private static JsonObject goodsDetail(Request req) {
        String userId = Store.text(req.requireUser(), "userId");
        return Reply.ok(item(req, goods(req, req.required("rec_goods_id")), userId));
    }

    /** The merchant's money free for bids, at the top level. */
    private static JsonObject availMoney(Request req) {
        JsonObject r = Reply.ok();
        r.addProperty("avail_money", OrderRoutes.money(avail(req.store, Store.text(req.requireUser(), "userId"))));
        return r;
    }

    /** A bid: on an open item, not below its price, one open bid per item, within the free money (else status 110). */
    private static JsonObject bid(Request req) {
        String userId = Store.text(req.requireUser(), "userId");
        JsonObject g = goods(req, req.required("rec_goods_id"));
        if (g.get("open").getAsInt() != 1) throw Reply.fail("该商品已不可出价");
        BigDecimal price;
        try {
            price = new BigDecimal(req.required("bid_price"));
        } catch (NumberFormatException e) {
            throw Reply.fail("请输入出价");
        }
        if (price.compareTo(new BigDecimal(Store.text(g, "price"))) < 0) throw Reply.fail("出价不得低于最低收购价");
        if (openBid(req.store, userId, Store.text(g, "id")) != null) throw Reply.fail("您已出价，请等待客户确认");
        if (avail(req.store, userId).compareTo(price) < 0) throw new Reply.Fail(Reply.error(BALANCE_LOW, "余额不足，请先充值"));
        JsonObject o = new JsonObject();
        o.addProperty("rec_goods_id", Store.text(g, "id"));
        o.addProperty("userId", userId);
        o.addProperty("bid_price", OrderRoutes.money(price));
        o.addProperty("status", "1");
        o.addProperty("createtime", java.time.LocalDate.now().toString());
        req.store.add("rec_orders", o, "order_id");
        return Reply.ok();
    }

    private static JsonObject order(Request req, String orderId) {
        JsonObject o = req.store.find("rec_orders", "order_id", orderId);
        if (o == null || !Store.text(req.requireUser(), "userId").equals(Store.text(o, "userId"))) throw Reply.fail("订单不存在");
        return o;
    }

    /** Withdraws an open bid, by order_id or by the item (rec_goods_id). */
    private static JsonObject withdraw(Request req) {
        String orderId = req.param("order_id", null);
        JsonObject o = orderId != null ? order(req, orderId) : openBid(req.store, Store.text(req.requireUser(), "userId"), req.required("rec_goods_id"));
        if (o == null || !"1".equals(Store.text(o, "status"))) throw Reply.fail("该出价无法取消");
        o.addProperty("status", "0");
        return Reply.ok();
    }

    private static final String[] DISPLAY = {"已取消", "等待客户确认", "待上门收购", "已完成", "已取消", "竞价失败"};

    private static JsonObject orderView(Request req, JsonObject o) {
        JsonObject g = goods(req, Store.text(o, "rec_goods_id"));
        JsonObject v = new JsonObject();
        for (String f : new String[]{"order_id", "rec_goods_id", "bid_price", "status", "createtime"}) v.add(f, o.get(f));
        v.addProperty("id", Store.text(o, "order_id"));
        v.addProperty("goods_title", Store.text(g, "goods_title"));
        v.addProperty("goods_pic", GoodsRoutes.url(req, Store.text(g.getAsJsonArray("goods_pic_list").get(0).getAsJsonObject(), "pic")));
        v.addProperty("display", DISPLAY[Integer.parseInt(Store.text(o, "status"))]);
        if (o.has("pickup_in") && !o.has("pickup_deadline")) o.addProperty("pickup_deadline", now() + o.get("pickup_in").getAsLong() * 60);
        v.addProperty("countdown", "2".equals(Store.text(o, "status")) ? Math.max(0, o.get("pickup_deadline").getAsLong() - now()) : 0);
        JsonObject reason = o.getAsJsonObject("cancel_reason");
        if (reason != null) v.add("reason_type", reason.get("reason_type"));
        return v;
    }

    /** The merchant's orders of a tab (type: 1 ongoing, 2 done, 0 cancelled; empty: all), newest first, paged. */
    private static JsonObject orderList(Request req) {
        String userId = Store.text(req.requireUser(), "userId");
        String type = req.param("type", "");
        String states = "1".equals(type) ? "12" : "2".equals(type) ? "3" : "0".equals(type) ? "045" : "012345";
        List<JsonObject> list = req.store.where("rec_orders", o -> userId.equals(Store.text(o, "userId")) && states.contains(Store.text(o, "status")));
        list.sort(Comparator.comparing((JsonObject o) -> Long.parseLong(Store.text(o, "order_id"))).reversed());
        JsonArray rows = new JsonArray();
        req.page(list).forEach(e -> rows.add(orderView(req, req.store.find("rec_orders", "order_id", Store.text(e.getAsJsonObject(), "order_id")))));
        return Reply.ok(rows);
    }

    /** The purchase with the item's details; the seller's contact once the seller took the bid. */
    private static JsonObject orderDetail(Request req) {
        JsonObject o = order(req, req.required("rec_order_id"));
        JsonObject g = goods(req, Store.text(o, "rec_goods_id"));
        JsonObject d = item(req, g, Store.text(o, "userId"));
        JsonObject v = orderView(req, o);
        d.addProperty("pic", Store.text(v, "goods_pic"));
        d.add("bid_price", o.get("bid_price"));
        d.add("rec_price", o.get("bid_price"));
        d.add("rec_status", o.get("status"));
        d.add("countdown", v.get("countdown"));
        d.add("display", v.get("display"));
        if (o.has("cancel_reason")) {
            JsonObject reason = o.getAsJsonObject("cancel_reason").deepCopy();
            JsonArray pics = new JsonArray();
            for (var e : reason.getAsJsonArray("pic_bigs")) pics.add(GoodsRoutes.url(req, e.getAsString()));
            reason.add("pic_bigs", pics);
            d.add("cancel_reason", reason);
        }
        String st = Store.text(o, "status");
        if ("2".equals(st) || "3".equals(st)) {
            JsonObject seller = req.store.find("users", "userId", Store.text(g, "userId"));
            d.addProperty("seller_name", Store.text(seller, "nickname"));
            d.addProperty("seller_phone", Store.text(seller, "mobile"));
        }
        return Reply.ok(d);
    }

    /** The goods arrived: the frozen money goes to the seller; only once. */
    private static JsonObject confirm(Request req) {
        JsonObject o = order(req, req.required("order_id"));
        if (!"2".equals(Store.text(o, "status"))) throw Reply.fail("3".equals(Store.text(o, "status")) ? "订单已完成" : "该订单无法确认收购");
        JsonObject w = wallet(req.store, Store.text(o, "userId"));
        w.addProperty("balance", OrderRoutes.money(new BigDecimal(Store.text(w, "balance")).subtract(new BigDecimal(Store.text(o, "bid_price")))));
        o.addProperty("status", "3");
        o.addProperty("createtime", java.time.LocalDate.now().toString());
        return Reply.ok();
    }

    /** Cancels a purchase to be collected: reason_type 1 keeps PENALTY of the bid, 2 needs photos (pic_big). */
    private static JsonObject cancelPurchase(Request req) {
        JsonObject o = order(req, req.required("order_id"));
        if (!"2".equals(Store.text(o, "status"))) throw Reply.fail("该订单无法取消");
        String type = req.required("reason_type");
        JsonObject reason = new JsonObject();
        reason.addProperty("reason_type", type);
        reason.addProperty("reason", req.required("reason"));
        JsonArray pics = new JsonArray();
        if ("2".equals(type)) {
            for (String url : req.required("pic_big").split(",")) pics.add(url);
            for (String f : new String[]{"pic_front", "pic_back", "pic_top", "pic_whole"}) {
                if (req.param(f) != null) reason.addProperty(f, req.param(f));
            }
        } else {
            JsonObject w = wallet(req.store, Store.text(o, "userId"));
            BigDecimal penalty = new BigDecimal(Store.text(o, "bid_price")).multiply(PENALTY);
            w.addProperty("balance", OrderRoutes.money(new BigDecimal(Store.text(w, "balance")).subtract(penalty)));
            reason.addProperty("penalty", OrderRoutes.money(penalty));
        }
        reason.add("pic_bigs", pics);
        o.add("cancel_reason", reason);
        o.addProperty("status", "4");
        return Reply.ok();
    }

    /** A top-up of fee through the billing service (pay_type 2 Alipay, 1 WeChat Pay). */
    private static JsonObject topUp(Request req) {
        String userId = Store.text(req.requireUser(), "userId");
        BigDecimal fee;
        try {
            fee = new BigDecimal(req.param("fee", ""));
        } catch (NumberFormatException e) {
            throw Reply.fail("请输入充值金额");
        }
        if (fee.signum() <= 0) throw Reply.fail("请输入充值金额");
        JsonObject t = new JsonObject();
        t.addProperty("userId", userId);
        t.addProperty("fee", OrderRoutes.money(fee));
        t.addProperty("credited", false);
        req.store.add("wallet_topups", t);
        return Billing.pay(req, "W" + Store.text(t, "id"), OrderRoutes.money(fee), req.param("pay_type", "2"));
    }

    /** The shop application: the SMS code sent to phone, the four photos; stored pending. */
    private static JsonObject createShop(Request req) {
        JsonObject user = req.requireUser();
        String phone = req.required("phone");
        for (String f : new String[]{"shop_name", "j_name", "id_card"}) req.required(f);
        if (!UserRoutes.matchesCode(req.store, phone, req.required("verify"))) throw Reply.fail("验证码错误");
        JsonObject shop = new JsonObject();
        shop.addProperty("userId", Store.text(user, "userId"));
        for (String f : new String[]{"shop_name", "j_name", "id_card", "phone", "id_card_front", "id_card_back", "license", "shop_pic"}) {
            shop.addProperty(f, req.required(f));
        }
        shop.addProperty("address", req.param("address", ""));
        shop.addProperty("status", "1");
        req.store.list("recover_shops").add(shop);
        List<JsonObject> codes = req.store.where("sms_codes", c -> phone.equals(Store.text(c, "mobile")));
        codes.get(codes.size() - 1).addProperty("used", true);
        user.addProperty("recover_status", 1);
        return Reply.ok();
    }
}
