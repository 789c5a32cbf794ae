// Stand-in for the app's backend, which can't be had: order preview, orders, their cancelling and
// payment through the billing services (Alipay, WeChat Pay), which can't be had either.
package backend;

import app.api.ApiUrls;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * An order is made of goods_id + num (buy now) or, without goods_id, of the user's ticked cart
 * entries, which leave the cart when the order is placed. Prices: goods_price is the goods' price
 * times quantity; yunfei is FREIGHT below FREE_FREIGHT_FROM and 0 from there; a coupon of the user
 * takes its value off when it is unused, current and goods_price reaches its min (special-price
 * goods take none); price_total = goods_price + yunfei - coupon.
 *
 * <p>Collections: orders (order_id, userId, status, goods_list, goods_price, yunfei, coupon_value,
 * coupon_user_id, price_total, address, createtime, expire_at, paytime), coupons (coupon_id,
 * userId, name, value, min, des, start_day, end_day, status "1" usable / "2" used), payments
 * (trade_no, order_id, userId, channel, amount, status "unpaid" / "paid"). Placing an order
 * takes its goods from stock; cancelling puts them back. An order unpaid PAY_SECONDS after it was
 * placed is cancelled.
 *
 * <p>Payment: pay/alipay and pay/wx open a payment of the billing service and answer what the app
 * hands to the SDK. Only the billing service marks a payment paid (here nothing does, so payments
 * stay unpaid); pay/query, and reading an order, settle the orders whose payment is paid.
 */
