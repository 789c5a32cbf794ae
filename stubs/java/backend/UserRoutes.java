// Stand-in for the app's backend, which can't be had: sign-in, SMS codes, the user's account,
// the version check and the action log; also the one-tap login service's token issue.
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
 * user_actions (ac, page, userId, deviceid, channel, time), jverify_tokens (token, mobile, used, time).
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
        s.on(ApiUrls.CHANGE_USER_INFO, UserRoutes::changeInfo);
        s.on(ApiUrls.REGISTRATION, UserRoutes::bindPush);
        s.on(ApiUrls.VERIFY_CWD_CODE, UserRoutes::checkCwdCode);
        s.on(ApiUrls.CHANGE_PWD, UserRoutes::changePassword);
        s.on(ApiUrls.CHANGE_MOBILE, UserRoutes::changeMobile);
        s.on("jverify/token", UserRoutes::issueLoginToken);
    }

    /** A user as sent to the app: the stored record without its password. */
    static JsonObject view(JsonObject user) {
        JsonObject v = user.deepCopy();
        v.remove("password");
        return v;
    }

    /** Generates a 4-digit code for mobile (the app's code box takes 4), keeps it and prints it (the stand-in for the SMS). */
    static JsonObject sendCode(Request req, String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) throw Reply.fail("手机号格式不正确");
        String code = String.format("%04d", RANDOM.nextInt(10_000));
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
        return sendCode(req, cwdMobile(req));
    }

    /** The mobile a password or phone change is about: c_mobile, else the signed-in user's, else the mobile param. */
    private static String cwdMobile(Request req) {
        String mobile = req.param("c_mobile", null);
        JsonObject user = req.user();
        if (mobile == null && user != null) mobile = Store.text(user, "mobile");
        if (mobile == null) mobile = req.param("mobile", null);
        return mobile;
    }

    /** True when code is the latest unused code sent to mobile; it stays usable for the change that follows. */
    static boolean matchesCode(Store store, String mobile, String code) {
        List<JsonObject> codes = store.where("sms_codes", c -> mobile != null && mobile.equals(Store.text(c, "mobile")));
        if (codes.isEmpty()) return false;
        JsonObject last = codes.get(codes.size() - 1);
        return !last.get("used").getAsBoolean() && last.get("code").getAsString().equals(code);
    }

    /** Checks the code sent for a password or phone change (the step before the new password or phone). */
    private static JsonObject checkCwdCode(Request req) {
        if (!matchesCode(req.store, cwdMobile(req), req.required("verify"))) throw Reply.fail("验证码错误");
        return Reply.ok();
    }

    /** Sets a new password for c_mobile (a forgotten one) or the signed-in user's mobile, with the code sent there. */
    private static JsonObject changePassword(Request req) {
        String mobile = cwdMobile(req);
        JsonObject user = req.store.find("users", "mobile", mobile);
        if (user == null) throw Reply.fail("该手机号未注册");
        String passwd = req.required("passwd");
        if (!passwd.equals(req.param("repasswd"))) throw Reply.fail("两次输入的密码不一致");
        if (!takeCode(req.store, mobile, req.required("verify"))) throw Reply.fail("验证码错误");
        user.addProperty("password", passwd);
        JsonObject r = Reply.ok();
        r.addProperty("msg", "password changed");
        return r;
    }

    /** Binds the signed-in user to c_mobile: verify is the code sent to the old mobile, c_verify the one sent to the new. */
    private static JsonObject changeMobile(Request req) {
        JsonObject user = req.requireUser();
        String mobile = req.required("c_mobile");
        JsonObject holder = req.store.find("users", "mobile", mobile);
        if (holder != null && holder != user) throw Reply.fail("该手机号已被使用");
        if (!matchesCode(req.store, Store.text(user, "mobile"), req.required("verify"))
                || !matchesCode(req.store, mobile, req.required("c_verify"))) {
            throw Reply.fail("验证码错误");
        }
        takeCode(req.store, Store.text(user, "mobile"), req.param("verify"));
        takeCode(req.store, mobile, req.param("c_verify"));
        user.addProperty("mobile", mobile);
        JsonObject r = Reply.ok();
        r.addProperty("msg", "mobile changed");
        return r;
    }

    /** The one-tap login service: a one-use login token for the number it read from the device. */
    private static JsonObject issueLoginToken(Request req) {
        String mobile = req.required("phone");
        if (!mobile.matches("1\\d{10}")) throw Reply.fail("手机号格式不正确");
        JsonObject t = new JsonObject();
        t.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        t.addProperty("mobile", mobile);
        t.addProperty("used", false);
        t.addProperty("time", now());
        req.store.add("jverify_tokens", t);
        JsonObject r = Reply.ok();
        r.addProperty("token", Store.text(t, "token"));
        return r;
    }

    /** The mobile of an unused one-tap login token; the token is then used up. */
    private static String takeLoginToken(Request req) {
        JsonObject t = req.store.find("jverify_tokens", "token", req.required("loginToken"));
        if (t == null || t.get("used").getAsBoolean()) throw Reply.fail("一键登录已失效");
        t.addProperty("used", true);
        return Store.text(t, "mobile");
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

    /** login_type 1: mobile + verify (an unknown mobile registers); 2: mobile + passwd; 3: a one-tap loginToken (an unknown mobile registers). */
    private static JsonObject login(Request req) {
        String mobile = "3".equals(req.param("login_type")) ? takeLoginToken(req) : req.required("mobile");
        JsonObject user = req.store.find("users", "mobile", mobile);
        int firstRegister = 0;
        switch (req.param("login_type", "")) {
            case "1":
                if (!takeCode(req.store, mobile, req.required("verify"))) throw Reply.fail("验证码错误");
                if (user == null) {
                    user = newUser(req.store, mobile);
                    firstRegister = 1;
                }
                break;
            case "2":
                String stored = user == null ? null : Store.text(user, "password");
                if (stored == null || stored.isEmpty() || !stored.equals(req.required("passwd"))) {
                    throw Reply.fail("手机号或密码错误");
                }
                break;
            case "3":
                if (user == null) {
                    user = newUser(req.store, mobile);
                    firstRegister = 1;
                }
                break;
            default:
                throw Reply.fail("不支持的登录方式");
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
        if (versions.isEmpty()) throw Reply.fail("暂无版本信息");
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

    /** Stores the profile fields the app posts for the signed-in user, as posted. */
    private static JsonObject changeInfo(Request req) {
        JsonObject user = req.requireUser();
        for (String f : new String[]{"pic", "nickname", "gender", "birthday", "sign"}) {
            if (req.param(f) != null) user.addProperty(f, req.param(f));
        }
        return Reply.ok(view(user));
    }

    /** Binds a device's push registration id to the signed-in user, or to no one when signed out. */
    private static JsonObject bindPush(Request req) {
        String id = req.required("registrationid");
        JsonObject user = req.user();
        req.store.remove("push_registrations", "registrationid", id);
        JsonObject r = new JsonObject();
        r.addProperty("registrationid", id);
        r.addProperty("userId", user == null ? "" : Store.text(user, "userId"));
        req.store.add("push_registrations", r);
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
