// Stand-in for the app's backend, which can't be had: the news, by category and page, the recommended
// news, an article's detail and its page.
package backend;

import app.api.ApiUrls;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Collections: news_types (name, news_type), news (id, news_type, news_title, des, content, img,
 * createtime "yyyy-MM-dd HH:mm", recommend 1 for the recommended news). An article's page is
 * news/page/&lt;id&gt;, its url.
 */
final class NewsRoutes {
    static final String PAGE = "news/page/";

    private NewsRoutes() {
    }

    static void register(BackendServer s) {
        s.on(ApiUrls.NEWS_TYPE_LIST, req -> list(Store.array(req.store.list("news_types"))));
        s.on(ApiUrls.NEWS_LIST, NewsRoutes::news);
        s.on(ApiUrls.RECOMMEND_NEWS, NewsRoutes::recommended);
        s.on(ApiUrls.NEWS_DETAIL, NewsRoutes::detail);
        s.onPrefix("GET", PAGE, NewsRoutes::page);
    }

    private static JsonObject list(JsonArray items) {
        JsonObject r = Reply.ok();
        r.add("list", items);
        return r;
    }

    /** The news matching, newest first. */
    private static List<JsonObject> newest(Request req, java.util.function.Predicate<JsonObject> test) {
        List<JsonObject> items = new ArrayList<>(req.store.where("news", test));
        items.sort((a, b) -> Store.text(b, "createtime").compareTo(Store.text(a, "createtime")));
        return items;
    }

    /** An article as the app reads it, with the url of its page. */
    private static JsonArray withUrls(Request req, JsonArray items) {
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            o.addProperty("url", req.baseUrl + PAGE + Store.text(o, "id"));
            o.addProperty("img", GoodsRoutes.url(req, Store.text(o, "img")));
        }
        return items;
    }

    /** A page of a category's news (news_type; none: all), newest first. */
    private static JsonObject news(Request req) {
        String type = req.param("news_type", "");
        return list(withUrls(req, req.page(newest(req, n -> type.isEmpty() || type.equals(Store.text(n, "news_type"))))));
    }

    private static JsonObject recommended(Request req) {
        return Reply.ok(withUrls(req, req.page(newest(req, n -> "1".equals(Store.text(n, "recommend"))))));
    }

    private static JsonObject detail(Request req) {
        JsonObject news = req.store.find("news", "id", req.required("news_id"));
        if (news == null) throw Reply.fail("资讯不存在");
        JsonArray one = new JsonArray();
        one.add(news.deepCopy());
        return Reply.ok(withUrls(req, one).get(0));
    }

    /** The article's page: its title, time and body. */
    private static void page(Request req, HttpExchange ex) throws IOException {
        JsonObject news = req.store.find("news", "id", req.path.substring(PAGE.length()));
        String html = news == null ? "<html><body>资讯不存在</body></html>"
                : "<html><head><meta charset=\"utf-8\"><title>" + Store.text(news, "news_title") + "</title></head><body><h3>"
                + Store.text(news, "news_title") + "</h3><p>" + Store.text(news, "createtime") + "</p>" + Store.text(news, "content") + "</body></html>";
        writeHtml(ex, news == null ? 404 : 200, html);
    }

    static void writeHtml(HttpExchange ex, int code, String html) throws IOException {
        byte[] out = html.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
