// Stand-in for the app's backend, which can't be had: the mall home (its banner, the 1499
// channel's countdown, the hot, new, bargain and recommended goods and the platform's lots).
package backend;

import app.api.ApiUrls;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The older home page (index/...) shows the same banner, the platform's lots and the goods on sale,
 * the most favoured first. Collections: banners (place "mall"), goods (GoodsRoutes, MallRoutes), lots (the outside lots of
 * the bargain ranking, LotRoutes), auction_goods (AuctionRoutes), ofnn_eshops (ChannelRoutes).
 * The hot list is the ranking of shop/goods_top_list; asked with pos "index" (the home) its rows
 * also carry goods_title, the e-shop price (other_price) and the difference to it (diffprice).
 */
final class MallHomeRoutes {
    private MallHomeRoutes() {
    }

    static void register(BackendServer s) {
        s.on(ApiUrls.SHOP_BANNER, req -> {
            JsonArray a = new JsonArray();
            for (JsonObject b : req.store.where("banners", b -> "mall".equals(Store.text(b, "place")))) {
                JsonObject o = new JsonObject();
                o.addProperty("img", GoodsRoutes.url(req, Store.text(b, "img")));
                a.add(o);
            }
            return Reply.ok(a);
        });
        s.on(ApiUrls.INDEX_BANNER, req -> {
            JsonObject b = new JsonObject();
            b.addProperty("img", GoodsRoutes.url(req, Store.text(req.store.find("banners", "place", "mall"), "img")));
            return Reply.ok(b);
        });
        s.on(ApiUrls.INDEX_HOT_AUCTIONS, MallHomeRoutes::lots);
        s.on(ApiUrls.JX_GOODS, req -> cards(req, goods(req.store, Comparator.<JsonObject>comparingInt(g -> req.store.where("goods_likes",
                l -> Store.text(g, "id").equals(Store.text(l, "goods_id"))).size()).reversed())));
        s.on(ApiUrls.OFNN, req -> {
            JsonObject d = new JsonObject();
            d.addProperty("countdown", ofnnCountdown(req.store));
            return Reply.ok(d);
        });
        s.on(ApiUrls.SHOP_GOODS_NEW_LIST, req -> cards(req, goods(req.store, Comparator
                .<JsonObject>comparingInt(g -> g.get("listed_days_ago").getAsInt()))));
        s.on(ApiUrls.SHOP_GOODS_LIST, req -> cards(req, goods(req.store, Comparator
                .<JsonObject>comparingInt(g -> Integer.parseInt(Store.text(g, "id"))).reversed())));
        s.on(ApiUrls.SHOP_GOODS_AUCTION_LIST, MallHomeRoutes::lots);
        Route lots = s.route(ApiUrls.PAIMAI_LIST);
        s.on(ApiUrls.SHOP_GOODS_JL_LIST, req -> {
            JsonObject r = lots.handle(req);
            JsonArray a = new JsonArray();
            for (JsonElement e : r.getAsJsonArray("list")) {
                JsonObject m = e.getAsJsonObject();
                m.addProperty("is_auction", 1);
                JsonObject d = AuctionRoutes.lotDetails(req.store, Store.text(m, "id"));
                m.addProperty("plt_display", d == null || Store.text(d, "src") == null ? "" : Store.text(d, "src"));
                a.add(m);
            }
            return Reply.ok(a);
        });
        Route top = s.route(ApiUrls.SHOP_GOODS_TOP_LIST);
        s.on(ApiUrls.SHOP_GOODS_TOP_LIST, req -> {
            JsonObject r = top.handle(req);
            if (!"index".equals(req.param("pos"))) return r;
            for (JsonElement e : r.getAsJsonArray("data")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject g = req.store.find("goods", "id", Store.text(c, "id"));
                c.add("goods_title", c.get("title"));
                JsonObject other = g.getAsJsonObject("other_price");
                c.add("other_price", other);
                String otherPrice = other == null ? null : Store.text(other, "price");
                c.addProperty("diffprice", otherPrice == null || otherPrice.isEmpty() ? ""
                        : "比" + Store.text(other, "display") + "省" + new BigDecimal(otherPrice)
                        .subtract(new BigDecimal(Store.text(g, "price"))).setScale(2, java.math.RoundingMode.HALF_UP));
            }
            return r;
        });
    }

    /** Seconds to the end of the 1499 e-shops' sale on now, else to the start of the next one; 0 without either. */
    private static long ofnnCountdown(Store store) {
        long now = System.currentTimeMillis() / 1000, best = 0;
        for (JsonObject e : store.list("ofnn_eshops")) {
            long start = e.get("sale_start").getAsLong(), end = e.get("sale_end").getAsLong();
            long left = now < start ? start - now : now < end ? end - now : 0;
            if (left > 0 && (best == 0 || left < best)) best = left;
        }
        return best;
    }

    /** The mall's goods on sale (auction lots aside), in the order given. */
    private static List<JsonObject> goods(Store store, Comparator<JsonObject> order) {
        List<JsonObject> goods = store.where("goods", g -> g.get("is_auction").getAsInt() == 0 && GoodsRoutes.onSale(g));
        goods.sort(order);
        return goods;
    }

    private static JsonObject cards(Request req, List<JsonObject> goods) {
        JsonArray a = new JsonArray();
        for (JsonElement e : req.page(goods)) {
            JsonObject c = GoodsRoutes.card(req, e.getAsJsonObject());
            c.add("curprice", c.get("price"));
            a.add(c);
        }
        return Reply.ok(a);
    }

    /** The platform's lots not yet ended, the soonest to end first, with their state and countdown. */
    private static JsonObject lots(Request req) {
        AuctionRoutes.settle(req.store);
        long now = System.currentTimeMillis() / 1000;
        List<JsonObject> open = new ArrayList<>();
        for (JsonObject lot : AuctionRoutes.lots(req.store)) if (AuctionRoutes.status(lot) != 3) open.add(lot);
        open.sort(Comparator.comparingLong(l -> l.get("end_at").getAsLong()));
        JsonArray a = new JsonArray();
        for (JsonElement e : req.page(open)) {
            JsonObject lot = e.getAsJsonObject();
            String id = Store.text(lot, "id");
            int status = AuctionRoutes.status(lot);
            JsonObject m = new JsonObject();
            m.addProperty("cycleId", id);
            m.addProperty("id", id);
            m.addProperty("is_plt", 1);
            m.add("goods_title", lot.get("goods_title"));
            m.addProperty("pic", GoodsRoutes.url(req, Store.text(lot, "pic")));
            m.addProperty("curprice", AuctionRoutes.curprice(req.store, lot).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
            m.addProperty("auction_status", status);
            m.addProperty("countdown", (status == 1 ? lot.get("start_at").getAsLong() : lot.get("end_at").getAsLong()) - now);
            m.addProperty("bid_count", req.store.where("auction_bids", b -> id.equals(Store.text(b, "auction_goods_id"))).size());
            m.addProperty("weiguan_count", req.store.where("auction_watchers", w -> id.equals(Store.text(w, "auction_goods_id"))).size());
            a.add(m);
        }
        return Reply.ok(a);
    }
}
