// Stand-in for the app's backend, which can't be had: the user's shopping cart.
package backend;

import app.api.ApiUrls;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Collection cart (shopping_id, userId, goods_id, num, checked "1"/"0"). An entry whose goods is
 * no longer on sale is expired: it is listed apart, can't be ticked and counts in no total.
 * Quantities are checked against the goods' stock.
 */
final class CartRoutes {
    private CartRoutes() {
    }

    static void register(BackendServer s) {
        s.on(ApiUrls.SHOPPING_CART, CartRoutes::list);
        s.on(ApiUrls.ADD_SHOPPING_CART, CartRoutes::add);
        s.on(ApiUrls.SHOPPING_CHECKED, CartRoutes::check);
        s.on(ApiUrls.DEL_SHOPPING_CART, CartRoutes::delete);
    }

    /** The user's cart entries, in the order they were added. */
    static List<JsonObject> entries(Store store, String userId) {
        return store.where("cart", c -> userId.equals(Store.text(c, "userId")));
    }

    static boolean expired(Store store, JsonObject entry) {
        JsonObject g = store.find("goods", "id", Store.text(entry, "goods_id"));
        return g == null || !GoodsRoutes.onSale(g);
    }

    /** The user's ticked entries that are not expired. */
    static List<JsonObject> checkedEntries(Store store, String userId) {
        return store.where("cart", c -> userId.equals(Store.text(c, "userId")) && "1".equals(Store.text(c, "checked"))
                && !expired(store, c));
    }

    private static JsonObject item(Request req, JsonObject entry) {
        JsonObject g = req.store.find("goods", "id", Store.text(entry, "goods_id"));
        JsonObject i = new JsonObject();
        i.addProperty("shopping_id", Store.text(entry, "shopping_id"));
        i.addProperty("goods_id", Store.text(entry, "goods_id"));
        i.addProperty("goods_name", g == null ? "" : Store.text(g, "title"));
        i.addProperty("goods_pic", g == null ? "" : GoodsRoutes.url(req, Store.text(g, "pic")));
        i.addProperty("price", g == null ? "" : Store.text(g, "price"));
        i.addProperty("old_price", g == null ? "" : Store.text(g, "old_price"));
        i.addProperty("num", entry.get("num").getAsInt());
        i.addProperty("checked", Store.text(entry, "checked"));
        return i;
    }

    /**
     * The cart grouped by shop (a shop is ticked when all its entries are), the expired entries,
     * count (the pieces of goods) and total_price (the ticked entries' price times quantity).
     */
    private static JsonObject list(Request req) {
        String userId = Store.text(req.requireUser(), "userId");
        Map<String, JsonObject> shops = new LinkedHashMap<>();
        JsonArray expired = new JsonArray();
        int count = 0;
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject entry : entries(req.store, userId)) {
            if (expired(req.store, entry)) {
                expired.add(item(req, entry));
                continue;
            }
            JsonObject g = req.store.find("goods", "id", Store.text(entry, "goods_id"));
            String shopId = Store.text(g, "sellerid");
            JsonObject group = shops.computeIfAbsent(shopId, id -> {
                JsonObject shop = req.store.find("shops", "id", id);
                JsonObject o = new JsonObject();
                o.addProperty("shop_id", id);
                o.addProperty("nickname", shop == null ? "" : Store.text(shop, "nickname"));
                o.addProperty("pic", shop == null ? "" : GoodsRoutes.url(req, Store.text(shop, "pic")));
                o.addProperty("checked", "1");
                o.add("list", new JsonArray());
                return o;
            });
            group.getAsJsonArray("list").add(item(req, entry));
            int num = entry.get("num").getAsInt();
            count += num;
            if ("1".equals(Store.text(entry, "checked"))) {
                total = total.add(new BigDecimal(Store.text(g, "price")).multiply(BigDecimal.valueOf(num)));
            } else {
                group.addProperty("checked", "0");
            }
        }
        JsonObject r = Reply.ok();
        r.addProperty("count", count);
        JsonArray groups = new JsonArray();
        shops.values().forEach(groups::add);
        r.add("list", groups);
        r.add("expire_list", expired);
        r.addProperty("total_price", OrderRoutes.money(total));
        return r;
    }

    /**
     * add_num adds to the goods' entry (made when there is none, ticked); num sets the entry's
     * quantity. Either way the quantity must be at least 1 and at most the stock.
     */
    private static JsonObject add(Request req) {
        String userId = Store.text(req.requireUser(), "userId");
        JsonObject g = GoodsRoutes.goods(req.store, req.required("goods_id"));
        String goodsId = Store.text(g, "id");
        if (!GoodsRoutes.onSale(g)) throw Reply.fail("商品已售罄");
        JsonObject entry = null;
        for (JsonObject c : entries(req.store, userId)) {
            if (goodsId.equals(Store.text(c, "goods_id"))) entry = c;
        }
        boolean set = req.param("num") != null;
        int amount = req.intParam(set ? "num" : "add_num", 0);
        if (amount <= 0) throw Reply.fail("数量有误");
        int num = set || entry == null ? amount : entry.get("num").getAsInt() + amount;
        if (num > g.get("stock").getAsInt()) throw Reply.fail("库存不足");
        if (entry == null) {
            if (set) throw Reply.fail("购物车中没有该商品");
            entry = new JsonObject();
            entry.addProperty("userId", userId);
            entry.addProperty("goods_id", goodsId);
            entry.addProperty("checked", "1");
            entry.addProperty("num", num);
            req.store.add("cart", entry, "shopping_id");
        } else {
            entry.addProperty("num", num);
        }
        JsonObject r = Reply.ok();
        r.addProperty("msg", "已加入购物车");
        return r;
    }

    /** all=1 ticks or unticks every entry that is not expired; else the entries of shopping_id (comma list). */
    private static JsonObject check(Request req) {
        String userId = Store.text(req.requireUser(), "userId");
        String checked = "1".equals(req.param("checked", "0")) ? "1" : "0";
        boolean all = "1".equals(req.param("all"));
        List<String> ids = all ? List.of() : Arrays.asList(req.required("shopping_id").split(","));
        for (JsonObject c : entries(req.store, userId)) {
            if (expired(req.store, c)) continue;
            if (all || ids.contains(Store.text(c, "shopping_id"))) c.addProperty("checked", checked);
        }
        return Reply.ok();
    }

    /** all=1 deletes every entry that is not expired; else the entries of shopping_ids (comma list). */
    private static JsonObject delete(Request req) {
        String userId = Store.text(req.requireUser(), "userId");
        boolean all = "1".equals(req.param("all"));
        List<String> ids = all ? List.of() : Arrays.asList(req.required("shopping_ids").split(","));
        req.store.list("cart").removeIf(c -> userId.equals(Store.text(c, "userId"))
                && (all ? !expired(req.store, c) : ids.contains(Store.text(c, "shopping_id"))));
        return Reply.ok();
    }
}
