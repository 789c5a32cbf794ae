// Stand-in for the app's backend, which can't be had: the platform's auctions (lots, bids,
// deposits, paying for a won lot, reminders, rules) and the auction screen's list of lots.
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HexFormat;
import java.util.List;
import java.util.UUID;

/**
 * Collections: auction_goods (platform lots: id, goods_title, wine_type, year, ml, degrees,
 * xiangxing, pinming, pic, pics, pic_list, start_price, step_price, deposit, is_rec, and
 * start_in / end_in, minutes from the moment the seed is loaded, turned into start_at / end_at on
 * first use), auction_bids (auction_goods_id, userId, price, time), auction_watchers
 * (auction_goods_id, userId), deposits (id, userId, auction_goods_id, price, status, pay_type,
 * address_id, paid_at, ended_at, returned_at; seeded as paid_in / returned_in, minutes from the
 * lot's start / end, turned into those times on first use), auction_reminders (auction_goods_id, userId, remind_time1,
 * remind_time2), auction_rules (title, des), lot_details (lot_id and what an outside lot's page
 * shows: src, singleprice, advprice, gd_price, score, mpl, sc, end_in).
 *
 * <p>A lot is 1 not started, 2 on auction, 3 ended (auction_status), by the clock against its
 * start_at and end_at. Its current price is the highest bid, else the start price. A bid needs a
 * signed-in user whose deposit for the lot is paid, the lot on auction, and a price of at least
 * the current price plus the step (the start price while nobody has bid); a bid in the last
 * EXTEND_SECONDS puts the end to EXTEND_SECONDS after it. The highest bidder of an ended lot wins
 * it and has PAY_SECONDS to pay for it.
 *
 * <p>Deposits: status 0 unpaid, 1 paid, 2 to be returned (the lot ended and the user did not win
 * it, or paid for it), 3 returned (the operator's refund; only the seed has one). Paying a deposit
 * or a won lot opens a payment of the billing service (the payments collection of OrderRoutes,
 * order_id "deposit-ID" or "lot-ID"), answered as the app hands it to Alipay or WeChat; only the
 * billing service marks a payment paid, and reading the lots settles what it has marked.
 * A bid's sb_price (what the bidder gains if the lot sells) is SHARE of what the bid raised the
 * price by.
 */
final class AuctionRoutes {
    static final long EXTEND_SECONDS = 5 * 60;
    static final long PAY_SECONDS = 24 * 60 * 60;
    static final BigDecimal SHARE = new BigDecimal("0.05");
    private static final String[][] END_TIMES = {{"1", "1小时内"}, {"24", "24小时内"}, {"72", "3天内"}};

    private AuctionRoutes() {
    }

    static void register(BackendServer s) {
        s.on(ApiUrls.CONDITION, AuctionRoutes::conditions);
        s.on(ApiUrls.PAIMAI_DETAIL, AuctionRoutes::outsideLot);
        s.on(ApiUrls.AUCTION_GOODS_DETAIL_ALT, AuctionRoutes::detail);
        s.on(ApiUrls.AUCTION_GOODS_RELATED, AuctionRoutes::related);
        s.on(ApiUrls.AUCTION_GOODS_MORE, AuctionRoutes::more);
        s.on(ApiUrls.BID_AUCTION, AuctionRoutes::bid);
        s.on(ApiUrls.AUCTION_BID_LIST, AuctionRoutes::bids);
        s.on(ApiUrls.AUCTION_RULE, req -> Reply.ok(Store.array(req.store.list("auction_rules"))));
        s.on(ApiUrls.REMIND_AUCTION, AuctionRoutes::remind);
        s.on(ApiUrls.PAY_DEPOSIT, AuctionRoutes::payDeposit);
        s.on(ApiUrls.PAY_AUCTION_GOODS, AuctionRoutes::payLot);
        s.on(ApiUrls.PAY_ORDER_QUERY, AuctionRoutes::query);
        s.on(ApiUrls.MY_AUCTION_LIST, AuctionRoutes::myAuctions);
        s.on(ApiUrls.DEPOSIT_LIST, AuctionRoutes::deposits);
        s.on(ApiUrls.DEPOSIT_DETAIL, AuctionRoutes::depositDetail);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
    }

