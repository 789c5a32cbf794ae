package com.baidu.mapapi;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.Consumer;

/**
 * Part of the Baidu map SDK stand-in: asks the map web API (setting app.baidu.api, default
 * {@code <app.api.base>baidu/}) on a worker thread and hands the answer (null when it failed) to
 * the main thread, where the SDK's listeners are called.
 */
public final class WebApi {
    private WebApi() {
    }

    public static String base() {
        return System.getProperty("app.baidu.api", System.getProperty("app.api.base", "") + "baidu/");
    }

    public static void get(String pathAndQuery, Consumer<JSONObject> answer) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            JSONObject json = null;
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(base() + pathAndQuery).openConnection();
                try (InputStream in = c.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                    json = new JSONObject(out.toString("UTF-8"));
                }
            } catch (Exception ignored) {
            }
            JSONObject result = json;
            main.post(() -> answer.accept(result));
        }, "map-web-api").start();
    }
}
