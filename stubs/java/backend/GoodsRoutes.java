// Stand-in for the app's backend, which can't be had: the mall's goods (detail, related and
// recommended lists, favourites) and the sellers' pages.
package backend;

import app.api.ApiUrls;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Collections: goods (id, title, price, old_price, stock, status 1 on sale / 2 sold out, special,
 * sellerid, type_name, pic, pics, pic_list, the spec fields, shoucang = favourite count), shops
 * (id, nickname, pic, des, sign), goods_likes (userId, goods_id), follows (userId, seller_id).
 * Picture and video paths of the seed are relative to the server and sent as full URLs.
 */
final class GoodsRoutes {
    private GoodsRoutes() {
    }

    static void register(BackendServer s) {
        s.on(ApiUrls.GOODS_DETAIL_V2, GoodsRoutes::detail);
        s.on(ApiUrls.GOODS_RELATED_LIST, GoodsRoutes::related);
        s.on(ApiUrls.GOODS_RECOMMEND_LIST_V2, GoodsRoutes::recommend);
        s.on(ApiUrls.GOODS_LIKE_LIST, GoodsRoutes::likeList);
        s.on(ApiUrls.ADD_GOODS_LIKE, req -> like(req, true));
        s.on(ApiUrls.DEL_GOODS_LIKE, req -> like(req, false));
        s.on(ApiUrls.SELLER_INFO, GoodsRoutes::sellerInfo);
        s.on(ApiUrls.ADD_SELLER_LIKE, req -> follow(req, true));
        s.on(ApiUrls.CANCEL_SELLER_LIKE, req -> follow(req, false));
        s.on(ApiUrls.SELLER_FANS_LIST, GoodsRoutes::fans);
        s.on(ApiUrls.SELLER_FOLLOW_LIST, GoodsRoutes::followList);
        s.on(ApiUrls.CHANGE_USER_INFO, GoodsRoutes::changeUserInfo);
    }

    /** The goods record, or answers "no such goods". */
    static JsonObject goods(Store store, String id) {
        JsonObject g = store.find("goods", "id", id);
        if (g == null) throw Reply.fail("商品不存在");
        return g;
    }

    static boolean onSale(JsonObject goods) {
        return goods.get("status").getAsInt() == 1 && goods.get("stock").getAsInt() > 0;
    }

    /** A path of the seed as a full URL of this server; full URLs and empty values stay. */
    static String url(Request req, String path) {
        return path == null || path.isEmpty() || path.contains("://") ? path : req.baseUrl + path;
    }

    /** A goods item as the lists show it: id, title, prices, picture, year, type. */
    static JsonObject card(Request req, JsonObject g) {
        JsonObject c = new JsonObject();
        for (String f : new String[]{"id", "title", "price", "old_price", "year", "type_name", "is_auction", "status", "special"}) {
            c.add(f, g.get(f));
        }
        c.addProperty("pic", url(req, Store.text(g, "pic")));
        return c;
    }

    private static JsonArray cards(Request req, List<JsonObject> goods) {
        JsonArray a = new JsonArray();
        for (JsonElement e : req.page(goods)) a.add(card(req, e.getAsJsonObject()));
        return a;
    }

    static JsonObject detail(Request req) {
        JsonObject g = goods(req.store, req.required("goods_id"));
        JsonObject d = g.deepCopy();
        d.remove("stock");
        d.addProperty("pic", url(req, Store.text(g, "pic")));
        d.addProperty("video_url", url(req, Store.text(g, "video_url")));
        d.addProperty("baogao", url(req, Store.text(g, "baogao")));
        d.addProperty("pic_url", url(req, Store.text(g, "pic_url")));
        JsonArray pics = new JsonArray();
        for (JsonElement p : g.getAsJsonArray("pics")) pics.add(url(req, p.getAsString()));
        d.add("pics", pics);
        JsonArray details = new JsonArray();
        for (JsonElement p : g.getAsJsonArray("pic_list")) {
            JsonObject o = p.getAsJsonObject().deepCopy();
            o.addProperty("img", url(req, Store.text(o, "img")));
            details.add(o);
        }
        d.add("pic_list", details);
        // the status the screen reads: 1 on sale, anything else sold out
        d.addProperty("status", onSale(g) ? 1 : 2);
        JsonObject user = req.user();
        String userId = user == null ? null : Store.text(user, "userId");
        if (userId != null) MineRoutes.viewed(req.store, userId, Store.text(g, "id"));
        d.addProperty("is_sc", userId != null && liked(req.store, userId, Store.text(g, "id")) ? "1" : "0");
        d.addProperty("shoucang", String.valueOf(g.get("shoucang").getAsInt()));
        long inCarts = req.store.where("cart", c -> Store.text(g, "id").equals(Store.text(c, "goods_id"))).size();
        d.addProperty("jiagou", String.valueOf(g.get("jiagou").getAsInt() + inCarts));
        JsonObject shop = req.store.find("shops", "id", Store.text(g, "sellerid"));
        if (shop != null) {
            d.addProperty("nickname", Store.text(shop, "nickname"));
            d.addProperty("user_pic", url(req, Store.text(shop, "pic")));
            d.addProperty("user_des", Store.text(shop, "des"));
            JsonObject counts = shopCounts(req.store, Store.text(shop, "id"));
            d.addProperty("shoucangliang", counts.get("sc").getAsInt());
            d.addProperty("shoumaizhong", counts.get("sm").getAsInt());
            d.addProperty("jiaoyiliang", counts.get("jyl").getAsInt());
        }
        return Reply.ok(d);
    }

