// Stand-in for the app's backend, which can't be had: what the start screen asks besides the tabs
// (the market-interest survey) and the recycling items drawn on the merchant map.
package backend;

import app.api.ApiUrls;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Collections: hq_survey_questions (id, title, options), survey_answers (userId, one answer_&lt;id&gt;
 * per question, as posted), rec_goods (the items offered for recycling: id, address, lat, lng,
 * open; see the recycling merchants' routes). The survey is asked of a signed-in user until he has
 * answered it; then hq/survey answers status 0.
 */
final class StartRoutes {
    private StartRoutes() {
    }

    static void register(BackendServer s) {
        s.on(ApiUrls.HQ_SURVEY, req -> {
            String userId = Store.text(req.requireUser(), "userId");
            if (req.store.find("survey_answers", "userId", userId) != null) return Reply.error(Reply.ERROR, "已填写");
            return Reply.ok(Store.array(req.store.list("hq_survey_questions")));
        });
        s.on(ApiUrls.ADD_HQ_SURVEY, req -> {
            String userId = Store.text(req.requireUser(), "userId");
            JsonObject answers = new JsonObject();
            answers.addProperty("userId", userId);
            for (JsonObject q : req.store.list("hq_survey_questions")) {
                String a = req.param("answer_" + Store.text(q, "id"));
                if (a == null || a.isEmpty()) throw Reply.fail("请回答：" + Store.text(q, "title"));
                answers.addProperty("answer_" + Store.text(q, "id"), a);
            }
            req.store.remove("survey_answers", "userId", userId);
            req.store.list("survey_answers").add(answers);
            return Reply.ok();
        });
        s.on(ApiUrls.RECOVER_GOODS_MAP_LIST, StartRoutes::mapList);
    }

    /** The open items in the province (any without one), nearest to latitude/longitude first: id, lat, lng. */
    private static JsonObject mapList(Request req) {
        String place = req.param("province", "");
        double lat = Double.parseDouble(req.param("latitude", "0")), lng = Double.parseDouble(req.param("longitude", "0"));
        List<JsonObject> items = req.store.where("rec_goods", g -> g.get("open").getAsInt() == 1
                && Store.text(g, "address").contains(place));
        items.sort(Comparator.comparingDouble(g -> Math.hypot(Double.parseDouble(Store.text(g, "lat")) - lat,
                Double.parseDouble(Store.text(g, "lng")) - lng)));
        JsonArray a = new JsonArray();
        for (JsonElement e : req.page(items)) {
            JsonObject o = new JsonObject();
            for (String f : new String[]{"id", "lat", "lng"}) o.add(f, e.getAsJsonObject().get(f));
            a.add(o);
        }
        return Reply.ok(a);
    }
}
