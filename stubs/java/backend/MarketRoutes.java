// Stand-in for the app's backend, which can't be had: the market quotes. The wine types of the market
// tabs, a type's chart filter, the price trends computed from the stored daily prices (by day, week or
// month), the auction, e-shop and offline-store price lists computed from the stored prices of two days,
// a quote's page, and the user's market favourites.
package backend;

import app.api.ApiUrls;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Collections: hq_types (display, wine_type, p_type: the market tabs; with the chart's default filter
 * start_year, end_year, ml, degrees, mode), hq_series (wine_type, mode_type, mode, year, ml, degrees,
 * prices: [["yyyy-MM-dd", price], ...]), hq_prices (wine_type, p_type, mode_type, mode, year, limit,
 * and per list pm, ds, st: [price on the first day, on the second]), hq_price_days (days: the two
 * days of hq_prices), hq_follows (userId, mode, hq_type, year: what the app adds).
 */
final class MarketRoutes {
    static final String SHARE_PAGE = "hq/share/";
    /** The price lists: the key of their prices in hq_prices and their hq_type. */
    private static final String[][] LISTS = {{"pm", "1"}, {"ds", "2"}, {"st", "3"}};

    private MarketRoutes() {
    }

    static void register(BackendServer s) {
        s.on(ApiUrls.HQ_GOODS_TYPE, req -> Reply.ok(Store.array(req.store.list("hq_types"))));
        s.on(ApiUrls.HQ_CONDITION_V2, MarketRoutes::condition);
        s.on(ApiUrls.HQ_PRICE_TREND, MarketRoutes::trend);
        s.on(ApiUrls.HQ_PAIMAI_LIST, req -> prices(req, 0));
        s.on(ApiUrls.HQ_ESHOP_LIST, req -> prices(req, 1));
        s.on(ApiUrls.HQ_OFFSHOP_LIST, req -> prices(req, 2));
        s.on(ApiUrls.ADD_HQ_FOLLOW, MarketRoutes::follow);
        s.onPrefix("GET", SHARE_PAGE, (req, ex) -> {
            JsonObject row = req.store.find("hq_prices", "id", req.path.substring(SHARE_PAGE.length()));
            NewsRoutes.writeHtml(ex, row == null ? 404 : 200, row == null ? "<html><body>行情不存在</body></html>"
                    : "<html><head><meta charset=\"utf-8\"></head><body><h3>" + Store.text(row, "year") + "年 " + Store.text(row, "mode")
                    + "</h3><p>拍卖 ¥" + last(row, "pm") + "</p><p>电商 ¥" + last(row, "ds") + "</p><p>实体店 ¥" + last(row, "st") + "</p></body></html>");
        });
    }

    private static String last(JsonObject row, String list) {
        return row.has(list) ? row.getAsJsonArray(list).get(1).getAsString() : "--";
    }

    /** A record of a type (wine_type) or of one of its series (mode_type). */
    private static boolean ofType(JsonObject o, String type) {
        return type == null || type.isEmpty() || type.equals(Store.text(o, "wine_type")) || type.equals(Store.text(o, "mode_type"));
    }

    /** A value in a comma-separated list of wanted values (none: any). */
    private static boolean in(String value, String wanted) {
        if (wanted == null || wanted.isEmpty()) return true;
        for (String w : wanted.split(",")) if (w.equals(value)) return true;
        return false;
    }

    private static JsonObject item(String display, String type) {
        JsonObject o = new JsonObject();
        o.addProperty("display", display);
        o.addProperty("type", type);
        return o;
    }

    /** The distinct values of field (shown as display + unit) of the records, in order of first appearance. */
    private static JsonArray items(List<JsonObject> records, String field, String displayField, String unit) {
        Map<String, String> seen = new LinkedHashMap<>();
        for (JsonObject o : records) seen.putIfAbsent(Store.text(o, field), Store.text(o, displayField) + unit);
        JsonArray a = new JsonArray();
        seen.forEach((type, display) -> a.add(item(display, type)));
        return a;
    }

