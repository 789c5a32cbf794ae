// Stand-in for the app's backend, which can't be had: the market quotes a user follows (the market
// tab "关注").
package backend;

import app.api.ApiUrls;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Locale;

/**
 * Collections: hq_follows (userId, mode, hq_type, year; see MarketRoutes), hq_prices (the two days'
 * prices per list: pm for hq_type 1, ds for 2, st for 3). A followed quote shows as its list's row
 * (its prices of the two days and their move), with the follow's id, which cancel_follow takes.
 */
final class MarketFollowRoutes {
    private static final String[] LIST_OF_TYPE = {"", "pm", "ds", "st"};

    private MarketFollowRoutes() {
    }

    static void register(BackendServer s) {
        s.on(ApiUrls.HQ_FOLLOW_LIST, req -> {
            String userId = Store.text(req.requireUser(), "userId");
            JsonArray rows = new JsonArray();
            for (JsonObject f : req.store.where("hq_follows", f -> userId.equals(Store.text(f, "userId")))) {
                int type = Integer.parseInt(Store.text(f, "hq_type").isEmpty() ? "1" : Store.text(f, "hq_type"));
                String key = LIST_OF_TYPE[Math.min(Math.max(type, 1), 3)];
                JsonObject row = new JsonObject();
                for (String k : new String[]{"id", "mode", "hq_type", "year"}) row.add(k, f.get(k));
                for (JsonObject p : req.store.where("hq_prices", p -> p.has(key) && Store.text(f, "mode").equals(Store.text(p, "mode"))
                        && Store.text(f, "year").equals(Store.text(p, "year")))) {
                    double first = p.getAsJsonArray(key).get(0).getAsDouble(), second = p.getAsJsonArray(key).get(1).getAsDouble();
                    row.addProperty("advprice1", String.valueOf(Math.round(first)));
                    row.addProperty("advprice2", String.valueOf(Math.round(second)));
                    row.addProperty("sign", second > first ? "+" : second < first ? "-" : "");
                    row.addProperty("trend_price", String.format(Locale.ROOT, "%.0f", Math.abs(second - first)));
                    break;
                }
                rows.add(row);
            }
            return Reply.ok(rows);
        });
        s.on(ApiUrls.CANCEL_HQ_FOLLOW, req -> {
            String userId = Store.text(req.requireUser(), "userId");
            String id = req.required("id");
            if (req.store.where("hq_follows", f -> id.equals(Store.text(f, "id")) && userId.equals(Store.text(f, "userId"))).isEmpty()) {
                throw Reply.fail("未关注");
            }
            req.store.remove("hq_follows", "id", id);
            return Reply.ok();
        });
    }
}
