// Stand-in for the map web API the app calls (setting app.baidu.api, by default <app.api.base>baidu/),
// which can't be had: places near a point and places by keyword, from the stored places.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Collection: places (name, address, city, lat, lng). Answers in the map API's form: status 0 and
 * results (keyword search) or result (reverse geocoding: the address of the nearest place and the
 * places within radius as pois, nearest first); status 2 for a bad location.
 */
final class MapRoutes {
    private MapRoutes() {
    }

    static void register(BackendServer s) {
        s.on("baidu/place/v2/search", MapRoutes::search);
        s.on("baidu/reverse_geocoding/v3", MapRoutes::reverse);
    }

    /** Metres between two points (degrees). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.toRadians(lat1 - lat2) / 2, b = Math.toRadians(lng1 - lng2) / 2;
        double h = Math.sin(a) * Math.sin(a) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(b) * Math.sin(b);
        return 2 * 6378137 * Math.asin(Math.sqrt(h));
    }

    private static double[] point(Request req) {
        try {
            String[] p = req.required("location").split(",");
            return new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
        } catch (RuntimeException e) {
            JsonObject r = new JsonObject();
            r.addProperty("status", 2);
            r.addProperty("message", "location invalid");
            throw new Reply.Fail(r);
        }
    }

    private static double distanceTo(JsonObject place, double[] at) {
        return distance(at[0], at[1], place.get("lat").getAsDouble(), place.get("lng").getAsDouble());
    }

    /** The places within radius of location, nearest first. */
    private static List<JsonObject> near(Request req, double[] at, double radius) {
        List<JsonObject> list = req.store.where("places", p -> distanceTo(p, at) <= radius);
        list.sort(Comparator.comparingDouble(p -> distanceTo(p, at)));
        return list;
    }

    /** Places whose name or address holds query, within radius, page_num (from 0) of page_size. */
    private static JsonObject search(Request req) {
        double[] at = point(req);
        String query = req.param("query", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : near(req, at, req.intParam("radius", 1000))) {
            if (Store.text(p, "name").contains(query) || Store.text(p, "address").contains(query)) found.add(p);
        }
        int size = req.intParam("page_size", 10), from = Math.min(found.size(), req.intParam("page_num", 0) * size);
        JsonArray results = new JsonArray();
        for (JsonObject p : found.subList(from, Math.min(found.size(), from + size))) {
            JsonObject o = new JsonObject();
            o.addProperty("name", Store.text(p, "name"));
            o.addProperty("address", Store.text(p, "address"));
            o.addProperty("city", Store.text(p, "city"));
            JsonObject loc = new JsonObject();
            loc.add("lat", p.get("lat"));
            loc.add("lng", p.get("lng"));
            o.add("location", loc);
            results.add(o);
        }
        JsonObject r = new JsonObject();
        r.addProperty("status", 0);
        r.addProperty("total", found.size());
        r.add("results", results);
        return r;
    }

    private static JsonObject reverse(Request req) {
        double[] at = point(req);
        List<JsonObject> all = near(req, at, Double.MAX_VALUE);
        JsonObject result = new JsonObject();
        JsonObject comp = new JsonObject();
        comp.addProperty("city", all.isEmpty() ? "" : Store.text(all.get(0), "city"));
        result.add("addressComponent", comp);
        result.addProperty("formatted_address", all.isEmpty() ? "" : Store.text(all.get(0), "address"));
        JsonArray pois = new JsonArray();
        for (JsonObject p : near(req, at, req.intParam("radius", 1000))) {
            JsonObject o = new JsonObject();
            o.addProperty("name", Store.text(p, "name"));
            o.addProperty("addr", Store.text(p, "address"));
            o.addProperty("distance", String.valueOf(Math.round(distanceTo(p, at))));
            JsonObject pt = new JsonObject();
            pt.add("x", p.get("lng"));
            pt.add("y", p.get("lat"));
            o.add("point", pt);
            pois.add(o);
        }
        result.add("pois", pois);
        JsonObject r = new JsonObject();
        r.addProperty("status", 0);
        r.add("result", result);
        return r;
    }
}