final class OrderRoutes {
    /** The states as the app reads them: 0 closed (cancelled), 1 unpaid, 2 paid, 3 shipped, 4 signed for. */
    static final int CANCELLED = 0, UNPAID = 1, PAID = 2, SHIPPED = 3, DONE = 4;
    static final BigDecimal FREIGHT = new BigDecimal("15.00");
    static final BigDecimal FREE_FREIGHT_FROM = new BigDecimal("500.00");
    static final long PAY_SECONDS = 30 * 60;
    private static final String WX_APP_ID = "wx0standin0app0id";
    private static final String WX_PARTNER_ID = "1900000000";
    private static final String WX_KEY = "standin-merchant-key";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy.MM.dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault());

    private OrderRoutes() {
    }

    static void register(BackendServer s) {
        s.on(ApiUrls.ADD_SUBMIT_GOODS, OrderRoutes::preview);
        s.on(ApiUrls.ADD_ORDER, OrderRoutes::place);
        s.on(ApiUrls.ORDER_DETAIL, OrderRoutes::detail);
        s.on(ApiUrls.CANCEL_ORDER, OrderRoutes::cancel);
        s.on(ApiUrls.CHANGE_ORDER_ADDRESS, OrderRoutes::changeAddress);
        s.on(ApiUrls.ALIPAY, OrderRoutes::alipay);
        s.on(ApiUrls.WX_PAY, OrderRoutes::wechat);
        s.on(ApiUrls.PAY_QUERY, OrderRoutes::query);
        s.on(ApiUrls.ORDER_LIST, OrderRoutes::list);
        s.on(ApiUrls.DEL_ORDER, OrderRoutes::delete);
        s.on(ApiUrls.SIGN_ORDER, OrderRoutes::sign);
        s.on(ApiUrls.REMIND_DISPATCH, OrderRoutes::remind);
    }

    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The goods rows of the order asked for; out_status 1 where the stock is short. */
    private static List<JsonObject> rows(Request req, String userId) {
        List<JsonObject> rows = new ArrayList<>();
        String goodsId = req.param("goods_id", null);
        if (goodsId != null) {
            rows.add(row(req, GoodsRoutes.goods(req.store, goodsId), req.intParam("num", 1)));
        } else {
            for (JsonObject c : CartRoutes.checkedEntries(req.store, userId)) {
                rows.add(row(req, GoodsRoutes.goods(req.store, Store.text(c, "goods_id")), c.get("num").getAsInt()));
            }
        }
        if (rows.isEmpty()) throw Reply.fail("没有要结算的商品");
        return rows;
    }

    private static JsonObject row(Request req, JsonObject g, int num) {
        if (num <= 0) throw Reply.fail("数量有误");
        JsonObject r = new JsonObject();
        r.addProperty("goods_id", Store.text(g, "id"));
        r.addProperty("goods_name", Store.text(g, "title"));
        r.addProperty("goods_pic", GoodsRoutes.url(req, Store.text(g, "pic")));
        r.addProperty("price", Store.text(g, "price"));
        r.addProperty("old_price", Store.text(g, "old_price"));
        r.addProperty("num", num);
        boolean short_ = g.get("status").getAsInt() != 1 || num > g.get("stock").getAsInt();
        r.addProperty("out_status", short_ ? 1 : 0);
        r.addProperty("special", g.get("special").getAsInt());
        return r;
    }

    private static BigDecimal goodsPrice(List<JsonObject> rows) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject r : rows) sum = sum.add(new BigDecimal(Store.text(r, "price")).multiply(BigDecimal.valueOf(r.get("num").getAsInt())));
        return sum;
    }

    private static boolean usable(JsonObject coupon, BigDecimal goodsPrice, boolean special) {
        String today = LocalDate.now().format(DAY);
        return !special && "1".equals(Store.text(coupon, "status"))
                && today.compareTo(Store.text(coupon, "start_day")) >= 0 && today.compareTo(Store.text(coupon, "end_day")) <= 0
                && goodsPrice.compareTo(new BigDecimal(Store.text(coupon, "min"))) >= 0;
    }

    /** The address of address_id, else the user's default (or first) one; null when they have none. */
    private static JsonObject address(Request req, String userId) {
        String id = req.param("address_id", null);
        if (id != null) {
            JsonObject a = req.store.find("addresses", "id", id);
            if (a == null || !userId.equals(Store.text(a, "userId"))) throw Reply.fail("地址不存在");
            return a;
        }
        List<JsonObject> all = AddressRoutes.of(req.store, userId);
        for (JsonObject a : all) if (a.get("is_default").getAsInt() == 1) return a;
        return all.isEmpty() ? null : all.get(0);
    }

    /** What an order of this request comes to: rows, coupons usable or not, the chosen coupon, prices. */
    private static JsonObject price(Request req, String userId) {
        List<JsonObject> rows = rows(req, userId);
        BigDecimal goodsPrice = goodsPrice(rows);
        boolean special = false;
        for (JsonObject r : rows) special |= r.get("special").getAsInt() == 1;
        JsonArray usable = new JsonArray(), unusable = new JsonArray();
        for (JsonObject c : req.store.where("coupons", c -> userId.equals(Store.text(c, "userId")))) {
            JsonObject view = c.deepCopy();
            view.remove("userId");
            (usable(c, goodsPrice, special) ? usable : unusable).add(view);
        }
        BigDecimal couponValue = BigDecimal.ZERO;
        String couponId = req.param("coupon_user_id", null);
        if (couponId != null) {
            JsonObject c = req.store.find("coupons", "coupon_id", couponId);
            if (c == null || !userId.equals(Store.text(c, "userId")) || !usable(c, goodsPrice, special)) {
                throw Reply.fail("优惠券不可用");
            }
            couponValue = new BigDecimal(Store.text(c, "value"));
        }
        BigDecimal freight = goodsPrice.compareTo(FREE_FREIGHT_FROM) >= 0 ? BigDecimal.ZERO : FREIGHT;
        BigDecimal total = goodsPrice.add(freight).subtract(couponValue).max(new BigDecimal("0.01"));
        BigDecimal oldTotal = BigDecimal.ZERO;
        for (JsonObject r : rows) {
            String old = Store.text(r, "old_price");
            BigDecimal unit = old == null || old.isEmpty() || new BigDecimal(old).signum() == 0 ? new BigDecimal(Store.text(r, "price")) : new BigDecimal(old);
            oldTotal = oldTotal.add(unit.multiply(BigDecimal.valueOf(r.get("num").getAsInt())));
        }
        JsonObject p = new JsonObject();
        JsonArray goodsList = new JsonArray();
        rows.forEach(goodsList::add);
        p.add("goods_list", goodsList);
        p.add("coupon_a", usable);
        p.add("coupon_un", unusable);
        p.addProperty("coupon_user_id", couponId);
        p.addProperty("coupon_value", money(couponValue));
        p.addProperty("goods_price", money(goodsPrice));
        p.addProperty("yunfei", money(freight));
        p.addProperty("price_total", money(total));
        p.addProperty("price_old_total", money(oldTotal.add(freight)));
        return p;
    }

    /** The order as it would be placed, with the address it would go to (top-level fields). */
    private static JsonObject preview(Request req) {
        String userId = Store.text(req.requireUser(), "userId");
        JsonObject r = price(req, userId);
        r.remove("coupon_user_id");
        JsonObject a = address(req, userId);
        if (a != null) r.add("address", AddressRoutes.view(a));
        r.addProperty("status", Reply.OK);
        return r;
    }

    /** Places the order: it needs an address and every row in stock; answers order_id. */
    private static JsonObject place(Request req) {
        String userId = Store.text(req.requireUser(), "userId");
        boolean fromCart = req.param("goods_id", null) == null;
        JsonObject p = price(req, userId);
        if (req.param("address_id", null) == null) throw Reply.fail("请选择地址");
        JsonObject a = address(req, userId);
        for (JsonElement e : p.getAsJsonArray("goods_list")) {
            if (e.getAsJsonObject().get("out_status").getAsInt() == 1) throw Reply.fail("库存不足");
        }
        for (JsonElement e : p.getAsJsonArray("goods_list")) {
            JsonObject row = e.getAsJsonObject();
            JsonObject g = GoodsRoutes.goods(req.store, Store.text(row, "goods_id"));
            g.addProperty("stock", g.get("stock").getAsInt() - row.get("num").getAsInt());
            row.remove("out_status");
            row.remove("special");
        }
        if (fromCart) {
            List<JsonObject> taken = CartRoutes.checkedEntries(req.store, userId);
            req.store.list("cart").removeAll(taken);
        }
        String couponId = Store.text(p, "coupon_user_id");
        if (couponId != null) req.store.find("coupons", "coupon_id", couponId).addProperty("status", "2");
        JsonObject o = new JsonObject();
        o.addProperty("userId", userId);
        o.addProperty("status", UNPAID);
        o.add("goods_list", p.get("goods_list"));
        for (String f : new String[]{"goods_price", "yunfei", "coupon_value", "price_total"}) o.add(f, p.get(f));
        if (couponId != null) o.addProperty("coupon_user_id", couponId);
        o.add("address", AddressRoutes.view(a));
        o.addProperty("createtime", now());
        o.addProperty("expire_at", now() + PAY_SECONDS);
        req.store.add("orders", o, "order_id");
        JsonObject r = Reply.ok();
        r.addProperty("order_id", Store.text(o, "order_id"));
        return r;
    }

    /** The user's order of order_id, brought up to date (payments settled, time-outs cancelled). */
    static JsonObject order(Request req, String userId) {
        JsonObject o = req.store.find("orders", "order_id", req.required("order_id"));
        if (o == null || !userId.equals(Store.text(o, "userId"))) throw Reply.fail("订单不存在");
        settle(req.store, userId);
        if (o.get("status").getAsInt() == UNPAID && now() >= o.get("expire_at").getAsLong()) cancel(req.store, o);
        return o;
    }

    private static JsonObject detail(Request req) {
        return Reply.ok(view(req, order(req, Store.text(req.requireUser(), "userId"))));
    }

    private static final String[] STATUS_DISPLAY = {"已取消", "待付款", "待发货", "待收货", "已完成"};

    /** An order as the app reads it: without owner, with its type, state, seconds left to pay (a group's countdown too), pieces, times as text. */
    private static JsonObject view(Request req, JsonObject o) {
        JsonObject d = o.deepCopy();
        d.remove("userId");
        d.remove("expire_at");
        int status = o.get("status").getAsInt();
        if (o.has("order_type")) PromoRoutes.describe(req.store, o, d);
        else d.addProperty("order_type", 0);
        d.addProperty("status_display", STATUS_DISPLAY[status]);
        d.addProperty("time_expire", status == UNPAID ? Math.max(0, o.get("expire_at").getAsLong() - now()) : 0);
        if (d.has("group_info")) d.add("countdown", d.get("time_expire"));
        for (String f : new String[]{"createtime", "paytime"}) if (o.has(f)) d.addProperty(f, TIME.format(Instant.ofEpochSecond(o.get(f).getAsLong())));
        int pieces = 0;
        for (JsonElement e : o.getAsJsonArray("goods_list")) pieces += e.getAsJsonObject().get("num").getAsInt();
        d.addProperty("total_num", pieces);
        for (JsonElement e : d.getAsJsonArray("goods_list")) {
            JsonObject row = e.getAsJsonObject();
            row.addProperty("goods_pic", GoodsRoutes.url(req, Store.text(row, "goods_pic")));
        }
        return d;
    }

    /** The user's orders of a state (status; all without it), newest first, paged. */
    private static JsonObject list(Request req) {
        String userId = Store.text(req.requireUser(), "userId");
        settle(req.store, userId);
        String status = req.param("status", null);
        List<JsonObject> mine = req.store.where("orders", o -> userId.equals(Store.text(o, "userId")));
        for (JsonObject o : mine) {
            if (o.get("status").getAsInt() == UNPAID && now() >= o.get("expire_at").getAsLong()) cancel(req.store, o);
        }
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject o : mine) if (status == null || status.equals(Store.text(o, "status"))) views.add(view(req, o));
        views.sort((a, b) -> Store.text(b, "createtime").compareTo(Store.text(a, "createtime")));
        return Reply.ok(req.page(views));
    }

    /** Deletes the user's closed orders of order_ids (comma-separated); other states stay. */
    private static JsonObject delete(Request req) {
        String userId = Store.text(req.requireUser(), "userId");
        List<JsonObject> gone = new ArrayList<>();
        for (String id : req.required("order_ids").split(",")) {
            JsonObject o = req.store.find("orders", "order_id", id.trim());
            if (o == null || !userId.equals(Store.text(o, "userId"))) throw Reply.fail("订单不存在");
            if (o.get("status").getAsInt() != CANCELLED) throw Reply.fail("只能删除已关闭的订单");
            gone.add(o);
        }
        req.store.list("orders").removeAll(gone);
        return Reply.ok();
    }

    /** Confirms receipt of a shipped order. */
    private static JsonObject sign(Request req) {
        JsonObject o = order(req, Store.text(req.requireUser(), "userId"));
        if (o.get("status").getAsInt() != SHIPPED) throw Reply.fail("订单不是待收货");
        o.addProperty("status", DONE);
        o.addProperty("signtime", now());
        return Reply.ok();
    }

    /** Reminds the seller to ship a paid order (kept on the order for the seller). */
    private static JsonObject remind(Request req) {
        JsonObject o = order(req, Store.text(req.requireUser(), "userId"));
        if (o.get("status").getAsInt() != PAID) throw Reply.fail("订单不是待发货");
        o.addProperty("remind_at", now());
        JsonObject r = Reply.ok();
        r.addProperty("msg", "已提醒卖家发货");
        return r;
    }

    /** Cancels the order, its goods back in stock and its coupon usable again. */
    static void cancel(Store store, JsonObject o) {
        o.addProperty("status", CANCELLED);
        for (JsonElement e : o.getAsJsonArray("goods_list")) {
            JsonObject row = e.getAsJsonObject();
            JsonObject g = o.has("order_type") ? PromoRoutes.activity(store, o) : store.find("goods", "id", Store.text(row, "goods_id"));
            if (g != null) g.addProperty("stock", g.get("stock").getAsInt() + row.get("num").getAsInt());
        }
        String couponId = Store.text(o, "coupon_user_id");
        JsonObject c = couponId == null ? null : store.find("coupons", "coupon_id", couponId);
        if (c != null) c.addProperty("status", "1");
        for (JsonObject pay : store.where("payments", p -> Store.text(o, "order_id").equals(Store.text(p, "order_id")))) {
            if (!"paid".equals(Store.text(pay, "status"))) pay.addProperty("status", "closed");
        }
    }

    /** Only an unpaid order can be cancelled. */
    private static JsonObject cancel(Request req) {
        JsonObject o = order(req, Store.text(req.requireUser(), "userId"));
        if (o.get("status").getAsInt() != UNPAID) throw Reply.fail("订单无法取消");
        cancel(req.store, o);
        JsonObject r = Reply.ok();
        r.addProperty("msg", "订单已取消");
        return r;
    }

    /** An order not yet shipped (unpaid or paid) can go to another of the user's addresses. */
    private static JsonObject changeAddress(Request req) {
        String userId = Store.text(req.requireUser(), "userId");
        JsonObject o = order(req, userId);
        int status = o.get("status").getAsInt();
        if (status != UNPAID && status != PAID) throw Reply.fail("订单无法修改地址");
        JsonObject a = address(req, userId);
        if (a == null) throw Reply.fail("地址不存在");
        o.add("address", AddressRoutes.view(a));
        return Reply.ok();
    }

    /** A payment of the billing service for the unpaid order. */
    static JsonObject payment(Request req, String channel) {
        String userId = Store.text(req.requireUser(), "userId");
        JsonObject o = order(req, userId);
        if (o.get("status").getAsInt() != UNPAID) throw Reply.fail("订单不是待付款");
        JsonObject pay = new JsonObject();
        pay.addProperty("trade_no", "T" + Store.text(o, "order_id") + "-" + HexFormat.of().formatHex(bytes(6)));
        pay.addProperty("order_id", Store.text(o, "order_id"));
        pay.addProperty("userId", userId);
        pay.addProperty("channel", channel);
        pay.addProperty("amount", Store.text(o, "price_total"));
        pay.addProperty("status", "unpaid");
        req.store.list("payments").add(pay);
        return pay;
    }

    /** The order string the app hands to Alipay's PayTask. */
    private static JsonObject alipay(Request req) {
        return alipay(payment(req, "alipay"));
    }

    static JsonObject alipay(JsonObject pay) {
        String info = "method=alipay.trade.app.pay&out_trade_no=" + Store.text(pay, "trade_no")
                + "&total_amount=" + Store.text(pay, "amount") + "&subject=order-" + Store.text(pay, "order_id");
        JsonObject r = Reply.ok();
        r.addProperty("data", info);
        return r;
    }

    /** The signed request the app hands to the WeChat app (MD5 over the sorted fields and the key). */
    private static JsonObject wechat(Request req) {
        return wechat(payment(req, "wechat"));
    }

    static JsonObject wechat(JsonObject pay) {
        Map<String, String> fields = new TreeMap<>();
        fields.put("appid", WX_APP_ID);
        fields.put("partnerid", WX_PARTNER_ID);
        fields.put("prepayid", Store.text(pay, "trade_no"));
        fields.put("package", "Sign=WXPay");
        fields.put("noncestr", HexFormat.of().formatHex(bytes(16)));
        fields.put("timestamp", String.valueOf(now()));
        StringBuilder plain = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) plain.append(e.getKey()).append('=').append(e.getValue()).append('&');
        plain.append("key=").append(WX_KEY);
        JsonObject data = new JsonObject();
        fields.forEach(data::addProperty);
        data.addProperty("sign", md5(plain.toString()).toUpperCase());
        return Reply.ok(data);
    }

    /** Settles the user's orders whose payment the billing service marked paid; answers their states. */
    private static JsonObject query(Request req) {
        String userId = Store.text(req.requireUser(), "userId");
        settle(req.store, userId);
        JsonArray list = new JsonArray();
        for (JsonObject pay : req.store.where("payments", p -> userId.equals(Store.text(p, "userId")))) {
            JsonObject v = new JsonObject();
            v.addProperty("order_id", Store.text(pay, "order_id"));
            v.addProperty("trade_no", Store.text(pay, "trade_no"));
            v.addProperty("status", Store.text(pay, "status"));
            list.add(v);
        }
        return Reply.ok(list);
    }

    /** Unpaid orders of the user with a paid payment become paid. */
    static void settle(Store store, String userId) {
        for (JsonObject pay : store.where("payments", p -> userId.equals(Store.text(p, "userId")) && "paid".equals(Store.text(p, "status")))) {
            JsonObject o = store.find("orders", "order_id", Store.text(pay, "order_id"));
            if (o != null && o.get("status").getAsInt() == UNPAID) {
                o.addProperty("status", PAID);
                o.addProperty("paytime", now());
            }
        }
    }

    static byte[] bytes(int n) {
        byte[] b = new byte[n];
        RANDOM.nextBytes(b);
        return b;
    }

    private static String md5(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