    /** A type's default chart filter and the series, degrees and volumes of its quotes. */
    private static JsonObject condition(Request req) {
        String type = req.param("wine_type", "");
        JsonObject r = Reply.ok();
        JsonObject t = req.store.find("hq_types", "wine_type", type);
        if (t != null) {
            for (String f : new String[]{"wine_type", "start_year", "end_year", "ml", "degrees", "mode"}) {
                r.addProperty(f, Store.text(t, f) == null ? "" : Store.text(t, f));
            }
        }
        List<JsonObject> series = req.store.where("hq_series", s -> ofType(s, type));
        JsonObject list = new JsonObject();
        list.add("wine_modes", items(series, "mode_type", "mode", ""));
        list.add("wine_degrees", items(series, "degrees", "degrees", "°"));
        list.add("wine_ml", items(series, "ml", "ml", "ml"));
        r.add("list", list);
        return r;
    }

    /** The start of the period of a day: the day (type 0), its week's Monday (1) or its month's first day (2). */
    private static String period(String day, int type) {
        LocalDate d = LocalDate.parse(day);
        if (type == 1) d = d.with(DayOfWeek.MONDAY);
        if (type == 2) d = d.withDayOfMonth(1);
        return d.toString();
    }

    /**
     * One trend per year of the quotes of wine_type (a type or a series), ml and degrees (comma-separated,
     * none: any) from start_year to end_year: the average price of each day, week or month (type 0, 1, 2),
     * its last pageSize periods; with the highest and lowest price of all.
     */
    private static JsonObject trend(Request req) {
        int type = req.intParam("type", 0), size = req.intParam("pageSize", 30);
        String from = req.param("start_year", ""), to = req.param("end_year", "");
        Map<String, Map<String, double[]>> byYear = new TreeMap<>();
        Map<String, String> titles = new TreeMap<>();
        for (JsonObject s : req.store.list("hq_series")) {
            String year = Store.text(s, "year");
            if (!ofType(s, req.param("wine_type")) || !in(Store.text(s, "ml"), req.param("ml"))
                    || !in(Store.text(s, "degrees"), req.param("degrees"))
                    || !from.isEmpty() && year.compareTo(from) < 0 || !to.isEmpty() && year.compareTo(to) > 0) continue;
            titles.putIfAbsent(year, Store.text(s, "mode"));
            Map<String, double[]> sums = byYear.computeIfAbsent(year, y -> new TreeMap<>());
            for (JsonElement p : s.getAsJsonArray("prices")) {
                double[] sum = sums.computeIfAbsent(period(p.getAsJsonArray().get(0).getAsString(), type), k -> new double[2]);
                sum[0] += p.getAsJsonArray().get(1).getAsDouble();
                sum[1]++;
            }
        }
        JsonArray trends = new JsonArray();
        double max = -Double.MAX_VALUE, min = Double.MAX_VALUE;
        for (Map.Entry<String, Map<String, double[]>> y : byYear.entrySet()) {
            List<Map.Entry<String, double[]>> periods = new ArrayList<>(y.getValue().entrySet());
            JsonArray list = new JsonArray();
            for (Map.Entry<String, double[]> p : periods.subList(Math.max(0, periods.size() - size), periods.size())) {
                long price = Math.round(p.getValue()[0] / p.getValue()[1]);
                max = Math.max(max, price);
                min = Math.min(min, price);
                JsonObject o = new JsonObject();
                o.addProperty("tm", p.getKey());
                o.addProperty("advprice", String.valueOf(price));
                list.add(o);
            }
            JsonObject trend = new JsonObject();
            trend.addProperty("title", titles.get(y.getKey()));
            trend.addProperty("year", y.getKey());
            trend.add("list", list);
            trends.add(trend);
        }
        JsonObject data = new JsonObject();
        data.add("trend_list", trends);
        JsonObject r = Reply.ok(data);
        if (trends.size() > 0) {
            r.addProperty("max_price", max);
            r.addProperty("min_price", min);
        }
        return r;
    }

