// Stand-in for the app's backend, which can't be had: the user's messages (notices) by type.
package backend;

import app.api.ApiUrls;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

/**
 * Collection: messages (id, userId, type: "1" notices, title, message, createtime, read). Listing
 * a page of messages marks those read.
 */
final class MessageRoutes {
    private MessageRoutes() {
    }

    static void register(BackendServer s) {
        s.on(ApiUrls.MSG_NO_READS, MessageRoutes::unread);
        s.on(ApiUrls.MESSAGE_LIST, MessageRoutes::list);
        s.on(ApiUrls.DEL_MSG_INFO, MessageRoutes::delete);
    }

    /** The user's messages of the type (all types without one), the newest first. */
    private static List<JsonObject> messages(Request req) {
        String userId = Store.text(req.requireUser(), "userId");
        String type = req.param("type", null);
        List<JsonObject> list = req.store.where("messages", m -> userId.equals(Store.text(m, "userId"))
                && (type == null || type.equals(Store.text(m, "type"))));
        Collections.reverse(list);
        return list;
    }

    /** The count of unread messages and the time of the newest. */
    private static JsonObject unread(Request req) {
        List<JsonObject> list = messages(req);
        JsonObject d = new JsonObject();
        d.addProperty("count", list.stream().filter(m -> !m.get("read").getAsBoolean()).count());
        d.addProperty("tm", list.isEmpty() ? "" : Store.text(list.get(0), "createtime"));
        return Reply.ok(d);
    }

    private static JsonObject list(Request req) {
        JsonArray page = req.page(messages(req));
        for (JsonElement e : page) {
            req.store.find("messages", "id", Store.text(e.getAsJsonObject(), "id")).addProperty("read", true);
        }
        return Reply.ok(page);
    }

    private static JsonObject delete(Request req) {
        String userId = Store.text(req.requireUser(), "userId");
        JsonObject m = req.store.find("messages", "id", req.required("msg_info_id"));
        if (m == null || !userId.equals(Store.text(m, "userId"))) throw Reply.fail("消息不存在");
        req.store.list("messages").remove(m);
        return Reply.ok();
    }
}
