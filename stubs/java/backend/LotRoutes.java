// Stand-in for the app's backend, which can't be had: the auction lots of the older home page,
// with their type and year filters.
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
 * Collection: lots (id, title, goods_title, wine_type, year, ml, degrees, startprice, curprice, pic), with
 * their source and advprice in AuctionRoutes' lot_details.
 */
final class LotRoutes {
    private LotRoutes() {
    }

    static void register(BackendServer s) {
        s.on(ApiUrls.PAIMAI_MODE, LotRoutes::types);
        s.on(ApiUrls.PAIMAI_YEAR, LotRoutes::years);
        s.on(ApiUrls.PAIMAI_LIST, LotRoutes::list);
    }

    private static List<String> distinct(Store store, String field) {
        List<String> values = new ArrayList<>();
        for (JsonObject lot : store.list("lots")) {
            String v = Store.text(lot, field);
            if (v != null && !v.isEmpty() && !values.contains(v)) values.add(v);
        }
        return values;
    }

    /** The lot types, as type and type_name. */
    private static JsonObject types(Request req) {
        JsonArray list = new JsonArray();
        for (String t : distinct(req.store, "wine_type")) {
            JsonObject o = new JsonObject();
            o.addProperty("type", t);
            o.addProperty("type_name", t);
            list.add(o);
        }
        JsonObject r = Reply.ok();
        r.add("list", list);
        return r;
    }

    /** The lots' years, the latest first. */
    private static JsonObject years(Request req) {
        List<String> years = distinct(req.store, "year");
        years.sort(Comparator.reverseOrder());
        JsonArray list = new JsonArray();
        for (String y : years) {
            JsonObject o = new JsonObject();
            o.addProperty("year", y);
            list.add(o);
        }
        JsonObject r = Reply.ok();
        r.add("list", list);
        return r;
    }

    private static boolean is(JsonObject lot, String field, String wanted) {
        return wanted == null || wanted.isEmpty() || wanted.equals(Store.text(lot, field));
    }

    /** What a lot is below its reference price: lot_details' advprice less its current price. */
    private static BigDecimal diffprice(Store store, JsonObject lot) {
        String adv = Store.text(AuctionRoutes.lotDetails(store, Store.text(lot, "id")), "advprice");
        return new BigDecimal(adv == null ? "0" : adv).subtract(new BigDecimal(Store.text(lot, "curprice")));
    }

    /** The lots of wine_type, ml and degrees from start_year to end_year, the largest difference first, paged. */
    private static JsonObject list(Request req) {
        if (req.param("is_rec") != null) return AuctionRoutes.auctionList(req);
        String from = req.param("start_year", ""), to = req.param("end_year", "");
        List<JsonObject> lots = new ArrayList<>();
        for (JsonObject lot : req.store.list("lots")) {
            String year = Store.text(lot, "year");
            if (!is(lot, "wine_type", req.param("wine_type")) || !is(lot, "ml", req.param("ml"))
                    || !is(lot, "degrees", req.param("degrees"))) continue;
            if (!from.isEmpty() && year.compareTo(from) < 0 || !to.isEmpty() && year.compareTo(to) > 0) continue;
            lots.add(lot);
        }
        lots.sort(Comparator.comparing((JsonObject lot) -> diffprice(req.store, lot)).reversed());
        JsonArray list = new JsonArray();
        for (JsonElement e : req.page(lots)) {
            JsonObject lot = e.getAsJsonObject();
            lot.addProperty("pic", GoodsRoutes.url(req, Store.text(lot, "pic")));
            lot.addProperty("cycleId", Store.text(lot, "id"));
            String src = Store.text(AuctionRoutes.lotDetails(req.store, Store.text(lot, "id")), "src");
            lot.addProperty("src", src == null ? "" : src);
            lot.addProperty("diffprice", OrderRoutes.money(diffprice(req.store, lot)));
            list.add(lot);
        }
        JsonObject r = Reply.ok();
        r.add("list", list);
        return r;
    }
}