    /**
     * A price list (0 auction, 1 e-shop, 2 offline store): the quotes of p_type, wine_type (a type or a
     * series) and year with their prices on the two days and the change; sorted (sort_type 1 change,
     * 2 limited quantity; sort 1 descending, 2 ascending; else the latest year first) and paged. With the
     * years and series of the type's quotes and the two days.
     */
    private static JsonObject prices(Request req, int which) {
        String key = LISTS[which][0];
        String pType = req.param("p_type", ""), year = req.param("year", "");
        List<JsonObject> ofType = req.store.where("hq_prices", p -> p.has(key) && ofType(p, req.param("wine_type"))
                && (pType.isEmpty() || pType.equals(Store.text(p, "p_type"))));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : ofType) {
            if (!year.isEmpty() && !year.equals(Store.text(p, "year"))) continue;
            double first = p.getAsJsonArray(key).get(0).getAsDouble(), second = p.getAsJsonArray(key).get(1).getAsDouble();
            double rate = (second - first) * 100 / first;
            JsonObject row = new JsonObject();
            for (String f : new String[]{"id", "year", "mode", "limit"}) row.add(f, p.get(f));
            row.addProperty("hq_type", LISTS[which][1]);
            row.addProperty("advprice1", String.valueOf(Math.round(first)));
            row.addProperty("advprice2", String.valueOf(Math.round(second)));
            row.addProperty("sign", rate > 0 ? "+" : rate < 0 ? "-" : "");
            row.addProperty("trend_sign_price", String.format(Locale.ROOT, "%+.2f%%", rate));
            row.addProperty("rate", rate);
            row.addProperty("url", req.baseUrl + SHARE_PAGE + Store.text(p, "id"));
            rows.add(row);
        }
        int sort = req.intParam("sort", 0), sortType = sort == 0 ? 0 : req.intParam("sort_type", 0);
        Comparator<JsonObject> order = sortType == 1 ? Comparator.comparingDouble(o -> o.get("rate").getAsDouble())
                : sortType == 2 ? Comparator.comparingDouble(o -> o.get("limit").getAsDouble())
                : Comparator.comparing((JsonObject o) -> Store.text(o, "year")).reversed();
        if (sortType != 0 && sort == 1) order = order.reversed();
        rows.sort(order);
        ofType.sort(Comparator.comparing((JsonObject o) -> Store.text(o, "year")).reversed());
        JsonArray years = new JsonArray();
        for (JsonElement y : items(ofType, "year", "year", "")) years.add(y);
        JsonArray days = new JsonArray();
        for (JsonElement d : req.store.list("hq_price_days").get(0).getAsJsonArray("days")) {
            JsonObject o = new JsonObject();
            o.add("tm", d);
            days.add(o);
        }
        JsonObject r = Reply.ok(req.page(rows));
        r.add("year_list", years);
        r.add("goods_type_list", items(ofType, "mode_type", "mode", ""));
        r.add("tm_list", days);
        return r;
    }

    /** Adds a quote (mode, hq_type, year) to the signed-in user's market favourites, once. */
    private static JsonObject follow(Request req) {
        JsonObject user = req.requireUser();
        String userId = Store.text(user, "userId"), mode = req.required("mode"), hqType = req.param("hq_type", ""), year = req.param("year", "");
        boolean had = !req.store.where("hq_follows", f -> userId.equals(Store.text(f, "userId")) && mode.equals(Store.text(f, "mode"))
                && hqType.equals(Store.text(f, "hq_type")) && year.equals(Store.text(f, "year"))).isEmpty();
        if (had) throw Reply.fail("已在自选中");
        JsonObject f = new JsonObject();
        f.addProperty("userId", userId);
        f.addProperty("mode", mode);
        f.addProperty("hq_type", hqType);
        f.addProperty("year", year);
        req.store.add("hq_follows", f);
        return Reply.ok();
    }
}