    /** Favourites of the shop's goods (sc), goods on sale (sm) and goods sold in paid orders (jyl). */
    static JsonObject shopCounts(Store store, String shopId) {
        int sc = 0, sm = 0;
        List<String> ids = new ArrayList<>();
        for (JsonObject g : store.where("goods", g -> shopId.equals(Store.text(g, "sellerid")))) {
            ids.add(Store.text(g, "id"));
            sc += g.get("shoucang").getAsInt();
            if (onSale(g)) sm++;
        }
        int jyl = 0;
        for (JsonObject o : store.where("orders", o -> o.get("status").getAsInt() >= OrderRoutes.PAID)) {
            for (JsonElement e : o.getAsJsonArray("goods_list")) {
                if (ids.contains(Store.text(e.getAsJsonObject(), "goods_id"))) jyl += e.getAsJsonObject().get("num").getAsInt();
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("sc", sc);
        c.addProperty("sm", sm);
        c.addProperty("jyl", jyl);
        return c;
    }

    private static boolean liked(Store store, String userId, String goodsId) {
        return !store.where("goods_likes", l -> userId.equals(Store.text(l, "userId"))
                && goodsId.equals(Store.text(l, "goods_id"))).isEmpty();
    }

    /** Goods on sale of the same type as goods_id, itself left out. */
    private static JsonObject related(Request req) {
        JsonObject g = goods(req.store, req.required("goods_id"));
        String type = Store.text(g, "type_name");
        List<JsonObject> list = req.store.where("goods", o -> onSale(o) && type.equals(Store.text(o, "type_name"))
                && !Store.text(g, "id").equals(Store.text(o, "id")));
        return Reply.ok(cards(req, list));
    }

    /** Guess-you-like for a goods item: the other goods on sale, the most favoured first. */
    private static JsonObject recommend(Request req) {
        String id = req.required("goods_id");
        List<JsonObject> list = req.store.where("goods", o -> onSale(o) && !id.equals(Store.text(o, "id")));
        list.sort(Comparator.comparingInt((JsonObject o) -> o.get("shoucang").getAsInt()).reversed());
        return Reply.ok(cards(req, list));
    }

    /** Guess-you-like of the cart: goods on sale not in the user's cart, the most favoured first (under "list"). */
    private static JsonObject likeList(Request req) {
        JsonObject user = req.user();
        List<String> inCart = new ArrayList<>();
        if (user != null) {
            for (JsonObject c : CartRoutes.entries(req.store, Store.text(user, "userId"))) inCart.add(Store.text(c, "goods_id"));
        }
        List<JsonObject> list = req.store.where("goods", o -> onSale(o) && !inCart.contains(Store.text(o, "id")));
        list.sort(Comparator.comparingInt((JsonObject o) -> o.get("shoucang").getAsInt()).reversed());
        JsonObject r = Reply.ok();
        r.add("list", cards(req, list));
        return r;
    }

    /** Adds or drops the user's favourite; the goods' favourite count follows. */
    private static JsonObject like(Request req, boolean add) {
        if ("1".equals(req.param("is_auction"))) return AuctionRoutes.like(req, add);
        String userId = Store.text(req.requireUser(), "userId");
        JsonObject g = goods(req.store, req.required("goods_id"));
        String goodsId = Store.text(g, "id");
        boolean had = liked(req.store, userId, goodsId);
        if (add && !had) {
            JsonObject l = new JsonObject();
            l.addProperty("userId", userId);
            l.addProperty("goods_id", goodsId);
            req.store.list("goods_likes").add(l);
            g.addProperty("shoucang", g.get("shoucang").getAsInt() + 1);
        } else if (!add && had) {
            req.store.list("goods_likes").removeIf(l -> userId.equals(Store.text(l, "userId")) && goodsId.equals(Store.text(l, "goods_id")));
            g.addProperty("shoucang", g.get("shoucang").getAsInt() - 1);
        }
        JsonObject r = Reply.ok();
        r.addProperty("msg", add ? "收藏成功" : "已取消收藏");
        return r;
    }

    private static boolean follows(Store store, String userId, String sellerId) {
        return !store.where("follows", f -> userId.equals(Store.text(f, "userId"))
                && sellerId.equals(Store.text(f, "seller_id"))).isEmpty();
    }

    /** A seller's page: counts, whether the user follows them (gz_status 2) or not (1), goods on sale. */
    private static JsonObject sellerInfo(Request req) {
        String sellerId = req.required("seller_id");
        JsonObject shop = req.store.find("shops", "id", sellerId);
        if (shop == null) shop = MineRoutes.userPage(req.store, sellerId);
        if (shop == null) throw Reply.fail("卖家不存在");
        JsonObject user = req.user();
        JsonObject d = new JsonObject();
        d.addProperty("nickname", Store.text(shop, "nickname"));
        d.addProperty("pic", url(req, Store.text(shop, "pic")));
        d.addProperty("des", Store.text(shop, "des"));
        d.addProperty("sign", Store.text(shop, "sign"));
        d.addProperty("gz", req.store.where("follows", f -> sellerId.equals(Store.text(f, "userId"))).size());
        d.addProperty("fs", req.store.where("follows", f -> sellerId.equals(Store.text(f, "seller_id"))).size());
        JsonObject counts = shopCounts(req.store, sellerId);
        for (String k : new String[]{"sc", "sm", "jyl"}) d.add(k, counts.get(k));
        d.addProperty("gz_status", user != null && follows(req.store, Store.text(user, "userId"), sellerId) ? 2 : 1);
        d.add("goods_list", cards(req, req.store.where("goods", g -> onSale(g) && sellerId.equals(Store.text(g, "sellerid")))));
        return Reply.ok(d);
    }

    private static JsonObject follow(Request req, boolean add) {
        String userId = Store.text(req.requireUser(), "userId");
        String sellerId = req.required("seller_id");
        if (req.store.find("shops", "id", sellerId) == null && req.store.find("users", "userId", sellerId) == null) {
            throw Reply.fail("用户不存在");
        }
        req.store.list("follows").removeIf(f -> userId.equals(Store.text(f, "userId")) && sellerId.equals(Store.text(f, "seller_id")));
        if (add) {
            JsonObject f = new JsonObject();
            f.addProperty("userId", userId);
            f.addProperty("seller_id", sellerId);
            req.store.list("follows").add(f);
        }
        return Reply.ok();
    }

    /** The users who follow seller_id, each with whether the asking user follows them; paged. */
    private static JsonObject fans(Request req) {
        String sellerId = req.required("seller_id");
        JsonObject viewer = req.user();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : req.store.where("follows", f -> sellerId.equals(Store.text(f, "seller_id")))) {
            JsonObject u = req.store.find("users", "userId", Store.text(f, "userId"));
            if (u != null) list.add(person(req, u, viewer));
        }
        return Reply.ok(req.page(list));
    }

    /** Whom seller_id follows: the shops and users that user follows; paged. */
    private static JsonObject followList(Request req) {
        String userId = req.required("seller_id");
        JsonObject viewer = req.user();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : req.store.where("follows", f -> userId.equals(Store.text(f, "userId")))) {
            JsonObject shop = req.store.find("shops", "id", Store.text(f, "seller_id"));
            if (shop == null) shop = MineRoutes.userPage(req.store, Store.text(f, "seller_id"));
            if (shop == null) continue;
            JsonObject p = new JsonObject();
            p.addProperty("id", Store.text(shop, "id"));
            p.addProperty("nickname", Store.text(shop, "nickname"));
            p.addProperty("pic", url(req, Store.text(shop, "pic")));
            p.addProperty("gz_status", viewer != null && follows(req.store, Store.text(viewer, "userId"), Store.text(shop, "id")) ? 2 : 1);
            list.add(p);
        }
        return Reply.ok(req.page(list));
    }

    private static JsonObject person(Request req, JsonObject user, JsonObject viewer) {
        JsonObject p = new JsonObject();
        String id = Store.text(user, "userId");
        p.addProperty("id", id);
        p.addProperty("nickname", Store.text(user, "nickname"));
        p.addProperty("pic", url(req, Store.text(user, "pic")));
        // 0: the viewer themself, who can't follow themself
        int status = viewer == null ? 1 : id.equals(Store.text(viewer, "userId")) ? 0
                : follows(req.store, Store.text(viewer, "userId"), id) ? 2 : 1;
        p.addProperty("gz_status", status);
        return p;
    }

    /** The signed-in user's own profile: picture, nickname, gender, birthday, intro. */
    private static JsonObject changeUserInfo(Request req) {
        JsonObject user = req.requireUser();
        for (String f : new String[]{"pic", "nickname", "gender", "birthday", "sign"}) {
            String v = req.param(f);
            if (v != null) user.addProperty(f, v);
        }
        return Reply.ok(UserRoutes.view(user));
    }
}
