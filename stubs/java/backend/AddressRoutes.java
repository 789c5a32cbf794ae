// Stand-in for the app's backend, which can't be had: the user's delivery addresses.
package backend;

import app.api.ApiUrls;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Collection addresses (id, userId, name, phone, province, city, area, street, address,
 * is_default). A user has at most one default address: making one default clears the others.
 */
final class AddressRoutes {
    private AddressRoutes() {
    }

    static void register(BackendServer s) {
        s.on(ApiUrls.ADDRESS_LIST, AddressRoutes::list);
        s.on(ApiUrls.ADD_ADDRESS, req -> save(req, null));
        s.on(ApiUrls.CHANGE_ADDRESS, req -> save(req, req.required("address_id")));
        s.on(ApiUrls.DEL_ADDRESS, AddressRoutes::delete);
    }

    /** The user's addresses, the default first. */
    static List<JsonObject> of(Store store, String userId) {
        List<JsonObject> list = store.where("addresses", a -> userId.equals(Store.text(a, "userId")));
        list.sort((a, b) -> Integer.compare(b.get("is_default").getAsInt(), a.get("is_default").getAsInt()));
        return list;
    }

    /** An address as the app reads it (without the owner). */
    static JsonObject view(JsonObject address) {
        JsonObject v = address.deepCopy();
        v.remove("userId");
        return v;
    }

    private static JsonObject list(Request req) {
        String userId = Store.text(req.requireUser(), "userId");
        List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonObject a : of(req.store, userId)) list.add(view(a));
        JsonObject r = Reply.ok();
        r.add("list", req.page(list));
        return r;
    }

    private static JsonObject save(Request req, String id) {
        String userId = Store.text(req.requireUser(), "userId");
        JsonObject a;
        if (id == null) {
            a = new JsonObject();
            a.addProperty("userId", userId);
        } else {
            a = req.store.find("addresses", "id", id);
            if (a == null || !userId.equals(Store.text(a, "userId"))) throw Reply.fail("地址不存在");
        }
        String phone = req.required("phone");
        if (!phone.matches("1\\d{10}")) throw Reply.fail("手机号有误");
        a.addProperty("name", req.required("name"));
        a.addProperty("phone", phone);
        for (String f : new String[]{"province", "city", "area", "street"}) a.addProperty(f, req.param(f, ""));
        a.addProperty("address", req.required("address"));
        boolean def = "1".equals(req.param("is_default")) || of(req.store, userId).isEmpty();
        if (def) {
            for (JsonObject other : of(req.store, userId)) other.addProperty("is_default", 0);
        }
        a.addProperty("is_default", def ? 1 : 0);
        if (id == null) req.store.add("addresses", a);
        return Reply.ok(view(a));
    }

    private static JsonObject delete(Request req) {
        String userId = Store.text(req.requireUser(), "userId");
        String id = req.required("address_id");
        JsonObject a = req.store.find("addresses", "id", id);
        if (a == null || !userId.equals(Store.text(a, "userId"))) throw Reply.fail("地址不存在");
        req.store.remove("addresses", "id", id);
        return Reply.ok();
    }
}
