// Stand-in for the app's backend, which can't be had: the mall's goods lists (a category's goods
// and search results with their sorting and filters, today's new goods, the hot-sales ranking, the
// home lists, the special-price goods) and the filter options.
package backend;

import app.api.ApiUrls;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

/**
 * Collections: goods (see GoodsRoutes; here also goods_type = the id of its type, listed_days_ago =
 * days between its listing and the day the data was loaded, 0 for today's new goods, sales = pieces
 * sold before the orders kept here, special_start = when a special price starts, epoch ms),
 * goods_types (id, name, parent: a category such as 5 普茅 has no parent, its types name it),
 * new_list_sorts (display, type: the ways today's new goods can be sorted).
 *
 * <p>Sorting (sort_type): 0 mixed (on sale first, then the most favoured), 1 sales, 2 price,
 * 3 newest, 4 year, 5 degrees, 6 volume; sort_status 1 ascending, 2 descending (1 and 2 only).
 * Filters are comma-separated lists; a goods type in goods_type also takes the types under it.
 */
final class MallRoutes {
    private MallRoutes() {
    }

    static void register(BackendServer s) {
        s.on(ApiUrls.GOODS_LIST, MallRoutes::search);
        s.on(ApiUrls.SEARCH_CONDITION, MallRoutes::filters);
        s.on(ApiUrls.SORT_NEW_LIST, req -> {
            JsonObject r = Reply.ok();
            r.add("sort_list", Store.array(req.store.list("new_list_sorts")));
            return r;
        });
        s.on(ApiUrls.GOODS_NEW_LIST, MallRoutes::newList);
        s.on(ApiUrls.SHOP_GOODS_TOP_LIST, MallRoutes::topList);
        s.on(ApiUrls.INDEX_GOODS_LIST, MallRoutes::indexList);
        s.on(ApiUrls.TODAY_GOODS, MallRoutes::specials);
        s.on(ApiUrls.REXIAO_BANNER, req -> {
            JsonObject banner = new JsonObject();
            banner.addProperty("img", GoodsRoutes.url(req, Store.text(req.store.find("banners", "place", "rexiao"), "img")));
            JsonObject r = Reply.ok();
            r.add("data", banner);
            return r;
        });
    }

    /** The goods the mall lists: everything but auction lots, sold-out goods included. */
    private static List<JsonObject> mallGoods(Store store) {
        return store.where("goods", g -> g.get("is_auction").getAsInt() == 0);
    }

    private static Set<String> csv(String value) {
        Set<String> out = new LinkedHashSet<>();
        if (value != null) {
            for (String v : value.split(",")) if (!v.trim().isEmpty()) out.add(v.trim());
        }
        return out;
    }

    /** True when the goods' type, or the category above it, is one of ids. */
    private static boolean ofTypes(Store store, JsonObject g, Set<String> ids) {
        String type = Store.text(g, "goods_type");
        if (ids.contains(type)) return true;
        JsonObject t = store.find("goods_types", "id", type);
        return t != null && ids.contains(Store.text(t, "parent"));
    }

