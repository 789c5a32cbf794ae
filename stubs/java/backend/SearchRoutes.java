// Stand-in for the app's backend, which can't be had: the words searched in the mall, as each
// searcher's history and as the hot words of everyone.
package backend;

import app.api.ApiUrls;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Collections: search_history (id, owner, word: "user:&lt;userId&gt;" for a signed-in searcher,
 * "device:&lt;deviceid&gt;" otherwise; a later id is a later search), search_words (word, count:
 * how many searchers have searched the word). A word searched again goes back to the top of the
 * history; it counts again for the hot words only after the searcher has cleared the history.
 */
final class SearchRoutes {
    private SearchRoutes() {
    }

    static void register(BackendServer s) {
        s.on(ApiUrls.SEARCH_HISTORY, SearchRoutes::history);
        s.on(ApiUrls.DEL_SEARCH_HISTORY, SearchRoutes::clear);
        s.on(ApiUrls.TOP_SEARCH_LIST, SearchRoutes::hotWords);
    }

    /** Whose history a request reads: the signed-in user's, else the device's, else none (null). */
    private static String owner(Request req) {
        JsonObject user = req.user();
        if (user != null) return "user:" + Store.text(user, "userId");
        String device = req.param("deviceid", "");
        return device.isEmpty() ? null : "device:" + device;
    }

    private static JsonObject word(String word) {
        JsonObject o = new JsonObject();
        o.addProperty("word", word);
        return o;
    }

    /** Keeps a search of keyword by the request's searcher (a search by no one is not kept). */
    static void searched(Request req, String keyword) {
        String owner = owner(req);
        if (owner == null) return;
        boolean again = req.store.list("search_history").removeIf(h -> owner.equals(Store.text(h, "owner"))
                && keyword.equals(Store.text(h, "word")));
        JsonObject h = word(keyword);
        h.addProperty("owner", owner);
        req.store.add("search_history", h);
        if (again) return;
        JsonObject w = req.store.find("search_words", "word", keyword);
        if (w == null) {
            w = word(keyword);
            w.addProperty("count", 0);
            req.store.list("search_words").add(w);
        }
        w.addProperty("count", w.get("count").getAsInt() + 1);
    }

    /** The searcher's words, the last searched first, at most pageSize (10 without it). */
    private static JsonObject history(Request req) {
        String owner = owner(req);
        List<JsonObject> mine = owner == null ? new ArrayList<>()
                : req.store.where("search_history", h -> owner.equals(Store.text(h, "owner")));
        mine.sort(Comparator.comparingLong((JsonObject h) -> Long.parseLong(Store.text(h, "id"))).reversed());
        int max = req.intParam("pageSize", 10);
        JsonArray list = new JsonArray();
        for (JsonObject h : mine.subList(0, Math.min(Math.max(max, 0), mine.size()))) list.add(word(Store.text(h, "word")));
        JsonObject r = Reply.ok();
        r.add("list", list);
        return r;
    }

    /** Empties the searcher's history. */
    private static JsonObject clear(Request req) {
        String owner = owner(req);
        if (owner == null) throw Reply.fail("没有搜索历史");
        req.store.list("search_history").removeIf(h -> owner.equals(Store.text(h, "owner")));
        return Reply.ok();
    }

    /** The words searched by the most searchers first, paged. */
    private static JsonObject hotWords(Request req) {
        List<JsonObject> words = new ArrayList<>(req.store.list("search_words"));
        words.removeIf(w -> w.get("count").getAsInt() <= 0);
        words.sort(Comparator.comparingInt((JsonObject w) -> w.get("count").getAsInt()).reversed()
                .thenComparing(w -> Store.text(w, "word")));
        JsonArray list = new JsonArray();
        for (JsonElement e : req.page(words)) list.add(word(Store.text(e.getAsJsonObject(), "word")));
        JsonObject r = Reply.ok();
        r.add("list", list);
        return r;
    }
}
