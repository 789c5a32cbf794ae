// Stand-in for the app's backend, which can't be had: sell requests (estimates, appraisals,
// consignment and recycling requests), their review and the platform's recycling offer.
package backend;

import app.api.ApiUrls;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Collections: estimates (free price estimates: what the form posted, with the answer price,
 * pinxiang, xiaci), identifies (appraisals: what the form posted, identify_result {type 1 genuine,
 * 2 likely genuine, 3 likely fake, 4 fake, display} or null while pending, identify_des) and the
 * consignment / recycling requests, which are sell_goods (the seller's goods of SellRoutes) in the
 * review states of SellOrder: 0 under review, 1 passed (to be sent; with rec 1, a home recycling
 * with the platform's offer in price), 2 pickup booked, 22 failed or offer refused; 3 offer
 * accepted (to be sent). Identifies and sell_goods share one id sequence, so an id names one of them.
 *
 * <p>An estimate's price is the mean price of the stored goods of its type (of its year where there
 * are such goods) times its condition: bottles (15 + the five 0-3 grades) / 30, boxes 1 with the seal
 * whole, else 0.8. Option lists of the form (types, years, degrees, volumes) come from the stored
 * goods of the series. Reference prices: per year of the stored goods, their mean price and how far
 * it is from their earlier prices (old_price). page_links (pos, title, link): the links of
 * app/page_link, pages of PageRoutes.
 */
final class SellRequestRoutes {
    static final String[] GRADES = {"piaodai", "front_brand", "back_brand", "fengmo", "bottle_body"};
    static final String[] GRADE_NAMES = {"飘带", "正面商标", "背面商标", "瓶口封膜", "瓶身"};
    static final String[] GRADE_WORDS = {"无", "明显破损", "轻微瑕疵", "完好"};
    static final String[][] PICS = {{"pic_front", "正面"}, {"pic_back", "背面"}, {"pic_left", "左侧"},
            {"pic_right", "右侧"}, {"pic_top", "瓶盖"}, {"pic_bottom", "瓶底"}, {"pic_weight", "称重"},
            {"pic_whole", "整箱"}, {"pic_code", "防伪码"}, {"pic_brand", "品牌信息"}};
    static final String[] FORM = {"goods_type", "goods_title", "goods_year", "goods_degrees", "goods_ml", "unit",
            "jiubei", "waibaozhuang", "weight", "fengtiao", "piaodai", "front_brand", "back_brand", "fengmo", "bottle_body"};

    private SellRequestRoutes() {
    }

    static void register(BackendServer s) {
        s.on(ApiUrls.GJ_TYPE, req -> options(req, "type"));
        s.on(ApiUrls.GJ_YEAR, req -> options(req, "year"));
        s.on(ApiUrls.GJ_DEGREES, req -> options(req, "degrees"));
        s.on(ApiUrls.GJ_ML, req -> options(req, "ml"));
        s.on(ApiUrls.REC_PRICE_LIST, SellRequestRoutes::referencePrices);
        s.on(ApiUrls.GOODS_EST_PRICE, SellRequestRoutes::estimate);
        s.on(ApiUrls.ADD_IDENTIFY_GOODS, SellRequestRoutes::request);
        s.on(ApiUrls.GOODS_EST_LIST, req -> history(req, "estimates"));
        s.on(ApiUrls.IDENTIFY_LIST, req -> history(req, "identifies"));
        s.on(ApiUrls.GOODS_EST_DETAIL, req -> Reply.ok(detail(req, mine(req, "estimates", req.required("goods_id")))));
        s.on(ApiUrls.IDENTIFY_DETAIL, SellRequestRoutes::identifyDetail);
        s.on(ApiUrls.SELLER_GOODS_INFO, req -> Reply.ok(row(req, offer(req))));
        s.on(ApiUrls.PUSH_SELLER_GOODS, SellRequestRoutes::acceptOffer);
        s.on(ApiUrls.REFUSE_SELLER_GOODS, SellRequestRoutes::refuseOffer);
        s.on(ApiUrls.DEFAULT_ADDRESS, SellRequestRoutes::defaultAddress);
        // Shared paths: the requests this area answers; the others go to the route registered before.
        Route list = s.route(ApiUrls.SELLER_GOODS_LIST), delete = s.route(ApiUrls.DEL_SELLER_GOODS), page = s.route(ApiUrls.PAGE_LINK);
        s.on(ApiUrls.SELLER_GOODS_LIST, req -> req.param("sh_status", "").isEmpty() ? other(list, req) : reviews(req));
        s.on(ApiUrls.DEL_SELLER_GOODS, req -> reviewed(req) ? deleteRequests(req) : other(delete, req));
        s.on(ApiUrls.PAGE_LINK, req -> pageLink(req, page));
    }

    private static JsonObject other(Route route, Request req) {
        if (route == null) throw Reply.fail("unknown path");
        return route.handle(req);
    }

    static String now() {
        return LocalDateTime.now().withNano(0).toString().replace('T', ' ');
    }

    /** The user's record of the collection, or answers "no such". */
    static JsonObject mine(Request req, String collection, String id) {
        String userId = Store.text(req.requireUser(), "userId");
        JsonObject o = req.store.find(collection, "id", id);
        if (o == null || !userId.equals(Store.text(o, "userId"))) throw Reply.fail("记录不存在");
        return o;
    }

    /** The next id of the sequence that identifies and sell_goods share. */
    static JsonObject addShared(Store store, String collection, JsonObject o) {
        long max = 0;
        for (String c : new String[]{"identifies", "sell_goods"}) {
            for (JsonObject r : store.list(c)) max = Math.max(max, Long.parseLong(Store.text(r, "id")));
        }
        o.addProperty("id", String.valueOf(max + 1));
        store.list(collection).add(o);
        return o;
    }

    /** The goods types under a series (a category of goods_types), the category itself included. */
    private static List<String> typesOf(Store store, String series) {
        List<String> types = new ArrayList<>();
        types.add(series);
        for (JsonObject t : store.where("goods_types", t -> series != null && series.equals(Store.text(t, "parent")))) {
            types.add(Store.text(t, "id"));
        }
        return types;
    }

    private static List<JsonObject> goodsOf(Store store, String type) {
        List<String> types = typesOf(store, type);
        return store.where("goods", g -> types.contains(Store.text(g, "goods_type")));
    }

    private static JsonObject option(String display, String type, String goodsType) {
        JsonObject o = new JsonObject();
        o.addProperty("display", display);
        o.addProperty("type", type);
        if (goodsType != null) o.addProperty("goods_type", goodsType);
        return o;
    }

    /** The options of a picker of the estimate form, for the series sent in goods_type. */
    private static JsonObject options(Request req, String kind) {
        String series = req.param("goods_type", "");
        JsonArray list = new JsonArray();
        if ("type".equals(kind)) {
            for (JsonObject t : req.store.where("goods_types", t -> series.equals(Store.text(t, "parent")))) {
                list.add(option(Store.text(t, "name"), Store.text(t, "id"), Store.text(t, "id")));
            }
        } else {
            TreeSet<String> values = new TreeSet<>(Comparator.reverseOrder());
            for (JsonObject g : goodsOf(req.store, series)) values.add(Store.text(g, kind));
            String unit = "degrees".equals(kind) ? "度" : "ml".equals(kind) ? "ml" : "年";
            for (String v : values) list.add(option(v + unit, v, null));
        }
        JsonObject r = Reply.ok();
        r.add("list", list);
        return r;
    }

    private static BigDecimal mean(List<JsonObject> goods, String field) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject g : goods) sum = sum.add(new BigDecimal(Store.text(g, field)));
        return sum.divide(BigDecimal.valueOf(goods.size()), 2, RoundingMode.HALF_UP);
    }

    private static JsonObject referencePrices(Request req) {
        Map<String, List<JsonObject>> byYear = new TreeMap<>(Comparator.reverseOrder());
        for (JsonObject g : req.store.list("goods")) byYear.computeIfAbsent(Store.text(g, "year"), y -> new ArrayList<>()).add(g);
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : byYear.entrySet()) {
            List<JsonObject> before = new ArrayList<>();
            for (JsonObject g : e.getValue()) if (new BigDecimal(Store.text(g, "old_price")).signum() > 0) before.add(g);
            int trend = before.isEmpty() ? 0 : mean(before, "price").subtract(mean(before, "old_price")).intValue();
            JsonObject row = new JsonObject();
            row.addProperty("year", e.getKey() + "年");
            row.addProperty("price", OrderRoutes.money(mean(e.getValue(), "price")));
            row.addProperty("trend", Math.abs(trend));
            row.addProperty("sign", trend >= 0 ? "+" : "-");
            rows.add(row);
        }
        return Reply.ok(rows);
    }

    /** The form's fields and photo URLs, taken from the request. */
    private static JsonObject form(Request req) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", Store.text(req.requireUser(), "userId"));
        if (req.param("goods_title", "").isEmpty()) throw Reply.fail("请输入酒品名称");
        if (req.param("pic_front", "").isEmpty()) throw Reply.fail("请上传藏品图片");
        for (String f : FORM) if (req.param(f) != null) o.addProperty(f, req.param(f));
        for (String[] p : PICS) if (req.param(p[0]) != null) o.addProperty(p[0], req.param(p[0]));
        o.addProperty("createtime", now());
        return o;
    }

    private static JsonObject estimate(Request req) {
        JsonObject e = form(req);
        List<JsonObject> same = goodsOf(req.store, Store.text(e, "goods_type"));
        List<JsonObject> ofYear = new ArrayList<>();
        for (JsonObject g : same) if (Store.text(g, "year").equals(Store.text(e, "goods_year"))) ofYear.add(g);
        if (!ofYear.isEmpty()) same = ofYear;
        BigDecimal condition;
        List<String> flaws = new ArrayList<>();
        if ("箱".equals(Store.text(e, "unit"))) {
            boolean whole = "1".equals(Store.text(e, "fengtiao"));
            condition = whole ? BigDecimal.ONE : new BigDecimal("0.8");
            if (!whole) flaws.add("封条");
        } else {
            int sum = 15;
            for (int i = 0; i < GRADES.length; i++) {
                int grade = Integer.parseInt(req.param(GRADES[i], "3"));
                sum += grade;
                if (grade < 3) flaws.add(GRADE_NAMES[i]);
            }
            condition = BigDecimal.valueOf(sum).divide(BigDecimal.valueOf(30), 4, RoundingMode.HALF_UP);
        }
        BigDecimal price = same.isEmpty() ? BigDecimal.ZERO : mean(same, "price").multiply(condition);
        e.addProperty("price", OrderRoutes.money(price));
        e.addProperty("pinxiang", condition.compareTo(BigDecimal.ONE) == 0 ? "全品" : condition.compareTo(new BigDecimal("0.8")) >= 0 ? "良好" : "一般");
        e.addProperty("xiaci", flaws.isEmpty() ? "无" : String.join("、", flaws));
        req.store.add("estimates", e);
        return Reply.ok();
    }

    /** An appraisal (type 1) waits for its result; other requests (consignment, recycling: rec 1 at home) go to review. */
    private static JsonObject request(Request req) {
        JsonObject o = form(req);
        if ("1".equals(req.param("type"))) {
            o.add("identify_result", null);
            addShared(req.store, "identifies", o);
        } else {
            o.addProperty("rec", "1".equals(req.param("rec")) ? 1 : 0);
            addShared(req.store, "sell_goods", sellGoods(o, "0", "审核中"));
            o.addProperty("goods_code", "SL" + Store.text(o, "id"));
        }
        return Reply.ok();
    }

    /** Fills in what SellRoutes keeps of a sell goods record. */
    static JsonObject sellGoods(JsonObject o, String status, String display) {
        o.addProperty("id_status", status);
        o.addProperty("display", display);
        if (!o.has("rec")) o.addProperty("rec", 0);
        o.addProperty("num", "1");
        for (String f : new String[]{"price", "price_in", "sug_price", "bid_price", "rec_name", "rec_phone"}) if (!o.has(f)) o.addProperty(f, "");
        for (String f : new String[]{"st", "view", "sc", "jg"}) o.addProperty(f, "0");
        o.addProperty("sale_per", "0.05");
        o.addProperty("recover_status", 0);
        o.addProperty("countdown", 0);
        o.add("msgs", new JsonArray());
        return o;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> list) {
        list.sort(Comparator.comparing((JsonObject o) -> Long.parseLong(Store.text(o, "id"))).reversed());
        return list;
    }

    private static JsonObject history(Request req, String collection) {
        String userId = Store.text(req.requireUser(), "userId");
        JsonArray rows = new JsonArray();
        for (JsonElement e : req.page(newestFirst(req.store.where(collection, o -> userId.equals(Store.text(o, "userId")))))) {
            JsonObject o = e.getAsJsonObject(), r = new JsonObject();
            for (String f : new String[]{"id", "createtime", "goods_title", "price", "unit", "identify_result"}) if (o.has(f)) r.add(f, o.get(f));
            r.addProperty("pic", GoodsRoutes.url(req, Store.text(o, "pic_front")));
            rows.add(r);
        }
        return Reply.ok(rows);
    }

    /** A request as EvaluateDetail reads it: the condition in words and the photos with their names. */
    private static JsonObject detail(Request req, JsonObject o) {
        JsonObject d = new JsonObject();
        for (String f : new String[]{"goods_title", "unit", "jiubei", "waibaozhuang", "price", "pinxiang", "xiaci", "identify_result", "identify_des"}) {
            if (o.has(f)) d.add(f, o.get(f));
        }
        for (String f : GRADES) {
            String grade = Store.text(o, f);
            if (grade != null) d.addProperty(f, GRADE_WORDS[Integer.parseInt(grade)]);
        }
        JsonArray pics = new JsonArray();
        for (String[] p : PICS) {
            String url = GoodsRoutes.url(req, Store.text(o, p[0]));
            if (url == null || url.isEmpty()) continue;
            d.addProperty(p[0], url);
            JsonObject pic = new JsonObject();
            pic.addProperty("pic", url);
            pic.addProperty("pic_title", p[1]);
            pics.add(pic);
        }
        d.add("pic_list", pics);
        return d;
    }

    private static JsonObject identifyDetail(Request req) {
        String id = req.required("goods_id");
        boolean appraisal = req.store.find("identifies", "id", id) != null;
        return Reply.ok(detail(req, mine(req, appraisal ? "identifies" : "sell_goods", id)));
    }

    /** A sell goods row with its picture as a URL. */
    static JsonObject row(Request req, JsonObject g) {
        JsonObject r = g.deepCopy();
        for (String f : new String[]{"userId", "msgs", "identify", "goods_type"}) r.remove(f);
        r.addProperty("pic_front", GoodsRoutes.url(req, Store.text(g, "pic_front")));
        return r;
    }

    /** The review states shown by a tab of the online review list (sh_status). */
    private static List<String> reviewStates(String tab) {
        switch (tab) {
            case "0": return Arrays.asList("0");
            case "1": return Arrays.asList("1", "2");
            case "2": return Arrays.asList("1");
            case "3": return Arrays.asList("2");
            case "4": return Arrays.asList("22");
            default: throw Reply.fail("unknown sh_status");
        }
    }

    private static JsonObject reviews(Request req) {
        String userId = Store.text(req.requireUser(), "userId");
        List<String> states = reviewStates(req.param("sh_status"));
        JsonArray rows = new JsonArray();
        for (JsonElement e : req.page(newestFirst(req.store.where("sell_goods",
                g -> userId.equals(Store.text(g, "userId")) && states.contains(Store.text(g, "id_status")))))) {
            rows.add(row(req, e.getAsJsonObject()));
        }
        return Reply.ok(rows);
    }

    /** True when every id sent is a sell goods record still in review (these the list lets the user delete). */
    private static boolean reviewed(Request req) {
        for (String id : req.param("goods_ids", "").split(",")) {
            JsonObject g = req.store.find("sell_goods", "id", id.trim());
            if (g == null || !Arrays.asList("0", "1", "22").contains(Store.text(g, "id_status"))) return false;
        }
        return true;
    }

    private static JsonObject deleteRequests(Request req) {
        List<JsonObject> gone = new ArrayList<>();
        for (String id : req.required("goods_ids").split(",")) gone.add(mine(req, "sell_goods", id.trim()));
        req.store.list("sell_goods").removeAll(gone);
        return Reply.ok();
    }

    /** The user's home recycling request with the platform's offer waiting for an answer. */
    private static JsonObject offer(Request req) {
        JsonObject g = mine(req, "sell_goods", req.required("seller_goods_id"));
        if (g.get("rec").getAsInt() != 1 || !"1".equals(Store.text(g, "id_status"))) throw Reply.fail("该报价已处理");
        return g;
    }

    private static JsonObject acceptOffer(Request req) {
        JsonObject g = offer(req);
        JsonObject address = mine(req, "addresses", req.required("address_id"));
        g.addProperty("id_status", "3");
        g.addProperty("display", "待寄出");
        g.addProperty("address_id", Store.text(address, "id"));
        return Reply.ok();
    }

    private static JsonObject refuseOffer(Request req) {
        JsonObject g = offer(req);
        g.addProperty("id_status", "22");
        g.addProperty("display", "已拒绝报价");
        return Reply.ok();
    }

    private static JsonObject defaultAddress(Request req) {
        List<JsonObject> list = AddressRoutes.of(req.store, Store.text(req.requireUser(), "userId"));
        if (list.isEmpty() || list.get(0).get("is_default").getAsInt() != 1) throw Reply.fail("暂无默认地址");
        return Reply.ok(AddressRoutes.view(list.get(0)));
    }

    /** The link of a page of page_links (a path of this server); pages it has not go to the route before. */
    private static JsonObject pageLink(Request req, Route before) {
        JsonObject p = req.store.find("page_links", "pos", req.param("pos"));
        if (p == null) return other(before, req);
        JsonObject d = new JsonObject();
        d.addProperty("title", Store.text(p, "title"));
        d.addProperty("link", GoodsRoutes.url(req, Store.text(p, "link")));
        return Reply.ok(d);
    }
}
