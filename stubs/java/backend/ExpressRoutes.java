// Stand-in for the app's backend, which can't be had: sending sell goods to the platform by an
// express pickup at the seller's address or by the seller's own courier.
package backend;

import app.api.ApiUrls;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * Collections: express_orders (id = order_id, userId, goods_ids, type "1" pickup / "0" self-sent,
 * exp_time, exp_num, exp_name, address_id, back_address_id, status "0" booked, "1" collected by the
 * courier, "2" cancelled), express_companies (display, type) and company_address (the platform's
 * address goods are sent to). Booking sends sell goods passed by review (state 1) and turns them to
 * 2; an estimate with a price (appraised 1) or a genuine or likely genuine appraisal first becomes a
 * sell goods record. Cancelling a pickup the courier has not collected puts the goods back to 1.
 * Pickup slots: two hours each from 09:00 to 19:00, on today (slots starting an hour from now or
 * later) and the next two days.
 */
final class ExpressRoutes {
    private static final String[] DAYS = {"今天", "明天", "后天"};

    private ExpressRoutes() {
    }

    static void register(BackendServer s) {
        s.on(ApiUrls.SF_TIME, req -> Reply.ok(slots(LocalDateTime.now())));
        s.on(ApiUrls.EXPRESS_LIST, req -> Reply.ok(req.page(req.store.list("express_companies"))));
        s.on(ApiUrls.UNREAD_COUNT, req -> Reply.ok(req.store.list("company_address").get(0).deepCopy()));
        s.on(ApiUrls.ADD_EXPRESS_ORDER, ExpressRoutes::book);
        s.on(ApiUrls.EXPRESS_ORDER_DETAIL, ExpressRoutes::detail);
        s.on(ApiUrls.CANCEL_EXPRESS_ORDER, ExpressRoutes::cancel);
    }

    static JsonArray slots(LocalDateTime now) {
        JsonArray days = new JsonArray();
        for (int d = 0; d < DAYS.length; d++) {
            LocalDate day = now.toLocalDate().plusDays(d);
            JsonArray list = new JsonArray();
            for (int hour = 9; hour < 19; hour += 2) {
                if (!day.atTime(hour, 0).isAfter(now.plusHours(1))) continue;
                JsonObject slot = new JsonObject();
                slot.addProperty("display", String.format("%02d:00-%02d:00", hour, hour + 2));
                slot.addProperty("datetime", String.format("%s %02d:00", day, hour));
                list.add(slot);
            }
            if (list.size() == 0) continue;
            JsonObject o = new JsonObject();
            o.addProperty("display_tm", DAYS[d] + " " + day.getMonthValue() + "月" + day.getDayOfMonth() + "日");
            o.add("list", list);
            days.add(o);
        }
        return days;
    }

    /** The sell goods record that an id sent for booking stands for (made from an estimate or appraisal where it is one). */
    private static JsonObject toSend(Request req, String id, boolean estimate) {
        if (estimate) {
            JsonObject e = SellRequestRoutes.mine(req, "estimates", id);
            if (new java.math.BigDecimal(Store.text(e, "price")).signum() <= 0) throw Reply.fail("该藏品暂无估价");
            return fromRequest(req, e);
        }
        if (req.store.find("identifies", "id", id) != null) {
            JsonObject a = SellRequestRoutes.mine(req, "identifies", id);
            int result = a.get("identify_result").isJsonNull() ? 0 : a.getAsJsonObject("identify_result").get("type").getAsInt();
            if (result != 1 && result != 2) throw Reply.fail("该藏品不能寄卖");
            return fromRequest(req, a);
        }
        JsonObject g = SellRequestRoutes.mine(req, "sell_goods", id);
        if (!"1".equals(Store.text(g, "id_status"))) throw Reply.fail("该藏品当前不能寄出");
        return g;
    }

