// Stand-in for the map web API the app calls (setting app.baidu.api),
// which can't be had: places near a point and places by keyword, from the stored places.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The map API's requests carry characters that the JDK's HTTP server refuses in a URL ("|" in
 * poi_types), so the routes are served by a small listener of their own, on the port of
 * app.baidu.api (the build sets one), else on a free port that app.baidu.api is then set to.
 *
 * <p>Collection: places (name, address, province, city, lat, lng). Answers in the map API's form: status 0 and
 * results (keyword search) or result (reverse geocoding: the address of the nearest place and the
 * places within radius as pois, nearest first); status 2 for a bad location.
 */
final class MapRoutes {
    private MapRoutes() {
    }

    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static BackendServer server;
    private static ServerSocket listener;

    static synchronized void register(BackendServer s) {
        ROUTES.put("place/v2/search", MapRoutes::search);
        ROUTES.put("reverse_geocoding/v3", MapRoutes::reverse);
        server = s;
        if (listener != null) return;
        String api = System.getProperty("app.baidu.api");
        int port = api == null ? 0 : java.net.URI.create(api).getPort();
        try {
            listener = new ServerSocket(Math.max(port, 0), 50, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new IllegalStateException("map API cannot start: " + e, e);
        }
        if (api == null) System.setProperty("app.baidu.api", "http://localhost:" + listener.getLocalPort() + "/");
        Thread t = new Thread(() -> {
            while (true) {
                try {
                    Socket c = listener.accept();
                    Thread one = new Thread(() -> serve(c), "map-api");
                    one.setDaemon(true);
                    one.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "map-api");
        t.setDaemon(true);
        t.start();
    }

    /** One request on the socket: GET or POST path?query, answered with the route's JSON; then closed. */
    private static void serve(Socket c) {
        try (Socket socket = c) {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
            String[] line = in.readLine().split(" ");
            int length = 0;
            for (String h; (h = in.readLine()) != null && !h.isEmpty(); ) {
                if (h.toLowerCase(Locale.ROOT).startsWith("content-length:")) length = Integer.parseInt(h.substring(15).trim());
            }
            char[] body = new char[length];
            for (int n = 0; n < length; ) n += Math.max(0, in.read(body, n, length - n));
            String target = line[1], query = target.contains("?") ? target.substring(target.indexOf('?') + 1) : "";
            String path = target.replaceFirst("\\?.*", "").replaceAll("^/+|/+$", "");
            Request req = new Request(path, server.store(), server.url());
            for (String form : new String[]{query, new String(body)}) {
                for (String pair : form.split("&")) {
                    if (pair.isEmpty()) continue;
                    String[] kv = pair.split("=", 2);
                    req.params.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
                }
            }
            Route route = ROUTES.get(path);
            JsonObject reply;
            synchronized (server.store()) {
                try {
                    reply = route == null ? Reply.error(Reply.ERROR, "unknown path") : route.handle(req);
                } catch (Reply.Fail f) {
                    reply = f.reply;
                }
            }
            byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
            OutputStream os = socket.getOutputStream();
            os.write(("HTTP/1.1 " + (route == null ? "404 Not Found" : "200 OK") + "\r\nContent-Type: application/json; charset=utf-8\r\n"
                    + "Content-Length: " + out.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            os.write(out);
            os.flush();
        } catch (IOException | RuntimeException ignored) {
        }
    }

    private static String decode(String s) {
        // the request line's bytes are read as ISO-8859-1: turn them back into UTF-8 text
        String raw = new String(s.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        try {
            return URLDecoder.decode(raw.replace("+", "%2B"), "UTF-8");
        } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
            return raw;
        }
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
        comp.addProperty("province", all.isEmpty() ? "" : Store.text(all.get(0), "province"));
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
