// Stand-in for the app's backend, which can't be had: the reply shapes of BackendServer.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Replies as the app reads them: {"status":1,...} on success, {"status":0|-1,"msg":...} on error. */
public final class Reply {
    public static final int OK = 1, ERROR = 0, NOT_LOGGED_IN = -1;

    private Reply() {
    }

    public static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("status", OK);
        return o;
    }

    public static JsonObject ok(JsonElement data) {
        JsonObject o = ok();
        o.add("data", data);
        return o;
    }

    public static JsonObject error(int status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        return o;
    }

    /** For use as {@code throw Reply.fail("...")}: answers status 0 with msg. */
    public static Fail fail(String msg) {
        return new Fail(error(ERROR, msg));
    }

    /** Thrown by a Route to answer with an error reply. */
    public static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public final JsonObject reply;

        public Fail(JsonObject reply) {
            super(reply.toString(), null, false, false);
            this.reply = reply;
        }
    }
}
