package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The web pages the app opens in WebViewActivity (the user agreement, the privacy policy...), under
 * "pages/": each a record of the "pages" collection (name, title, text), sent as a plain HTML page.
 */
final class PageRoutes {
    private PageRoutes() {
    }

    static void register(BackendServer s) {
        s.onPrefix("GET", "pages/", PageRoutes::page);
    }

    private static void page(Request req, HttpExchange ex) throws IOException {
        JsonObject page = req.store.find("pages", "name", req.path.substring("pages/".length()));
        byte[] out = (page == null ? "<html><body>404</body></html>"
                : "<html><head><meta charset=\"utf-8\"><title>" + Store.text(page, "title") + "</title></head><body><h3>"
                + Store.text(page, "title") + "</h3><p>" + Store.text(page, "text") + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(page == null ? 404 : 200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