    private static JsonObject fromRequest(Request req, JsonObject request) {
        JsonObject g = request.deepCopy();
        g.remove("id");
        g.remove("price");
        SellRequestRoutes.addShared(req.store, "sell_goods", SellRequestRoutes.sellGoods(g, "1", "待寄出"));
        g.addProperty("goods_code", "SL" + Store.text(g, "id"));
        return g;
    }

    private static JsonObject book(Request req) {
        String userId = Store.text(req.requireUser(), "userId");
        boolean pickup = !"0".equals(req.param("type"));
        JsonObject o = new JsonObject();
        o.addProperty("userId", userId);
        o.addProperty("type", pickup ? "1" : "0");
        if (pickup) {
            o.addProperty("exp_time", req.required("sendStartTm"));
            o.addProperty("address_id", Store.text(SellRequestRoutes.mine(req, "addresses", req.required("address_id")), "id"));
            o.addProperty("exp_name", "顺丰速运");
        } else {
            JsonObject company = req.store.find("express_companies", "type", req.required("exp_name"));
            if (company == null) throw Reply.fail("快递公司不存在");
            o.addProperty("exp_time", SellRequestRoutes.now());
            o.addProperty("exp_num", req.required("exp_num"));
            o.addProperty("exp_name", Store.text(company, "display"));
        }
        o.addProperty("back_address_id", req.param("back_address_id", ""));
        o.addProperty("status", "0");
        List<JsonObject> goods = new ArrayList<>();
        for (String id : req.required("goods_ids").split(",")) goods.add(toSend(req, id.trim(), "1".equals(req.param("appraised"))));
        List<String> ids = new ArrayList<>();
        for (JsonObject g : goods) {
            g.addProperty("id_status", "2");
            g.addProperty("display", "已预约");
            ids.add(Store.text(g, "id"));
        }
        o.addProperty("goods_ids", String.join(",", ids));
        req.store.add("express_orders", o);
        if (pickup) o.addProperty("exp_num", "SF" + (1000000000L + Long.parseLong(Store.text(o, "id"))));
        return Reply.ok();
    }

    /** The user's booked or collected order that sends the goods. */
    private static JsonObject orderOf(Request req, String goodsId) {
        String userId = Store.text(req.requireUser(), "userId");
        for (JsonObject o : req.store.where("express_orders", o -> userId.equals(Store.text(o, "userId")) && !"2".equals(Store.text(o, "status")))) {
            if (List.of(Store.text(o, "goods_ids").split(",")).contains(goodsId)) return o;
        }
        throw Reply.fail("预约不存在");
    }

    private static JsonObject detail(Request req) {
        JsonObject o = orderOf(req, req.required("goods_id"));
        JsonObject d = new JsonObject();
        d.addProperty("order_id", Store.text(o, "id"));
        for (String f : new String[]{"exp_num", "exp_time", "exp_name", "status"}) d.add(f, o.get(f));
        JsonObject address = req.store.find("addresses", "id", Store.text(o, "address_id"));
        if (address != null) d.add("address", AddressRoutes.view(address));
        JsonArray goods = new JsonArray();
        for (String id : Store.text(o, "goods_ids").split(",")) {
            JsonObject g = new JsonObject();
            g.addProperty("pic", GoodsRoutes.url(req, Store.text(req.store.find("sell_goods", "id", id), "pic_front")));
            goods.add(g);
        }
        d.add("goods_info", goods);
        return Reply.ok(d);
    }

    private static JsonObject cancel(Request req) {
        JsonObject o = SellRequestRoutes.mine(req, "express_orders", req.required("order_id"));
        if ("1".equals(Store.text(o, "status"))) throw Reply.fail("快递员已揽件，不能取消");
        if ("2".equals(Store.text(o, "status"))) throw Reply.fail("预约已取消");
        o.addProperty("status", "2");
        for (String id : Store.text(o, "goods_ids").split(",")) {
            JsonObject g = req.store.find("sell_goods", "id", id);
            g.addProperty("id_status", "1");
            g.addProperty("display", "待寄出");
        }
        return Reply.ok();
    }
}