    private static BigDecimal dec(String s) {
        return new BigDecimal(s == null || s.isEmpty() ? "0" : s);
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    // ---- lots ----

    /** The lots, their start_at / end_at set from start_in / end_in the first time they are read. */
    static List<JsonObject> lots(Store store) {
        List<JsonObject> lots = store.list("auction_goods");
        for (JsonObject lot : lots) {
            if (!lot.has("start_at")) {
                long loaded = now();
                lot.addProperty("start_at", loaded + lot.get("start_in").getAsLong() * 60);
                lot.addProperty("end_at", loaded + lot.get("end_in").getAsLong() * 60);
            }
        }
        return lots;
    }

    private static JsonObject lot(Store store, String id) {
        for (JsonObject lot : lots(store)) if (Store.text(lot, "id").equals(id)) return lot;
        throw Reply.fail("拍品不存在");
    }

    static int status(JsonObject lot) {
        long t = now();
        return t < lot.get("start_at").getAsLong() ? 1 : t < lot.get("end_at").getAsLong() ? 2 : 3;
    }

    /** The lot's bids, the highest first. */
    private static List<JsonObject> bidsOf(Store store, String lotId) {
        List<JsonObject> bids = store.where("auction_bids", b -> lotId.equals(Store.text(b, "auction_goods_id")));
        bids.sort(Comparator.comparing((JsonObject b) -> dec(Store.text(b, "price"))).reversed());
        return bids;
    }

    static BigDecimal curprice(Store store, JsonObject lot) {
        List<JsonObject> bids = bidsOf(store, Store.text(lot, "id"));
        return bids.isEmpty() ? dec(Store.text(lot, "start_price")) : dec(Store.text(bids.get(0), "price"));
    }

    /** The userId of the ended lot's highest bidder, or null. */
    private static String winner(Store store, JsonObject lot) {
        List<JsonObject> bids = bidsOf(store, Store.text(lot, "id"));
        return status(lot) != 3 || bids.isEmpty() ? null : Store.text(bids.get(0), "userId");
    }

    private static JsonObject deposit(Store store, String userId, String lotId) {
        for (JsonObject d : store.list("deposits")) {
            if (userId.equals(Store.text(d, "userId")) && lotId.equals(Store.text(d, "auction_goods_id"))) return d;
        }
        return null;
    }

    private static boolean paid(Store store, String orderId) {
        return !store.where("payments", p -> orderId.equals(Store.text(p, "order_id")) && "paid".equals(Store.text(p, "status"))).isEmpty();
    }

    /** Brings the deposits up to date: paid by the billing service, and to be returned once their lot no longer holds them. */
    static void settle(Store store) {
        for (JsonObject d : store.list("deposits")) {
            JsonObject lot = lot(store, Store.text(d, "auction_goods_id"));
            if (d.has("paid_in") && !d.has("paid_at")) {
                d.addProperty("paid_at", lot.get("start_at").getAsLong() + d.get("paid_in").getAsLong() * 60);
                if (d.has("returned_in")) {
                    d.addProperty("ended_at", lot.get("end_at").getAsLong());
                    d.addProperty("returned_at", lot.get("end_at").getAsLong() + d.get("returned_in").getAsLong() * 60);
                }
            }
            int st = d.get("status").getAsInt();
            if (st == 0 && paid(store, "deposit-" + Store.text(d, "id"))) {
                d.addProperty("status", 1);
                d.addProperty("paid_at", now());
            }
            if (d.get("status").getAsInt() == 1) {
                String userId = Store.text(d, "userId");
                if (status(lot) == 3 && (!userId.equals(winner(store, lot)) || paid(store, "lot-" + Store.text(lot, "id")))) {
                    d.addProperty("status", 2);
                    d.addProperty("ended_at", lot.get("end_at").getAsLong());
                }
            }
        }
    }

    private static JsonObject person(Store store, String userId) {
        JsonObject u = store.find("users", "userId", userId);
        JsonObject p = new JsonObject();
        p.addProperty("nickname", u == null ? "" : Store.text(u, "nickname"));
        p.addProperty("pic", u == null ? "" : Store.text(u, "pic"));
        return p;
    }

    private static JsonObject bidView(Request req, JsonObject lot, JsonObject bid, BigDecimal below) {
        JsonObject v = person(req.store, Store.text(bid, "userId"));
        BigDecimal price = dec(Store.text(bid, "price"));
        v.addProperty("price", money(price));
        v.addProperty("createtime", time(bid.get("time").getAsLong()));
        v.addProperty("sb_price", money(price.subtract(below).max(BigDecimal.ZERO).multiply(SHARE)));
        return v;
    }

    /** The bids as the app lists them, the highest first; each bid's gain counted from the bid below it. */
    private static List<JsonObject> bidViews(Request req, JsonObject lot) {
        List<JsonObject> bids = bidsOf(req.store, Store.text(lot, "id"));
        List<JsonObject> views = new ArrayList<>();
        for (int i = 0; i < bids.size(); i++) {
            BigDecimal below = i + 1 < bids.size() ? dec(Store.text(bids.get(i + 1), "price")) : dec(Store.text(lot, "start_price"));
            views.add(bidView(req, lot, bids.get(i), below));
        }
        return views;
    }

    private static JsonArray pictures(Request req, JsonObject lot, String field) {
        JsonArray out = new JsonArray();
        if (lot.has(field)) {
            for (JsonElement e : lot.getAsJsonArray(field)) {
                JsonObject p = e.isJsonObject() ? e.getAsJsonObject().deepCopy() : new JsonObject();
                String img = e.isJsonObject() ? Store.text(p, "img") : e.getAsString();
                p.addProperty("img", GoodsRoutes.url(req, img));
                out.add(p);
            }
        }
        return out;
    }

    /** The platform lot as its page shows it, for the viewer (who becomes one of its watchers). */
    private static JsonObject detail(Request req) {
        settle(req.store);
        JsonObject lot = lot(req.store, req.required("auction_goods_id"));
        String id = Store.text(lot, "id");
        JsonObject user = req.user();
        String userId = user == null ? null : Store.text(user, "userId");
        if (userId != null && req.store.where("auction_watchers", w -> id.equals(Store.text(w, "auction_goods_id"))
                && userId.equals(Store.text(w, "userId"))).isEmpty()) {
            JsonObject w = new JsonObject();
            w.addProperty("auction_goods_id", id);
            w.addProperty("userId", userId);
            req.store.list("auction_watchers").add(w);
        }
        int status = status(lot);
        long t = now();
        String winner = winner(req.store, lot);
        JsonObject d = new JsonObject();
        for (String f : new String[]{"id", "goods_title", "start_price", "step_price", "deposit", "pinming", "xiangxing"}) d.add(f, lot.get(f));
        d.addProperty("goods_year", Store.text(lot, "year"));
        d.addProperty("goods_degrees", Store.text(lot, "degrees"));
        d.addProperty("goods_ml", Store.text(lot, "ml"));
        d.addProperty("pic", GoodsRoutes.url(req, Store.text(lot, "pic")));
        d.add("pics", pictures(req, lot, "pics"));
        d.add("pic_list", pictures(req, lot, "pic_list"));
        d.addProperty("auction_status", status);
        d.addProperty("start_time", time(lot.get("start_at").getAsLong()));
        d.addProperty("end_time", time(lot.get("end_at").getAsLong()));
        long payEnd = lot.get("end_at").getAsLong() + PAY_SECONDS;
        d.addProperty("countdown", status == 1 ? lot.get("start_at").getAsLong() - t
                : status == 2 ? lot.get("end_at").getAsLong() - t : Math.max(0, payEnd - t));
        d.addProperty("curprice", money(curprice(req.store, lot)));
        JsonArray watchers = new JsonArray();
        for (JsonObject w : req.store.where("auction_watchers", w -> id.equals(Store.text(w, "auction_goods_id")))) {
            watchers.add(person(req.store, Store.text(w, "userId")));
        }
        d.add("weiguan", watchers);
        d.addProperty("weiguan_count", watchers.size());
        List<JsonObject> bids = bidViews(req, lot);
        d.add("bid_list", Store.array(bids.subList(0, Math.min(3, bids.size()))));
        d.addProperty("bid_count", bids.size());
        d.addProperty("winner_name", winner == null ? "" : Store.text(person(req.store, winner), "nickname"));
        boolean won = userId != null && userId.equals(winner);
        JsonObject dep = userId == null ? null : deposit(req.store, userId, id);
        d.addProperty("deposit_status", dep != null && dep.get("status").getAsInt() == 1 ? 1 : 0);
        d.addProperty("is_winner", won ? 1 : 0);
        d.addProperty("is_pay", won && paid(req.store, "lot-" + id) ? 1 : 0);
        d.addProperty("is_sc", userId != null && !req.store.where("goods_likes", l -> userId.equals(Store.text(l, "userId"))
                && id.equals(Store.text(l, "goods_id")) && "1".equals(Store.text(l, "is_auction"))).isEmpty() ? "1" : "0");
        return Reply.ok(d);
    }

    /** Guess-you-like under a lot: the goods on sale, the most favoured first. */
    private static JsonObject related(Request req) {
        lot(req.store, req.required("auction_goods_id"));
        List<JsonObject> goods = req.store.where("goods", GoodsRoutes::onSale);
        goods.sort(Comparator.comparingInt((JsonObject o) -> o.get("shoucang").getAsInt()).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject g : goods.subList(0, Math.min(4, goods.size()))) list.add(GoodsRoutes.card(req, g));
        return Reply.ok(list);
    }

    /** More lots: the other lots not yet ended, the soonest ending first. */
    private static JsonObject more(Request req) {
        String id = Store.text(lot(req.store, req.required("auction_goods_id")), "id");
        List<JsonObject> others = new ArrayList<>();
        for (JsonObject lot : lots(req.store)) if (!id.equals(Store.text(lot, "id")) && status(lot) != 3) others.add(lot);
        others.sort(Comparator.comparingLong(l -> l.get("end_at").getAsLong()));
        JsonArray list = new JsonArray();
        for (JsonObject lot : others) {
            JsonObject m = new JsonObject();
            m.addProperty("id", Store.text(lot, "id"));
            m.addProperty("title", Store.text(lot, "goods_title"));
            m.addProperty("pic", GoodsRoutes.url(req, Store.text(lot, "pic")));
            m.addProperty("curprice", money(curprice(req.store, lot)));
            list.add(m);
        }
        return Reply.ok(list);
    }

    private static JsonObject bid(Request req) {
        String userId = Store.text(req.requireUser(), "userId");
        settle(req.store);
        JsonObject lot = lot(req.store, req.required("auction_goods_id"));
        String id = Store.text(lot, "id");
        int status = status(lot);
        if (status == 1) throw Reply.fail("拍卖尚未开始");
        if (status == 3) throw Reply.fail("拍卖已结束");
        JsonObject dep = deposit(req.store, userId, id);
        if (dep == null || dep.get("status").getAsInt() != 1) throw Reply.fail("请先缴纳保证金");
        BigDecimal price;
        try {
            price = new BigDecimal(req.required("price"));
        } catch (NumberFormatException e) {
            throw Reply.fail("出价无效");
        }
        boolean anyBid = !bidsOf(req.store, id).isEmpty();
        BigDecimal least = anyBid ? curprice(req.store, lot).add(dec(Store.text(lot, "step_price"))) : dec(Store.text(lot, "start_price"));
        if (price.compareTo(least) < 0) throw Reply.fail("出价不能低于¥" + money(least));
        long t = now();
        JsonObject b = new JsonObject();
        b.addProperty("auction_goods_id", id);
        b.addProperty("userId", userId);
        b.addProperty("price", money(price));
        b.addProperty("time", t);
        req.store.list("auction_bids").add(b);
        if (lot.get("end_at").getAsLong() - t <= EXTEND_SECONDS) lot.addProperty("end_at", t + EXTEND_SECONDS);
        return Reply.ok();
    }

    /** A favourite lot of the user (goods_likes with is_auction "1"), added or dropped. Called from GoodsRoutes' like. */
    static JsonObject like(Request req, boolean add) {
        String userId = Store.text(req.requireUser(), "userId");
        String id = Store.text(lot(req.store, req.required("goods_id")), "id");
        req.store.list("goods_likes").removeIf(l -> userId.equals(Store.text(l, "userId")) && id.equals(Store.text(l, "goods_id"))
                && "1".equals(Store.text(l, "is_auction")));
        if (add) {
            JsonObject l = new JsonObject();
            l.addProperty("userId", userId);
            l.addProperty("goods_id", id);
            l.addProperty("is_auction", "1");
            req.store.list("goods_likes").add(l);
        }
        JsonObject r = Reply.ok();
        r.addProperty("msg", add ? "收藏成功" : "已取消收藏");
        return r;
    }

    private static JsonObject bids(Request req) {
        JsonObject lot = lot(req.store, req.required("auction_goods_id"));
        return Reply.ok(req.page(bidViews(req, lot)));
    }

    private static JsonObject remind(Request req) {
        String userId = Store.text(req.requireUser(), "userId");
        String id = Store.text(lot(req.store, req.required("auction_goods_id")), "id");
        req.store.list("auction_reminders").removeIf(r -> id.equals(Store.text(r, "auction_goods_id")) && userId.equals(Store.text(r, "userId")));
        JsonObject r = new JsonObject();
        r.addProperty("auction_goods_id", id);
        r.addProperty("userId", userId);
        r.addProperty("remind_time1", req.param("remind_time1", ""));
        r.addProperty("remind_time2", req.param("remind_time2", ""));
        req.store.list("auction_reminders").add(r);
        return Reply.ok();
    }

    // ---- payments ----

    /** A payment of the billing service, answered as the app hands it to Alipay (pay_type 2) or WeChat (1). */
    private static JsonObject payment(Request req, String userId, String orderId, BigDecimal amount) {
        String channel = "1".equals(req.param("pay_type")) ? "wechat" : "alipay";
        JsonObject pay = new JsonObject();
        String tradeNo = "T" + orderId + "-" + UUID.randomUUID().toString().substring(0, 8);
        pay.addProperty("trade_no", tradeNo);
        pay.addProperty("order_id", orderId);
        pay.addProperty("userId", userId);
        pay.addProperty("channel", channel);
        pay.addProperty("amount", money(amount));
        pay.addProperty("status", "unpaid");
        req.store.list("payments").add(pay);
        JsonObject r = Reply.ok();
        if ("alipay".equals(channel)) {
            r.addProperty("data", "method=alipay.trade.app.pay&out_trade_no=" + tradeNo + "&total_amount=" + money(amount) + "&subject=" + orderId);
            return r;
        }
        JsonObject wx = new JsonObject();
        wx.addProperty("appid", "wx0standin0app0id");
        wx.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        wx.addProperty("package", "Sign=WXPay");
        wx.addProperty("partnerid", "1900000000");
        wx.addProperty("prepayid", tradeNo);
        wx.addProperty("timestamp", String.valueOf(now()));
        StringBuilder plain = new StringBuilder();
        for (String f : new String[]{"appid", "noncestr", "package", "partnerid", "prepayid", "timestamp"}) {
            plain.append(f).append('=').append(Store.text(wx, f)).append('&');
        }
        wx.addProperty("sign", md5(plain.append("key=standin-merchant-key").toString()).toUpperCase());
        r.add("data", wx);
        return r;
    }

    private static String md5(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signing up for a lot: the deposit, with the address the lot goes to if won. */
    private static JsonObject payDeposit(Request req) {
        String userId = Store.text(req.requireUser(), "userId");
        settle(req.store);
        JsonObject lot = lot(req.store, req.required("auction_goods_id"));
        String addressId = req.required("address_id");
        if (req.store.where("addresses", a -> addressId.equals(Store.text(a, "id")) && userId.equals(Store.text(a, "userId"))).isEmpty()) {
            throw Reply.fail("地址不存在");
        }
        if (status(lot) == 3) throw Reply.fail("拍卖已结束");
        JsonObject d = deposit(req.store, userId, Store.text(lot, "id"));
        if (d != null && d.get("status").getAsInt() != 0) throw Reply.fail("已缴纳保证金");
        if (d == null) {
            d = new JsonObject();
            d.addProperty("userId", userId);
            d.addProperty("auction_goods_id", Store.text(lot, "id"));
            d.addProperty("price", Store.text(lot, "deposit"));
            d.addProperty("status", 0);
            req.store.add("deposits", d);
        }
        d.addProperty("address_id", addressId);
        d.addProperty("pay_type", "1".equals(req.param("pay_type")) ? "1" : "2");
        return payment(req, userId, "deposit-" + Store.text(d, "id"), dec(Store.text(d, "price")));
    }

    /** The winner paying for the lot, within PAY_SECONDS of its end. */
    private static JsonObject payLot(Request req) {
        String userId = Store.text(req.requireUser(), "userId");
        JsonObject lot = lot(req.store, req.required("auction_goods_id"));
        if (!userId.equals(winner(req.store, lot))) throw Reply.fail("您未获拍此拍品");
        if (paid(req.store, "lot-" + Store.text(lot, "id"))) throw Reply.fail("已完成支付");
        if (now() > lot.get("end_at").getAsLong() + PAY_SECONDS) throw Reply.fail("支付已超时");
        return payment(req, userId, "lot-" + Store.text(lot, "id"), curprice(req.store, lot));
    }

    /** Settles what the billing service marked paid; answers the user's deposits and lot payments. */
    private static JsonObject query(Request req) {
        String userId = Store.text(req.requireUser(), "userId");
        settle(req.store);
        JsonArray list = new JsonArray();
        for (JsonObject p : req.store.where("payments", p -> userId.equals(Store.text(p, "userId")))) {
            String order = Store.text(p, "order_id");
            if (!order.startsWith("deposit-") && !order.startsWith("lot-")) continue;
            JsonObject v = new JsonObject();
            v.addProperty("order_id", order);
            v.addProperty("status", Store.text(p, "status"));
            list.add(v);
        }
        return Reply.ok(list);
    }

    // ---- the user's auctions and deposits ----

    /** The lots the user took part in (a paid deposit or a bid): type 0 still running, 1 won, 2 not won, none all. */
    private static JsonObject myAuctions(Request req) {
        String userId = Store.text(req.requireUser(), "userId");
        settle(req.store);
        String type = req.param("type", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject lot : lots(req.store)) {
            String id = Store.text(lot, "id");
            JsonObject dep = deposit(req.store, userId, id);
            boolean bid = !req.store.where("auction_bids", b -> id.equals(Store.text(b, "auction_goods_id")) && userId.equals(Store.text(b, "userId"))).isEmpty();
            if ((dep == null || dep.get("status").getAsInt() == 0) && !bid) continue;
            int status = status(lot);
            boolean won = userId.equals(winner(req.store, lot));
            if ("0".equals(type) && status == 3 || "1".equals(type) && !won || "2".equals(type) && (status != 3 || won)) continue;
            JsonObject r = new JsonObject();
            r.addProperty("auction_goods_id", id);
            r.addProperty("goods_title", Store.text(lot, "goods_title"));
            r.addProperty("goods_year", Store.text(lot, "year"));
            r.addProperty("pic", GoodsRoutes.url(req, Store.text(lot, "pic")));
            r.addProperty("goods_status", status == 1 ? 2 : status == 2 ? 1 : 3);
            r.addProperty("goods_display", status == 1 ? "预展中" : status == 2 ? "拍卖中" : "已结束");
            r.addProperty("start_price", Store.text(lot, "start_price"));
            r.addProperty("curprice", money(curprice(req.store, lot)));
            r.addProperty("end_time", time(lot.get("end_at").getAsLong()));
            r.addProperty("deposit", Store.text(lot, "deposit"));
            r.addProperty("deposit_status", dep == null ? 0 : dep.get("status").getAsInt());
            r.addProperty("status", won ? "1" : "0");
            r.addProperty("pay_status", !won ? 0 : paid(req.store, "lot-" + id) ? 1 : now() > lot.get("end_at").getAsLong() + PAY_SECONDS ? 2 : 0);
            rows.add(r);
        }
        return Reply.ok(req.page(rows));
    }

    private static String payName(JsonObject d) {
        return "1".equals(Store.text(d, "pay_type")) ? "微信" : "支付宝";
    }

    private static JsonObject depositView(Request req, JsonObject d) {
        JsonObject lot = lot(req.store, Store.text(d, "auction_goods_id"));
        JsonObject v = new JsonObject();
        v.addProperty("id", Store.text(d, "id"));
        v.addProperty("status", Store.text(d, "status"));
        v.addProperty("goods_title", Store.text(lot, "goods_title"));
        v.addProperty("pic", GoodsRoutes.url(req, Store.text(lot, "pic")));
        v.addProperty("price", Store.text(d, "price"));
        v.addProperty("tm", time(d.get("paid_at").getAsLong()));
        v.addProperty("pay_type", Store.text(d, "pay_type"));
        JsonObject user = req.store.find("users", "userId", Store.text(d, "userId"));
        String mobile = Store.text(user, "mobile");
        v.addProperty("pay_account", mobile.substring(0, 3) + "****" + mobile.substring(7));
        return v;
    }

    /** The user's deposits that were paid: type 1 paid, 2 to be returned, 3 returned, none all; the latest first. */
    private static JsonObject deposits(Request req) {
        String userId = Store.text(req.requireUser(), "userId");
        settle(req.store);
        String type = req.param("type", "");
        List<JsonObject> mine = req.store.where("deposits", d -> userId.equals(Store.text(d, "userId"))
                && d.get("status").getAsInt() > 0 && (type.isEmpty() || type.equals(Store.text(d, "status"))));
        mine.sort(Comparator.comparingLong((JsonObject d) -> d.get("paid_at").getAsLong()).reversed());
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject d : mine) views.add(depositView(req, d));
        return Reply.ok(req.page(views));
    }

    /** A deposit of the user with its record: paid, to be returned, returned. */
    private static JsonObject depositDetail(Request req) {
        String userId = Store.text(req.requireUser(), "userId");
        settle(req.store);
        JsonObject d = req.store.find("deposits", "id", req.required("id"));
        if (d == null || !userId.equals(Store.text(d, "userId")) || d.get("status").getAsInt() == 0) throw Reply.fail("记录不存在");
        JsonObject v = depositView(req, d);
        JsonArray list = new JsonArray();
        int status = d.get("status").getAsInt();
        for (int step = 1; step <= status; step++) {
            JsonObject s = new JsonObject();
            s.addProperty("display", step == 1 ? "缴纳保证金" : step == 2 ? "待返还" : "已返还");
            s.addProperty("price", Store.text(d, "price"));
            s.addProperty("pay_type", payName(d));
            s.addProperty("tm", time(d.get(step == 1 ? "paid_at" : step == 2 ? "ended_at" : "returned_at").getAsLong()));
            list.add(s);
        }
        v.add("list", list);
        return Reply.ok(v);
    }

    // ---- the auction screen's list and the outside lots ----

    private static boolean oneOf(String value, String wanted) {
        return wanted == null || wanted.isEmpty() || Arrays.asList(wanted.split(",")).contains(value);
    }

    static JsonObject lotDetails(Store store, String lotId) {
        JsonObject d = store.find("lot_details", "lot_id", lotId);
        return d == null ? new JsonObject() : d;
    }

    /** Seconds until the outside lot ends (its end_in is counted from the first time it is read); 0 once ended. */
    private static long outsideLeft(Store store, JsonObject lot) {
        JsonObject d = lotDetails(store, Store.text(lot, "id"));
        if (!d.has("end_in")) return 0;
        if (!d.has("end_at")) d.addProperty("end_at", now() + d.get("end_in").getAsLong() * 60);
        return Math.max(0, d.get("end_at").getAsLong() - now());
    }

    /**
     * The auction screen's list (asked with is_rec): the platform's lots, the soonest ending first,
     * then the outside lots; by types, volumes and degrees (each a comma list), years, ending
     * within end_time hours (0: any) and recommended only (is_rec 1). Called from LotRoutes' list.
     */
    static JsonObject auctionList(Request req) {
        settle(req.store);
        String from = req.param("start_year", ""), to = req.param("end_year", "");
        long within = Long.parseLong(req.param("end_time", "0")) * 3600;
        boolean rec = "1".equals(req.param("is_rec"));
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> platform = new ArrayList<>(lots(req.store));
        platform.sort(Comparator.comparingLong(l -> l.get("end_at").getAsLong()));
        for (JsonObject lot : platform) {
            JsonObject m = new JsonObject();
            m.addProperty("cycleId", Store.text(lot, "id"));
            m.addProperty("title", Store.text(lot, "goods_title"));
            m.addProperty("is_plt", 1);
            m.addProperty("curprice", money(curprice(req.store, lot)));
            m.addProperty("zc_price", Store.text(lot, "start_price"));
            m.addProperty("diffprice", money(curprice(req.store, lot).subtract(dec(Store.text(lot, "start_price")))));
            m.addProperty("tn_time", status(lot) == 2 ? lot.get("end_at").getAsLong() - now() : 0);
            m.addProperty("pic", GoodsRoutes.url(req, Store.text(lot, "pic")));
            if (keep(req, lot, from, to, within, rec, status(lot) == 3 ? -1 : lot.get("end_at").getAsLong() - now())) rows.add(m);
        }
        for (JsonObject lot : req.store.list("lots")) {
            JsonObject d = lotDetails(req.store, Store.text(lot, "id"));
            long left = outsideLeft(req.store, lot);
            JsonObject m = new JsonObject();
            m.addProperty("cycleId", Store.text(lot, "id"));
            m.addProperty("title", Store.text(lot, "title"));
            m.addProperty("is_plt", 0);
            m.addProperty("src", Store.text(d, "src") == null ? "" : Store.text(d, "src"));
            m.addProperty("curprice", Store.text(lot, "curprice"));
            m.addProperty("zc_price", Store.text(d, "advprice"));
            m.addProperty("diffprice", money(dec(Store.text(d, "advprice")).subtract(dec(Store.text(lot, "curprice")))));
            m.addProperty("tn_time", left);
            m.addProperty("pic", GoodsRoutes.url(req, Store.text(lot, "pic")));
            JsonObject filterable = lot.deepCopy();
            filterable.addProperty("is_rec", Store.text(d, "is_rec") == null ? "0" : Store.text(d, "is_rec"));
            if (keep(req, filterable, from, to, within, rec, left == 0 ? -1 : left)) rows.add(m);
        }
        JsonObject r = Reply.ok();
        r.add("list", req.page(rows));
        return r;
    }

    private static boolean keep(Request req, JsonObject lot, String from, String to, long within, boolean rec, long left) {
        String year = Store.text(lot, "year");
        return oneOf(Store.text(lot, "wine_type"), req.param("wine_type")) && oneOf(Store.text(lot, "ml"), req.param("ml"))
                && oneOf(Store.text(lot, "degrees"), req.param("degrees"))
                && (from.isEmpty() || year.compareTo(from) >= 0) && (to.isEmpty() || year.compareTo(to) <= 0)
                && (within <= 0 || left >= 0 && left <= within) && (!rec || "1".equals(Store.text(lot, "is_rec")));
    }

    /** The filter options of the lots: their types, volumes and degrees, and the end-time choices. */
    private static JsonObject conditions(Request req) {
        List<JsonObject> all = new ArrayList<>(lots(req.store));
        all.addAll(req.store.list("lots"));
        JsonObject list = new JsonObject();
        list.add("wine_mode", distinct(all, "wine_type", "type", "type_name"));
        list.add("wine_weight", distinct(all, "ml", "weight"));
        list.add("wine_degress", distinct(all, "degrees", "degrees"));
        JsonArray ends = new JsonArray();
        for (String[] e : END_TIMES) {
            JsonObject o = new JsonObject();
            o.addProperty("end_time", e[0]);
            o.addProperty("end_time_name", e[1]);
            ends.add(o);
        }
        list.add("wine_end_time", ends);
        JsonObject r = Reply.ok();
        r.add("list", list);
        return r;
    }

    private static JsonArray distinct(List<JsonObject> lots, String field, String... as) {
        List<String> seen = new ArrayList<>();
        JsonArray out = new JsonArray();
        for (JsonObject lot : lots) {
            String v = Store.text(lot, field);
            if (v == null || seen.contains(v)) continue;
            seen.add(v);
            JsonObject o = new JsonObject();
            for (String a : as) o.addProperty(a, v);
            out.add(o);
        }
        return out;
    }

    /** An outside lot (of "lots"): prices, trend, scores, time left and its page. */
    private static JsonObject outsideLot(Request req) {
        JsonObject lot = req.store.find("lots", "id", req.required("cycleId"));
        if (lot == null) throw Reply.fail("拍品不存在");
        JsonObject d = lotDetails(req.store, Store.text(lot, "id"));
        BigDecimal cur = dec(Store.text(lot, "curprice")), start = dec(Store.text(lot, "startprice"));
        JsonObject v = new JsonObject();
        v.addProperty("title", Store.text(lot, "title"));
        v.addProperty("src", Store.text(d, "src"));
        v.addProperty("url", req.baseUrl + "pages/lot-" + Store.text(lot, "id") + ".html");
        v.addProperty("curprice", Store.text(lot, "curprice"));
        v.addProperty("singleprice", Store.text(d, "singleprice"));
        v.addProperty("advprice", Store.text(d, "advprice"));
        v.addProperty("diffprice", money(dec(Store.text(d, "advprice")).subtract(cur)));
        v.addProperty("gd_price", Store.text(d, "gd_price"));
        v.addProperty("gd_diif_price", money(dec(Store.text(d, "gd_price")).subtract(cur)));
        BigDecimal rate = start.signum() == 0 ? BigDecimal.ZERO : cur.subtract(start).multiply(new BigDecimal(100)).divide(start, 1, RoundingMode.HALF_UP);
        v.addProperty("trend_rate", rate.signum() == 0 ? "0%" : rate.stripTrailingZeros().toPlainString() + "%");
        v.addProperty("trend", rate.signum() > 0 ? 1 : rate.signum() < 0 ? 2 : 0);
        v.addProperty("year", Store.text(lot, "year"));
        v.addProperty("baseweight", Store.text(lot, "ml") + "ml");
        v.add("score", d.get("score"));
        v.add("mpl", d.get("mpl"));
        v.add("sc", d.get("sc"));
        v.addProperty("tn_time", outsideLeft(req.store, lot));
        JsonObject r = Reply.ok();
        r.add("detail", v);
        return r;
    }
}