    private static BigDecimal number(JsonObject g, String field) {
        try {
            return new BigDecimal(Store.text(g, field).trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    private static boolean within(JsonObject g, String field, String from, String to) {
        BigDecimal v = number(g, field);
        try {
            if (from != null && !from.isEmpty() && v.compareTo(new BigDecimal(from.trim())) < 0) return false;
            if (to != null && !to.isEmpty() && v.compareTo(new BigDecimal(to.trim())) > 0) return false;
        } catch (NumberFormatException e) {
            throw Reply.fail("范围有误");
        }
        return true;
    }

    /** Pieces sold: the count from before plus the pieces of paid orders. */
    static int sales(Store store, JsonObject g) {
        int sold = g.has("sales") ? g.get("sales").getAsInt() : 0;
        String id = Store.text(g, "id");
        for (JsonObject o : store.where("orders", o -> o.get("status").getAsInt() >= OrderRoutes.PAID)) {
            for (JsonElement e : o.getAsJsonArray("goods_list")) {
                if (id.equals(Store.text(e.getAsJsonObject(), "goods_id"))) sold += e.getAsJsonObject().get("num").getAsInt();
            }
        }
        return sold;
    }

    private static Comparator<JsonObject> byId() {
        return Comparator.comparingLong(g -> Long.parseLong(Store.text(g, "id")));
    }

    /** Newest listed first; of one day, the one listed last first. */
    private static Comparator<JsonObject> newest() {
        return Comparator.<JsonObject>comparingInt(g -> g.get("listed_days_ago").getAsInt()).thenComparing(byId().reversed());
    }

    private static <T extends Comparable<T>> Comparator<JsonObject> by(Function<JsonObject, T> key, String status) {
        Comparator<JsonObject> c = Comparator.comparing(key);
        return "2".equals(status) ? c.reversed() : c;
    }

    private static void checkStatus(String status) {
        if (status != null && !status.isEmpty() && !"1".equals(status) && !"2".equals(status)) {
            throw Reply.fail("排序方式有误");
        }
    }

    private static Comparator<JsonObject> order(Store store, String sortType, String status) {
        checkStatus(status);
        switch (sortType == null || sortType.isEmpty() ? "0" : sortType) {
            case "0":
                return Comparator.<JsonObject>comparingInt(g -> GoodsRoutes.onSale(g) ? 0 : 1)
                        .thenComparing(Comparator.<JsonObject>comparingInt(g -> g.get("shoucang").getAsInt()).reversed());
            case "1":
                return by(g -> sales(store, g), status);
            case "2":
                return by(g -> number(g, "price"), status);
            case "3":
                return newest();
            case "4":
                return by(g -> number(g, "year"), status);
            case "5":
                return by(g -> number(g, "degrees"), status);
            case "6":
                return by(g -> number(g, "ml"), status);
            default:
                throw Reply.fail("排序方式有误");
        }
    }

    private static JsonObject list(Request req, String key, List<JsonObject> goods) {
        JsonArray a = new JsonArray();
        for (JsonElement e : req.page(goods)) a.add(GoodsRoutes.card(req, e.getAsJsonObject()));
        JsonObject r = Reply.ok();
        r.add(key, a);
        return r;
    }

    /** A category's goods or the goods found by a keyword, filtered, sorted and paged; a keyword searched is kept. */
    private static JsonObject search(Request req) {
        String keyword = req.param("goods_title", "").trim();
        Set<String> types = csv(req.param("goods_type"));
        Set<String> ml = csv(req.param("ml"));
        Set<String> degrees = csv(req.param("degrees"));
        Set<String> pinxiang = csv(req.param("pinxiang"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : mallGoods(req.store)) {
            if (!keyword.isEmpty() && !Store.text(g, "title").toLowerCase().contains(keyword.toLowerCase())) continue;
            if (!types.isEmpty() && !ofTypes(req.store, g, types)) continue;
            if (!ml.isEmpty() && !ml.contains(Store.text(g, "ml"))) continue;
            if (!degrees.isEmpty() && !degrees.contains(Store.text(g, "degrees"))) continue;
            if (!pinxiang.isEmpty() && !pinxiang.contains(Store.text(g, "pinxiang"))) continue;
            if (!within(g, "year", req.param("start_year"), req.param("end_year"))) continue;
            if (!within(g, "price", req.param("start_price"), req.param("end_price"))) continue;
            found.add(g);
        }
        found.sort(order(req.store, req.param("sort_type"), req.param("sort_status")).thenComparing(byId()));
        if (!keyword.isEmpty() && req.intParam("page", 1) <= 1) SearchRoutes.searched(req, keyword);
        return list(req, "list", found);
    }

    private static JsonObject option(String display, String type) {
        JsonObject o = new JsonObject();
        o.addProperty("display", display);
        o.addProperty("type", type);
        return o;
    }

    /** The filter options: the types under the category goods_type (the categories without one) and what its goods offer. */
    private static JsonObject filters(Request req) {
        String category = req.param("goods_type", "");
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : mallGoods(req.store)) {
            if (category.isEmpty() || ofTypes(req.store, g, csv(category))) goods.add(g);
        }
        JsonArray types = new JsonArray();
        for (JsonObject t : req.store.list("goods_types")) {
            String parent = Store.text(t, "parent");
            if (category.isEmpty() ? parent == null || parent.isEmpty() : category.equals(parent)) {
                types.add(option(Store.text(t, "name"), Store.text(t, "id")));
            }
        }
        JsonObject all = new JsonObject();
        all.add("goods_type", types);
        all.add("degrees", distinct(goods, "degrees", "度"));
        all.add("ml", distinct(goods, "ml", "ml"));
        all.add("pinxiang", distinct(goods, "pinxiang", ""));
        JsonObject r = Reply.ok();
        r.add("list", all);
        return r;
    }

    /** The values of field among the goods, once each, numbers in order, as options. */
    private static JsonArray distinct(List<JsonObject> goods, String field, String suffix) {
        List<String> values = new ArrayList<>();
        for (JsonObject g : goods) {
            String v = Store.text(g, field);
            if (v != null && !v.isEmpty() && !values.contains(v)) values.add(v);
        }
        if (values.stream().allMatch(v -> v.matches("\\d+(\\.\\d+)?"))) values.sort(Comparator.comparing(BigDecimal::new));
        JsonArray a = new JsonArray();
        for (String v : values) a.add(option(v + suffix, v));
        return a;
    }

    /** Today's new goods, by sort_type 1 price, 2 listing time, 3 favourites, in the sort_status direction. */
    private static JsonObject newList(Request req) {
        String status = req.param("sort_status", "1");
        checkStatus(status);
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : mallGoods(req.store)) if (g.get("listed_days_ago").getAsInt() == 0) goods.add(g);
        Comparator<JsonObject> c;
        switch (req.param("sort_type", "2")) {
            case "1":
                c = by(g -> number(g, "price"), status);
                break;
            case "2":
                c = "2".equals(status) ? byId().reversed() : byId();
                break;
            case "3":
                c = by(g -> g.get("shoucang").getAsInt(), status);
                break;
            default:
                throw Reply.fail("排序方式有误");
        }
        goods.sort(c.thenComparing(byId()));
        return list(req, "list", goods);
    }

    /** The hot-sales ranking of the category goods_type (all goods without one): most pieces sold first. */
    private static JsonObject topList(Request req) {
        Set<String> types = csv(req.param("goods_type"));
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : mallGoods(req.store)) if (types.isEmpty() || ofTypes(req.store, g, types)) goods.add(g);
        goods.sort(Comparator.<JsonObject>comparingInt(g -> sales(req.store, g)).reversed().thenComparing(byId()));
        JsonArray a = new JsonArray();
        for (JsonElement e : req.page(goods)) {
            JsonObject g = e.getAsJsonObject();
            JsonObject c = GoodsRoutes.card(req, g);
            // 0: a row of the ranked list
            c.addProperty("type", 0);
            c.addProperty("sales", sales(req.store, g));
            a.add(c);
        }
        return Reply.ok(a);
    }

    /** The home list of a category (goods_type; all without one): goods on sale, newest listed first. */
    private static JsonObject indexList(Request req) {
        Set<String> types = csv(req.param("goods_type"));
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : mallGoods(req.store)) {
            if (GoodsRoutes.onSale(g) && (types.isEmpty() || ofTypes(req.store, g, types))) goods.add(g);
        }
        goods.sort(newest());
        return list(req, "list", goods);
    }

    /**
     * The special-price goods with goods_status 1 on sale, 0 not started (countdown: seconds to
     * the start) or 2 sold out; on sale first, sold out last.
     */
    private static JsonObject specials(Request req) {
        long now = System.currentTimeMillis();
        List<JsonObject> cards = new ArrayList<>();
        for (JsonObject g : mallGoods(req.store)) {
            if (g.get("special").getAsInt() != 1) continue;
            JsonObject c = GoodsRoutes.card(req, g);
            long start = g.has("special_start") ? g.get("special_start").getAsLong() : 0;
            int status = !GoodsRoutes.onSale(g) ? 2 : start > now ? 0 : 1;
            c.addProperty("goods_status", status);
            c.addProperty("countdown", status == 0 ? (start - now + 999) / 1000 : 0);
            cards.add(c);
        }
        List<Integer> rank = Arrays.asList(1, 0, 2);
        cards.sort(Comparator.comparingInt(c -> rank.indexOf(c.get("goods_status").getAsInt())));
        JsonArray a = new JsonArray();
        cards.forEach(a::add);
        return Reply.ok(a);
    }
}
