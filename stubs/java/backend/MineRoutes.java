// Stand-in for the app's backend, which can't be had: the mine pages' data — the about page's
// links, feedback, the user's coupons by status, favourites and browsing history.
package backend;

import app.api.ApiUrls;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Collections: about_links (title, link: a path of this server or a full URL), feedback_types (id,
 * title), feedbacks (userId, error_id, error, time), goods_views (userId, goods_id: the goods
 * details the user opened, the latest last), and the coupons and goods_likes of the mall.
 */
final class MineRoutes {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy.MM.dd");

    private MineRoutes() {
    }

    static void register(BackendServer s) {
        s.on(ApiUrls.PAGE_LINK, MineRoutes::links);
        s.on(ApiUrls.GOODS_ERROR_LIST, req -> Reply.ok(Store.array(req.store.list("feedback_types"))));
        s.on(ApiUrls.ADD_GOODS_ERRORS, MineRoutes::feedback);
        s.on(ApiUrls.MY_COUPON_LIST, MineRoutes::coupons);
        s.on(ApiUrls.GOODS_USER_LIKE_LIST, req -> goodsOf(req, "goods_likes"));
        s.on(ApiUrls.VIEW_HISTORY, req -> goodsOf(req, "goods_views"));
    }

    private static JsonObject links(Request req) {
        JsonArray a = Store.array(req.store.list("about_links"));
        for (int i = 0; i < a.size(); i++) {
            JsonObject l = a.get(i).getAsJsonObject();
            l.addProperty("link", GoodsRoutes.url(req, Store.text(l, "link")));
        }
        return Reply.ok(a);
    }

    /** Keeps a report of a known category with a text that is not blank. */
    private static JsonObject feedback(Request req) {
        JsonObject user = req.requireUser();
        String type = req.required("error_id");
        if (req.store.find("feedback_types", "id", type) == null) throw Reply.fail("请选择类型");
        String text = req.param("error", "").trim();
        if (text.isEmpty()) throw Reply.fail("请输入问题描述");
        JsonObject f = new JsonObject();
        f.addProperty("userId", Store.text(user, "userId"));
        f.addProperty("error_id", type);
        f.addProperty("error", text);
        f.addProperty("time", System.currentTimeMillis() / 1000);
        req.store.list("feedbacks").add(f);
        JsonObject r = Reply.ok();
        r.addProperty("msg", "提交成功");
        return r;
    }

    /**
     * status 1: usable, 2: used, 3: expired (past end_day and not used); each sent with the status it is listed under
     * and type 0, a mall coupon (recycling coupons are kept apart).
     */
    private static JsonObject coupons(Request req) {
        String userId = Store.text(req.requireUser(), "userId");
        String status = req.param("status", "1");
        String today = LocalDate.now().format(DAY);
        List<JsonObject> list = req.store.where("coupons", c -> {
            if (!userId.equals(Store.text(c, "userId"))) return false;
            String s = "2".equals(Store.text(c, "status")) ? "2" : today.compareTo(Store.text(c, "end_day")) > 0 ? "3" : "1";
            return s.equals(status);
        });
        JsonArray page = req.page(list);
        page.forEach(c -> {
            c.getAsJsonObject().addProperty("status", status);
            c.getAsJsonObject().addProperty("type", "0");
        });
        return Reply.ok(page);
    }

    /** A user's favourite or viewed goods, the latest first, as the favourites grid shows them. */
    private static JsonObject goodsOf(Request req, String collection) {
        String userId = Store.text(req.requireUser(), "userId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject l : req.store.where(collection, l -> userId.equals(Store.text(l, "userId")))) {
            JsonObject g = req.store.find("goods", "id", Store.text(l, "goods_id"));
            if (g == null) continue;
            JsonObject c = GoodsRoutes.card(req, g);
            c.addProperty("goods_id", Store.text(g, "id"));
            list.add(c);
        }
        Collections.reverse(list);
        return Reply.ok(req.page(list));
    }

    /** Records that the user opened the goods' detail; an earlier view of it moves to the latest. */
    static void viewed(Store store, String userId, String goodsId) {
        store.list("goods_views").removeIf(v -> userId.equals(Store.text(v, "userId")) && goodsId.equals(Store.text(v, "goods_id")));
        JsonObject v = new JsonObject();
        v.addProperty("userId", userId);
        v.addProperty("goods_id", goodsId);
        store.list("goods_views").add(v);
    }

    /** A user as a seller's page shows them (id, nickname, pic, des, sign), or null when there is no such user. */
    static JsonObject userPage(Store store, String userId) {
        JsonObject u = store.find("users", "userId", userId);
        if (u == null) return null;
        JsonObject p = new JsonObject();
        p.addProperty("id", userId);
        for (String f : new String[]{"nickname", "pic", "sign"}) p.addProperty(f, Store.text(u, f));
        p.addProperty("des", "");
        return p;
    }
}
