// Stand-in for the JVerification (JiGuang one-tap login) SDK, which can't be had: its entry points.
package cn.jiguang.verifysdk.api;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * One-tap login without a page. The number the carrier would read from this device's SIM is the
 * setting app.jverify.phone; the one-tap service that turns it into a login token is the backend
 * stand-in's route jverify/token, at the setting app.jverify.server (default
 * {@code <app.api.base>jverify/}). With a number, loginAuth answers 6000 and the token; without one,
 * or when the service refuses, 6001 and the reason.
 */
public class JVerificationInterface {
    public static final String PHONE_PROPERTY = "app.jverify.phone";
    public static final String SERVER_PROPERTY = "app.jverify.server";
    public static final int CODE_LOGIN_SUCCESS = 6000;
    public static final int CODE_LOGIN_FAILED = 6001;

    private static JVerifyUIConfig uiConfig;

    /** Whether one-tap login can run here: it needs only an app context. */
    public static boolean checkVerifyEnable(Context context) {
        return context != null;
    }

    public static final int CODE_PRE_LOGIN_SUCCESS = 7000;
    public static final int CODE_PRE_LOGIN_FAILED = 7001;

    public static void setDebugMode(boolean debug) {
    }

    /** Nothing to set up: the one-tap service is asked on each loginAuth. */
    public static void init(Context context) {
    }

    /** Whether this device has a number for one-tap login (7000) or not (7001), told on another thread. */
    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        boolean hasPhone = !System.getProperty(PHONE_PROPERTY, "").trim().isEmpty();
        new Thread(() -> listener.onResult(hasPhone ? CODE_PRE_LOGIN_SUCCESS : CODE_PRE_LOGIN_FAILED,
                hasPhone ? "pre-login done" : "no phone number on this device"), "jverify").start();
    }

    /** No number is fetched ahead of loginAuth here, so there is nothing cached to drop. */
    public static void clearPreLoginCache() {
    }

    /** The look of the authorization page, kept for the next loginAuth. */
    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        uiConfig = config;
    }

    /** Asks the one-tap service for a login token of this device's number; the answer comes on another thread. */
    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener, AuthPageEventListener eventListener) {
        final String phone = System.getProperty(PHONE_PROPERTY, "").trim();
        new Thread(() -> {
            if (phone.isEmpty()) {
                listener.onResult(CODE_LOGIN_FAILED, "no phone number on this device", "");
                return;
            }
            try {
                JSONObject reply = new JSONObject(post(server() + "token", "phone=" + URLEncoder.encode(phone, "UTF-8")));
                if (reply.optInt("status") == 1 && !reply.optString("token").isEmpty()) {
                    listener.onResult(CODE_LOGIN_SUCCESS, reply.optString("token"), "");
                } else {
                    listener.onResult(CODE_LOGIN_FAILED, reply.optString("msg"), "");
                }
            } catch (Exception e) {
                listener.onResult(CODE_LOGIN_FAILED, e.toString(), "");
            }
        }, "jverify").start();
    }

    private static String server() {
        String base = System.getProperty("app.api.base", "http://localhost:8080/");
        return System.getProperty(SERVER_PROPERTY, base + "jverify/");
    }

    private static String post(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setConnectTimeout(10_000);
        c.setReadTimeout(10_000);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream is = in) {
            is.transferTo(body);
        } finally {
            c.disconnect();
        }
        return body.toString(StandardCharsets.UTF_8.name());
    }
}
