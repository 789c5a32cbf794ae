// Stand-in for the app's backend, which can't be had: the user's invoice titles and invoice requests.
package backend;

import app.api.ApiUrls;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Collections invoice_titles (id, userId, type 0 person / 1 company, name, tax_num, bank_name,
 * bank_account, address, tel, is_default; at most one default per user) and invoices (order_id,
 * userId and the title's fields, status "申请中"). A paid order can have one invoice; its
 * is_invoice becomes 1.
 */
final class InvoiceRoutes {
    private static final String[] FIELDS = {"name", "tax_num", "bank_name", "bank_account", "address", "tel"};

    private InvoiceRoutes() {
    }

    static void register(BackendServer s) {
        s.on(ApiUrls.INVOICE_LIST, InvoiceRoutes::titles);
        s.on(ApiUrls.ADD_INVOICE_NAME, req -> saveTitle(req, null));
        s.on(ApiUrls.CHANGE_INVOICE_NAME, req -> saveTitle(req, req.required("id")));
        s.on(ApiUrls.DEL_INVOICE, InvoiceRoutes::deleteTitles);
        s.on(ApiUrls.INVOICE_DETAIL, InvoiceRoutes::detail);
        s.on(ApiUrls.ADD_INVOICE, InvoiceRoutes::apply);
    }

    private static List<JsonObject> titlesOf(Request req, String userId) {
        List<JsonObject> list = req.store.where("invoice_titles", t -> userId.equals(Store.text(t, "userId")));
        list.sort((a, b) -> Integer.compare(b.get("is_default").getAsInt(), a.get("is_default").getAsInt()));
        return list;
    }

    private static JsonObject view(JsonObject record) {
        JsonObject v = record.deepCopy();
        v.remove("userId");
        return v;
    }

    /** The user's titles, the default first. */
    private static JsonObject titles(Request req) {
        JsonArray list = new JsonArray();
        for (JsonObject t : titlesOf(req, Store.text(req.requireUser(), "userId"))) list.add(view(t));
        JsonObject r = Reply.ok();
        r.add("list", list);
        return r;
    }

    /** The title's fields from the request: a name always, a tax number for a company. */
    private static void fill(Request req, JsonObject target) {
        int type = req.intParam("type", 1);
        if (req.param("name", null) == null) throw Reply.fail("请输入抬头");
        if (type == 1 && req.param("tax_num", null) == null) throw Reply.fail("请输入税号");
        target.addProperty("type", type);
        for (String f : FIELDS) target.addProperty(f, req.param(f, ""));
    }

    private static JsonObject saveTitle(Request req, String id) {
        String userId = Store.text(req.requireUser(), "userId");
        JsonObject t;
        if (id == null) {
            t = new JsonObject();
            t.addProperty("userId", userId);
        } else {
            t = req.store.find("invoice_titles", "id", id);
            if (t == null || !userId.equals(Store.text(t, "userId"))) throw Reply.fail("抬头不存在");
        }
        fill(req, t);
        boolean def = "1".equals(req.param("is_default"));
        if (def) for (JsonObject other : titlesOf(req, userId)) other.addProperty("is_default", 0);
        t.addProperty("is_default", def ? 1 : 0);
        if (id == null) req.store.add("invoice_titles", t);
        return Reply.ok(view(t));
    }

    /** Deletes the user's titles of ids (comma-separated); invoices already asked for keep their copy. */
    private static JsonObject deleteTitles(Request req) {
        String userId = Store.text(req.requireUser(), "userId");
        for (String id : req.required("ids").split(",")) {
            JsonObject t = req.store.find("invoice_titles", "id", id.trim());
            if (t == null || !userId.equals(Store.text(t, "userId"))) throw Reply.fail("抬头不存在");
            req.store.remove("invoice_titles", "id", id.trim());
        }
        return Reply.ok();
    }

    private static JsonObject paidOrder(Request req, String userId) {
        String id = req.required("order_ids").split(",")[0].trim();
        JsonObject o = req.store.find("orders", "order_id", id);
        if (o == null || !userId.equals(Store.text(o, "userId"))) throw Reply.fail("订单不存在");
        int status = o.get("status").getAsInt();
        if (status < OrderRoutes.PAID) throw Reply.fail("订单未付款，不能开票");
        return o;
    }

    /**
     * The order's amount, goods pictures and number, and the invoice: the one asked for, else the
     * user's default title to start from.
     */
    private static JsonObject detail(Request req) {
        String userId = Store.text(req.requireUser(), "userId");
        JsonObject o = paidOrder(req, userId);
        JsonObject r = Reply.ok();
        r.addProperty("price", Store.text(o, "price_total"));
        JsonArray pics = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("goods_list")) {
            pics.add(GoodsRoutes.url(req, Store.text(e.getAsJsonObject(), "goods_pic")));
        }
        r.add("pics", pics);
        JsonArray ids = new JsonArray();
        ids.add(Store.text(o, "order_id"));
        r.add("order_id", ids);
        JsonObject invoice = req.store.find("invoices", "order_id", Store.text(o, "order_id"));
        if (invoice == null) {
            List<JsonObject> titles = titlesOf(req, userId);
            if (!titles.isEmpty() && titles.get(0).get("is_default").getAsInt() == 1) invoice = titles.get(0);
        }
        if (invoice != null) r.add("invoice", view(invoice));
        r.addProperty("is_invoice", o.has("is_invoice") ? o.get("is_invoice").getAsInt() : 0);
        return r;
    }

    /** Asks for the invoice of a paid order that has none yet. */
    private static JsonObject apply(Request req) {
        String userId = Store.text(req.requireUser(), "userId");
        JsonObject o = paidOrder(req, userId);
        if (req.store.find("invoices", "order_id", Store.text(o, "order_id")) != null) throw Reply.fail("该订单已申请开票");
        JsonObject invoice = new JsonObject();
        invoice.addProperty("order_id", Store.text(o, "order_id"));
        invoice.addProperty("userId", userId);
        fill(req, invoice);
        invoice.addProperty("status", "申请中");
        invoice.addProperty("createtime", System.currentTimeMillis() / 1000);
        req.store.add("invoices", invoice, "id");
        o.addProperty("is_invoice", 1);
        return Reply.ok();
    }
}
