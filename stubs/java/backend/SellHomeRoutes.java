// Stand-in for the app's backend, which can't be had: the sell home (the deal notices, the Q&A and
// the recent deals).
package backend;

import app.api.ApiUrls;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/**
 * A deal is a sell request (sell_goods, see SellRequestRoutes) whose offer the seller accepted
 * (id_status 3), newest first. Collections: sale_questions (qus, ans), the FAQ page in pages.
 */
final class SellHomeRoutes {
    private SellHomeRoutes() {
    }

    static void register(BackendServer s) {
        s.on(ApiUrls.SALE_GOODS_LIST, req -> {
            JsonArray out = new JsonArray();
            for (com.google.gson.JsonElement d : req.page(deals(req.store))) out.add(record(req, d.getAsJsonObject()));
            return Reply.ok(out);
        });
        s.on(ApiUrls.SALE_MSG_LIST, req -> {
            JsonArray out = new JsonArray();
            for (JsonObject d : deals(req.store)) {
                JsonObject m = new JsonObject();
                m.add("id", d.get("id"));
                m.addProperty("title", nickname(req.store, d) + " 成交 " + Store.text(d, "goods_title"));
                out.add(m);
            }
            return Reply.ok(out);
        });
        s.on(ApiUrls.SALE_QUESTION_LIST, req -> {
            JsonObject r = Reply.ok(Store.array(req.store.list("sale_questions")));
            r.addProperty("more_url", req.baseUrl + "pages/sell_faq.html");
            return r;
        });
    }

    private static List<JsonObject> deals(Store store) {
        List<JsonObject> deals = store.where("sell_goods", g -> "3".equals(Store.text(g, "id_status")));
        deals.sort(Comparator.comparing((JsonObject g) -> Store.text(g, "createtime")).reversed());
        return deals;
    }

    private static String nickname(Store store, JsonObject deal) {
        JsonObject u = store.find("users", "userId", Store.text(deal, "userId"));
        return u == null ? "" : Store.text(u, "nickname");
    }

    private static JsonObject record(Request req, JsonObject d) {
        JsonObject r = new JsonObject();
        JsonObject u = req.store.find("users", "userId", Store.text(d, "userId"));
        r.addProperty("nickname", nickname(req.store, d));
        r.addProperty("user_pic", u == null ? "" : GoodsRoutes.url(req, Store.text(u, "pic")));
        r.add("tm", d.get("createtime"));
        r.add("goods_title", d.get("goods_title"));
        JsonArray pics = new JsonArray();
        for (String f : new String[]{"pic_front", "pic_back"}) {
            String pic = Store.text(d, f);
            if (pic == null || pic.isEmpty()) continue;
            JsonObject p = new JsonObject();
            p.addProperty("pic", GoodsRoutes.url(req, pic));
            pics.add(p);
        }
        r.add("pic_list", pics);
        return r;
    }
}
