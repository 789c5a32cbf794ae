// Stand-in for the app's backend, which can't be had: sign-in, SMS codes, the user's account,
// the version check and the action log.
package backend;

import app.api.ApiUrls;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Collections: users (userId, mobile, nickname, pic, gender, birthday, sign, password, token),
 * sms_codes (mobile, type, code, used, time), app_version (server, force, url, updateStr, ...),
 * user_actions (ac, page, userId, deviceid, channel, time).
 */
final class UserRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    private UserRoutes() {
    }

    static void register(BackendServer s) {
        s.on(ApiUrls.SEND_VERIFY_V2, req -> sendCode(req, req.param("mobile")));
        s.on(ApiUrls.SEND_CWD_VERIFY, UserRoutes::sendCwdCode);
        s.on(ApiUrls.USER_LOGIN, UserRoutes::login);
        s.on(ApiUrls.USER_INFO_PHP, req -> Reply.ok(view(req.requireUser())));
        s.on(ApiUrls.APP_VERSION, UserRoutes::appVersion);
        s.on(ApiUrls.USER_ACTION, UserRoutes::action);
        s.on(ApiUrls.LOGOFF, UserRoutes::logoff);
    }

    /** A user as sent to the app: the stored record without its password. */
    static JsonObject view(JsonObject user) {
        JsonObject v = user.deepCopy();
        v.remove("password");
        return v;
    }

    /** Generates a 6-digit code for mobile, keeps it and prints it (the stand-in for the SMS). */
    static JsonObject sendCode(Request req, String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) throw Reply.fail("invalid mobile number");
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        JsonObject rec = new JsonObject();
        rec.addProperty("mobile", mobile);
        rec.addProperty("type", req.param("type", ""));
        rec.addProperty("code", code);
        rec.addProperty("used", false);
        rec.addProperty("time", now());
        req.store.add("sms_codes", rec);
        System.out.println("[backend] sms code for " + mobile + ": " + code);
        JsonObject r = Reply.ok();
        r.addProperty("msg", "code sent");
        return r;
    }

    /** Sends to c_mobile, else to the signed-in user's mobile, else to the mobile param. */
    private static JsonObject sendCwdCode(Request req) {
        String mobile = req.param("c_mobile", null);
        JsonObject user = req.user();
        if (mobile == null && user != null) mobile = Store.text(user, "mobile");
        if (mobile == null) mobile = req.param("mobile", null);
        return sendCode(req, mobile);
    }

    /** True when code is the latest unused code sent to mobile; it is then used up. */
    static boolean takeCode(Store store, String mobile, String code) {
        List<JsonObject> codes = store.where("sms_codes", c -> mobile.equals(Store.text(c, "mobile")));
        if (codes.isEmpty()) return false;
        JsonObject last = codes.get(codes.size() - 1);
        if (last.get("used").getAsBoolean() || !last.get("code").getAsString().equals(code)) return false;
        last.addProperty("used", true);
        return true;
    }

    /** login_type 1: mobile + verify (an unknown mobile registers); 2: mobile + passwd. */
    private static JsonObject login(Request req) {
        String mobile = req.required("mobile");
        JsonObject user = req.store.find("users", "mobile", mobile);
        int firstRegister = 0;
        switch (req.param("login_type", "")) {
            case "1":
                if (!takeCode(req.store, mobile, req.required("verify"))) throw Reply.fail("wrong verify code");
                if (user == null) {
                    user = newUser(req.store, mobile);
                    firstRegister = 1;
                }
                break;
            case "2":
                String stored = user == null ? null : Store.text(user, "password");
                if (stored == null || stored.isEmpty() || !stored.equals(req.required("passwd"))) {
                    throw Reply.fail("wrong mobile or password");
                }
                break;
            default:
                throw Reply.fail("unsupported login_type");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        user.addProperty("token", token);
        JsonObject r = Reply.ok();
        r.addProperty("token", token);
        r.add("userinfo", view(user));
        r.addProperty("first_resister", firstRegister);
        return r;
    }

    private static JsonObject newUser(Store store, String mobile) {
        JsonObject u = new JsonObject();
        u.addProperty("mobile", mobile);
        u.addProperty("nickname", "");
        u.addProperty("pic", "");
        u.addProperty("gender", "0");
        u.addProperty("birthday", "");
        u.addProperty("sign", "");
        u.addProperty("password", "");
        return store.add("users", u, "userId");
    }

    /** The seeded version record, both at the top level (as the update check reads it) and in data. A relative url is resolved against the server. */
    private static JsonObject appVersion(Request req) {
        List<JsonObject> versions = req.store.list("app_version");
        if (versions.isEmpty()) throw Reply.fail("no version");
        JsonObject v = versions.get(versions.size() - 1).deepCopy();
        String url = Store.text(v, "url");
        if (url != null && !url.isEmpty() && !url.contains("://")) v.addProperty("url", req.baseUrl + url);
        JsonObject r = Reply.ok(v.deepCopy());
        for (Map.Entry<String, com.google.gson.JsonElement> e : v.entrySet()) r.add(e.getKey(), e.getValue());
        return r;
    }

    /** Logs one action: ac 1 enter, 2 leave, 3 click; page is the screen's path. */
    private static JsonObject action(Request req) {
        JsonObject a = new JsonObject();
        a.addProperty("ac", req.required("ac"));
        a.addProperty("page", req.param("page", ""));
        JsonObject user = req.user();
        a.addProperty("userId", user == null ? "" : Store.text(user, "userId"));
        a.addProperty("deviceid", req.param("deviceid", ""));
        a.addProperty("channel", req.param("channel", ""));
        a.addProperty("time", now());
        req.store.add("user_actions", a);
        return Reply.ok();
    }

    /** Deletes the signed-in user. */
    private static JsonObject logoff(Request req) {
        JsonObject user = req.requireUser();
        req.store.remove("users", "userId", Store.text(user, "userId"));
        JsonObject r = Reply.ok();
        r.addProperty("msg", "account deleted");
        return r;
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
