// Stand-in for the app's backend, which can't be had: the seller's consigned goods (sell orders),
// their progress, pricing with mark-up coupons, selling to the platform, the return and its
// shipping fee through the billing services, and the appraisal result.
package backend;

import app.api.ApiUrls;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Collections: sell_goods (id, userId, goods_title, pic_front, goods_code, goods_type, id_status,
 * display, rec, recover_status, price, price_in, sug_price, sale_per, back_price, bid_price,
 * rec_name, rec_phone, countdown, st, view, sc, jg, createtime, msgs [createtime, title, des],
 * identify {status, result, type_name, goods_year, goods_degrees, goods_ml, pinxiang, des},
 * coupon_id, back_address_id), seller_coupons (mark-up coupons: coupon_id, userId, name, value,
 * min, des, start_day, end_day, status "1" usable / "2" used) and payments (as OrderRoutes; a
 * return's payment has order_id "B" + the sell goods id).
 *
 * <p>id_status (SellOrder's codes): 5 appraised, 6 to be priced, 7 on sale, 8/9/10 sold (to ship,
 * shipped, done), 11 return to be paid, 12 return paid (to ship back), 20 taken off / returned,
 * 21 failed the appraisal. Selling to the platform pays the seller: an entry of wallet_entries (the
 * wallet of WalletRoutes). The tabs: 1 to be listed (5, 6), 2 on sale (7), 3 sold (8, 9, 10),
 * 4 taken off / returned (11, 12, 13, 14, 20, 21). The price is at most sug_price; the payout is
 * price less price × sale_per; a coupon adds its value when the price reaches its min. The
 * platform's recovery price is 80% of the mean price of the goods of the same type on sale.
 */
final class SellRoutes {
    static final BigDecimal RECOVER_SHARE = new BigDecimal("0.8");
    static final String BACK_FEE = "25.00";

    private SellRoutes() {
    }

    static void register(BackendServer s) {
        s.on(ApiUrls.SELLER_GOODS_LIST, SellRoutes::list);
        s.on(ApiUrls.SELLER_GOODS_DETAIL, SellRoutes::detail);
        s.on(ApiUrls.CANCEL_SELLER_GOODS, SellRoutes::cancel);
        s.on(ApiUrls.DEL_SELLER_GOODS, SellRoutes::delete);
        s.on(ApiUrls.SELLER_COUPON_LIST, SellRoutes::coupons);
        s.on(ApiUrls.SET_PRICE_RELATED, SellRoutes::related);
        s.on(ApiUrls.SET_GOODS_PRICE, req -> setPrice(req, "6"));
        s.on(ApiUrls.CHANGE_GOODS_PRICE, req -> setPrice(req, "7"));
        s.on(ApiUrls.RELOAD_GOODS_PRICE, SellRoutes::reloadPrice);
        s.on(ApiUrls.SALE_TO_PLT, SellRoutes::saleToPlatform);
        s.on(ApiUrls.BACK_GOODS, SellRoutes::back);
        s.on(ApiUrls.IDENTIFY_RESULT, SellRoutes::identifyResult);
    }

    private static List<String> tab(String status) {
        switch (status) {
            case "1": return Arrays.asList("5", "6");
            case "2": return Arrays.asList("7");
            case "3": return Arrays.asList("8", "9", "10");
            case "4": return Arrays.asList("11", "12", "13", "14", "20", "21");
            default: return null;
        }
    }

    /** The user's sell goods of id (the return's payment settled first), or answers "no such". */
    private static JsonObject mine(Request req, String id) {
        String userId = Store.text(req.requireUser(), "userId");
        settle(req.store, userId);
        JsonObject g = req.store.find("sell_goods", "id", id);
        if (g == null || !userId.equals(Store.text(g, "userId"))) throw Reply.fail("藏品不存在");
        return g;
    }

    /** Returns of the user whose payment the billing service marked paid go to "12". */
    private static void settle(Store store, String userId) {
        for (JsonObject g : store.where("sell_goods", g -> userId.equals(Store.text(g, "userId")) && "11".equals(Store.text(g, "id_status")))) {
            if (Billing.paid(store, "B" + Store.text(g, "id"))) {
                state(g, "12", "退回待发货", "退回运费已支付", "平台将尽快寄回您的藏品");
            }
        }
    }

    private static void state(JsonObject g, String status, String display, String title, String des) {
        g.addProperty("id_status", status);
        g.addProperty("display", display);
        JsonObject msg = new JsonObject();
        msg.addProperty("createtime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        msg.addProperty("title", title);
        msg.addProperty("des", des);
        g.getAsJsonArray("msgs").add(msg);
    }

    private static JsonObject row(Request req, JsonObject g) {
        JsonObject r = g.deepCopy();
        for (String f : new String[]{"userId", "msgs", "identify", "goods_type", "coupon_id", "back_address_id"}) r.remove(f);
        r.addProperty("pic_front", GoodsRoutes.url(req, Store.text(g, "pic_front")));
        return r;
    }

    /** The user's sell goods of a tab (status; empty: all), newest first, paged. */
    private static JsonObject list(Request req) {
        String userId = Store.text(req.requireUser(), "userId");
        settle(req.store, userId);
        List<String> states = tab(req.param("status", ""));
        List<JsonObject> goods = req.store.where("sell_goods", g -> userId.equals(Store.text(g, "userId"))
                && (states == null || states.contains(Store.text(g, "id_status"))));
        goods.sort(Comparator.comparing((JsonObject g) -> Long.parseLong(Store.text(g, "id"))).reversed());
        JsonArray rows = new JsonArray();
        req.page(goods).forEach(e -> rows.add(row(req, e.getAsJsonObject())));
        return Reply.ok(rows);
    }

    /** The recovery price: RECOVER_SHARE of the mean price of the goods of its type on sale. */
    static String recoverPrice(Store store, JsonObject g) {
        List<JsonObject> same = reference(store, g);
        if (same.isEmpty()) return "";
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject o : same) sum = sum.add(new BigDecimal(Store.text(o, "price")));
        return OrderRoutes.money(sum.divide(BigDecimal.valueOf(same.size()), 2, RoundingMode.HALF_UP).multiply(RECOVER_SHARE));
    }

    private static List<JsonObject> reference(Store store, JsonObject g) {
        String type = Store.text(g, "goods_type");
        return store.where("goods", o -> type != null && type.equals(Store.text(o, "goods_type")) && GoodsRoutes.onSale(o));
    }

    private static JsonObject detail(Request req) {
        JsonObject g = mine(req, req.required("goods_id"));
        JsonObject d = new JsonObject();
        for (String f : new String[]{"goods_title", "id_status", "sug_price", "sale_per", "st", "view", "sc", "jg"}) d.add(f, g.get(f));
        d.addProperty("pic", GoodsRoutes.url(req, Store.text(g, "pic_front")));
        d.addProperty("id_display", Store.text(g, "display"));
        JsonArray msgs = g.getAsJsonArray("msgs").deepCopy();
        JsonArray newestFirst = new JsonArray();
        for (int i = msgs.size() - 1; i >= 0; i--) {
            JsonObject m = msgs.get(i).getAsJsonObject();
            // pictures of the messages are paths of this server
            m.addProperty("des", Store.text(m, "des").replace("src=\"oss/", "src=\"" + req.baseUrl + "oss/"));
            newestFirst.add(m);
        }
        d.add("list", newestFirst);
        JsonObject identify = new JsonObject();
        if (g.has("identify")) identify.add("result", g.getAsJsonObject("identify").get("result"));
        d.add("identify_info", identify);
        JsonObject price = new JsonObject();
        price.add("price", g.get("price"));
        price.add("price_in", g.get("price_in"));
        price.addProperty("recover_price", recoverPrice(req.store, g));
        price.addProperty("back_price", BACK_FEE);
        d.add("price_info", price);
        String userId = Store.text(g, "userId");
        for (JsonObject a : AddressRoutes.of(req.store, userId)) {
            if (a.get("is_default").getAsInt() == 1) d.add("address", AddressRoutes.view(a));
        }
        return Reply.ok(d);
    }

    /** Taking goods on sale off (with the penalty); sold goods can't be. */
    private static JsonObject cancel(Request req) {
        JsonObject g = mine(req, req.required("seller_goods_id"));
        if (!"7".equals(Store.text(g, "id_status"))) throw Reply.fail("该藏品当前不能取消");
        g.addProperty("penalty", "20.00");
        state(g, "20", "已取消", "取消挂售", "扣除违约金20元");
        return Reply.ok();
    }

    /** Deletes taken-off or returned goods (goods_ids, comma-separated). */
    private static JsonObject delete(Request req) {
        List<JsonObject> gone = new ArrayList<>();
        for (String id : req.required("goods_ids").split(",")) {
            JsonObject g = mine(req, id.trim());
            if (!"20".equals(Store.text(g, "id_status"))) throw Reply.fail("该藏品当前不能删除");
            gone.add(g);
        }
        req.store.list("sell_goods").removeAll(gone);
        return Reply.ok();
    }

    private static boolean usable(JsonObject c, String price) {
        return "1".equals(Store.text(c, "status")) && !price.isEmpty()
                && new BigDecimal(price).compareTo(new BigDecimal(Store.text(c, "min"))) >= 0;
    }

    /** The user's mark-up coupons, usable or not at the price sent. */
    private static JsonObject coupons(Request req) {
        String userId = Store.text(mine(req, req.required("seller_goods_id")), "userId");
        String price = req.param("price", "");
        JsonArray usable = new JsonArray(), unusable = new JsonArray();
        for (JsonObject c : req.store.where("seller_coupons", c -> userId.equals(Store.text(c, "userId")))) {
            JsonObject v = c.deepCopy();
            v.remove("userId");
            (usable(c, price) ? usable : unusable).add(v);
        }
        JsonObject data = new JsonObject();
        data.add("coupon_a", usable);
        data.add("coupon_un", unusable);
        return Reply.ok(data);
    }

    /** The goods of the same type on sale, as the lists show them. */
    private static JsonObject related(Request req) {
        JsonObject g = mine(req, req.required("goods_id"));
        JsonArray cards = new JsonArray();
        for (JsonObject o : reference(req.store, g)) cards.add(GoodsRoutes.card(req, o));
        return Reply.ok(cards);
    }

    /** Sets (from state "6") or changes (in state "7") the price; the goods are then on sale. */
    private static JsonObject setPrice(Request req, String from) {
        JsonObject g = mine(req, req.required("seller_goods_id"));
        if (!from.equals(Store.text(g, "id_status"))) throw Reply.fail("该藏品当前不能定价");
        BigDecimal price;
        try {
            price = new BigDecimal(req.required("price"));
        } catch (NumberFormatException e) {
            throw Reply.fail("请输入正确的价格");
        }
        if (price.signum() <= 0) throw Reply.fail("请输入正确的价格");
        if (price.compareTo(new BigDecimal(Store.text(g, "sug_price"))) > 0) throw Reply.fail("不能大于建议价格");
        String couponId = req.param("user_coupon_id", null);
        JsonObject coupon = null;
        if (couponId != null) {
            coupon = req.store.find("seller_coupons", "coupon_id", couponId);
            if (coupon == null || !Store.text(g, "userId").equals(Store.text(coupon, "userId")) || !usable(coupon, price.toPlainString())) {
                throw Reply.fail("加价券不可用");
            }
            coupon.addProperty("status", "2");
        }
        BigDecimal in = price.subtract(price.multiply(new BigDecimal(Store.text(g, "sale_per"))));
        if (coupon != null) in = in.add(new BigDecimal(Store.text(coupon, "value")));
        g.addProperty("price", OrderRoutes.money(price));
        g.addProperty("price_in", OrderRoutes.money(in.max(BigDecimal.ZERO)));
        if (couponId != null) g.addProperty("coupon_id", couponId);
        state(g, "7", "在售中", "6".equals(from) ? "已定价上架" : "已调价", "售价¥" + OrderRoutes.money(price));
        return Reply.ok();
    }

    /** The platform's estimate now, at the top level ("price"). */
    private static JsonObject reloadPrice(Request req) {
        JsonObject r = Reply.ok();
        r.addProperty("price", recoverPrice(req.store, mine(req, req.required("goods_id"))));
        return r;
    }

    /** Sells goods on sale to the platform at the recovery price. */
    private static JsonObject saleToPlatform(Request req) {
        JsonObject g = mine(req, req.required("goods_id"));
        String price = recoverPrice(req.store, g);
        if (!"7".equals(Store.text(g, "id_status")) || price.isEmpty()) throw Reply.fail("该藏品当前不能出售给平台");
        g.addProperty("price", price);
        g.addProperty("price_in", price);
        state(g, "10", "交易成功", "已出售给平台", "收入¥" + price);
        // the payout, an entry of the seller's wallet
        JsonObject entry = new JsonObject();
        entry.addProperty("userId", Store.text(g, "userId"));
        entry.addProperty("sign", "+");
        entry.addProperty("amount", price);
        entry.addProperty("title", "藏品售出");
        entry.addProperty("tm", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        entry.addProperty("display", "已到账");
        entry.addProperty("goods_id", Store.text(g, "id"));
        entry.addProperty("goods_title", Store.text(g, "goods_title"));
        req.store.add("wallet_entries", entry);
        return Reply.ok();
    }

    /**
     * Asks for goods on sale, failed or waiting to be paid back: to an address of the user, the
     * shipping fee paid through the billing service (pay_type 2 Alipay, 1 WeChat Pay).
     */
    private static JsonObject back(Request req) {
        JsonObject g = mine(req, req.required("goods_id"));
        String status = Store.text(g, "id_status");
        if (!Arrays.asList("7", "11", "21").contains(status)) throw Reply.fail("该藏品当前不能退回");
        JsonObject a = req.store.find("addresses", "id", req.required("address_id"));
        if (a == null || !Store.text(g, "userId").equals(Store.text(a, "userId"))) throw Reply.fail("地址不存在");
        g.addProperty("back_address_id", Store.text(a, "id"));
        if (!"11".equals(status)) state(g, "11", "退回待付款", "申请退回", "请支付退回运费¥" + BACK_FEE);
        return Billing.pay(req, "B" + Store.text(g, "id"), BACK_FEE, req.param("pay_type", "2"));
    }

    private static JsonObject identifyResult(Request req) {
        JsonObject g = mine(req, req.required("goods_id"));
        if (!g.has("identify")) throw Reply.fail("暂无鉴定结果");
        JsonObject d = g.getAsJsonObject("identify").deepCopy();
        d.addProperty("goods_title", Store.text(g, "goods_title"));
        d.addProperty("pic", GoodsRoutes.url(req, Store.text(g, "pic_front")));
        d.addProperty("button_display", "1".equals(Store.text(d, "status")) ? "鉴定达标" : "鉴定不达标");
        return Reply.ok(d);
    }
}
