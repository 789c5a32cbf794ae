// Stand-in for the app's backend, which can't be had: the 1499 buying channel — the e-shops that
// sell at the fixed price with their sale and booking times, the offline stores, and the user's
// snap-up reminders.
package backend;

import app.api.ApiUrls;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * Collections: ofnn_eshops (shop_id, name, icon, link, bookurl, gl, sale_start and sale_end in
 * epoch seconds, time_info: the sessions' booking and sale times), ofnn_offshops (shop_id, name,
 * icon, gl), ofnn_reminds (userId, shop_id, hours: one per user and shop). An e-shop is selling
 * (start 1, countdown the seconds to sale_end) between sale_start and sale_end.
 */
final class ChannelRoutes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("MM月dd日 HH:mm").withZone(ZoneId.systemDefault());

    private ChannelRoutes() {
    }

    static void register(BackendServer s) {
        s.on(ApiUrls.OFNN_ESHOP_LIST, ChannelRoutes::eshops);
        s.on(ApiUrls.OFNN_OFFSHOP_LIST, req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : req.store.list("ofnn_offshops")) list.add(links(req, o.deepCopy()));
            return Reply.ok(req.page(list));
        });
        s.on(ApiUrls.ADD_OFNN_REMIND_TIME, ChannelRoutes::remind);
    }

    private static JsonObject reminder(Store store, String userId, String shopId) {
        for (JsonObject r : store.where("ofnn_reminds", r -> userId.equals(Store.text(r, "userId")))) {
            if (shopId.equals(Store.text(r, "shop_id"))) return r;
        }
        return null;
    }

    /** The shop's picture and pages as full URLs of this server. */
    private static JsonObject links(Request req, JsonObject shop) {
        for (String f : new String[]{"icon", "link", "bookurl", "gl"}) {
            if (shop.has(f)) shop.addProperty(f, GoodsRoutes.url(req, Store.text(shop, f)));
        }
        return shop;
    }

    /** The e-shops, selling first, each with its state, times and the signed-in user's reminder. */
    private static JsonObject eshops(Request req) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject user = req.user();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : req.store.list("ofnn_eshops")) {
            JsonObject v = e.deepCopy();
            long start = e.get("sale_start").getAsLong(), end = e.get("sale_end").getAsLong();
            if (now >= end) continue;
            boolean selling = now >= start;
            v.addProperty("start", selling ? 1 : 0);
            v.addProperty("countdown", selling ? end - now : 0);
            v.addProperty("time", TIME.format(Instant.ofEpochSecond(start)));
            StringBuilder books = new StringBuilder();
            for (JsonElement t : e.getAsJsonArray("time_info")) {
                String book = Store.text(t.getAsJsonObject(), "book_time");
                if (book != null && !book.isEmpty()) books.append(books.length() == 0 ? "" : "，").append(book);
            }
            v.addProperty("book_times", books.toString());
            links(req, v);
            JsonObject r = user == null ? null : reminder(req.store, Store.text(user, "userId"), Store.text(e, "shop_id"));
            v.addProperty("is_set", r == null ? 0 : 1);
            v.addProperty("remind_time", r == null ? 0 : r.get("hours").getAsInt());
            list.add(v);
        }
        list.sort((a, b) -> b.get("start").getAsInt() - a.get("start").getAsInt());
        return Reply.ok(req.page(list));
    }

    /** Sets (hours 10, 5 or 3 before the sale) or, with 0, cancels the user's reminder of the shop. */
    private static JsonObject remind(Request req) {
        String userId = Store.text(req.requireUser(), "userId");
        String shopId = req.required("shop_id");
        if (req.store.find("ofnn_eshops", "shop_id", shopId) == null) throw Reply.fail("渠道不存在");
        int hours = req.intParam("remind_time3", -1);
        if (hours != 0 && hours != 3 && hours != 5 && hours != 10) throw Reply.fail("提醒时间有误");
        JsonObject r = reminder(req.store, userId, shopId);
        if (hours == 0) {
            if (r != null) req.store.list("ofnn_reminds").remove(r);
            return Reply.ok(new JsonArray());
        }
        if (r == null) {
            r = new JsonObject();
            r.addProperty("userId", userId);
            r.addProperty("shop_id", shopId);
            req.store.list("ofnn_reminds").add(r);
        }
        r.addProperty("hours", hours);
        JsonObject tip = new JsonObject();
        tip.addProperty("tips", "将在开抢前" + hours + "小时提醒您");
        JsonArray tips = new JsonArray();
        tips.add(tip);
        return Reply.ok(tips);
    }
}
