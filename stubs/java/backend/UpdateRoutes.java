// Stand-in for the app's backend, which can't be had: the APK files of the app's versions (generated
// bytes) and the release of a new version by the server's operator.
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Random;

/**
 * GET app/download/NAME streams the APK of the app_version record whose url is that path: "size"
 * bytes (DEFAULT_SIZE without it), generated from the path, so every download of it is the same.
 */
final class UpdateRoutes {
    static final String DOWNLOAD_PATH = "app/download/";
    static final int DEFAULT_SIZE = 256 * 1024;

    private UpdateRoutes() {
    }

    /** Adds the record of a new version; the version check answers the last one. */
    static JsonObject publish(Store store, int server, String versionName, boolean force) {
        JsonObject v = new JsonObject();
        v.addProperty("server", server);
        v.addProperty("version_name", versionName);
        v.addProperty("force", force ? 1 : 0);
        v.addProperty("url", DOWNLOAD_PATH + "app-release-" + versionName + ".apk");
        v.addProperty("updateStr", "");
        v.addProperty("size", DEFAULT_SIZE);
        return store.add("app_version", v);
    }

    /** Serves one APK; path is the request path after the server's base path. */
    static void download(HttpExchange ex, Store store, String path, String baseUrl) throws IOException {
        long size = -1;
        synchronized (store) {
            for (JsonObject v : store.list("app_version")) {
                String url = Store.text(v, "url");
                if (path.equals(url) || (baseUrl + path).equals(url)) {
                    String s = Store.text(v, "size");
                    size = s == null ? DEFAULT_SIZE : Long.parseLong(s);
                }
            }
        }
        if (size < 0 || !"GET".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.sendResponseHeaders(200, size);
        Random bytes = new Random(path.hashCode());
        byte[] buf = new byte[8192];
        try (OutputStream os = ex.getResponseBody()) {
            for (long left = size; left > 0; left -= buf.length) {
                bytes.nextBytes(buf);
                os.write(buf, 0, (int) Math.min(buf.length, left));
            }
        }
    }
}
