// Stand-in for the app's backend, which can't be had: a small working server on this machine
// that answers the app's requests from in-memory data seeded by /backend/seed.json.
package backend;

import app.api.ApiUrls;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves the app's API on 127.0.0.1. The port is the one of the system property app.api.base;
 * without the property a free port is taken and the property is set to http://localhost:PORT/.
 * Start it before the app's BuildConfig class is loaded, since that reads the property once.
 *
 * <p>Routes are keyed by the path after the base URL ("user/login"). To add endpoints, write a
 * class like UserRoutes with a register method and call it from registerRoutes. Services whose
 * replies are not the app's JSON (the object storage of OssRoutes) add prefix routes with onPrefix.
 */
public final class BackendServer {
    public static final String BASE_PROPERTY = "app.api.base";

    private static BackendServer running;

    private final Store store = new Store();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, RawRoute> prefixRoutes = new LinkedHashMap<>();
    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;
    private final String prefix;

    /** Starts the server, or returns the one already running in this JVM. */
    public static synchronized BackendServer start() {
        if (running == null) {
            try {
                running = new BackendServer(System.getProperty(BASE_PROPERTY));
            } catch (IOException e) {
                throw new IllegalStateException("backend cannot start: " + e, e);
            }
        }
        return running;
    }

    private BackendServer(String baseProperty) throws IOException {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        if (baseProperty == null || baseProperty.isEmpty()) {
            http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
            base = "http://localhost:" + http.getAddress().getPort() + "/";
            System.setProperty(BASE_PROPERTY, base);
        } else {
            URI uri = URI.create(baseProperty);
            int port = uri.getPort() >= 0 ? uri.getPort() : "https".equals(uri.getScheme()) ? 443 : 80;
            http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
            base = baseProperty;
        }
        String path = URI.create(base).getPath();
        prefix = path == null || path.isEmpty() ? "/" : path.endsWith("/") ? path : path + "/";
        store.reset();
        registerRoutes();
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.createContext(prefix + UpdateRoutes.DOWNLOAD_PATH,
                ex -> UpdateRoutes.download(ex, store, ex.getRequestURI().getPath().substring(prefix.length()), base));
        http.start();
    }

    private void registerRoutes() {
        MapRoutes.register(this); // first: unless the build set app.baidu.api, it sets it
        UserRoutes.register(this);
        OssRoutes.register(this);
        GoodsRoutes.register(this);
        CartRoutes.register(this);
        OrderRoutes.register(this);
        AddressRoutes.register(this);
        MallRoutes.register(this);
        SearchRoutes.register(this);
        LotRoutes.register(this);
        SellRoutes.register(this);
        RecoverRoutes.register(this);
        PromoRoutes.register(this);
        ChannelRoutes.register(this);
        RefundRoutes.register(this);
        InvoiceRoutes.register(this);
        AuctionRoutes.register(this);
        PageRoutes.register(this);
        WalletRoutes.register(this);
        MineRoutes.register(this);
        MessageRoutes.register(this);
        ExpressRoutes.register(this);
        SellHomeRoutes.register(this);
        MallHomeRoutes.register(this);
        StartRoutes.register(this);
        MarketFollowRoutes.register(this);
        MinePageRoutes.register(this);
        NewsRoutes.register(this);
        MarketRoutes.register(this);
        CommunityRoutes.register(this);
        // last: it answers its part of paths that other routes serve too and hands the rest to them
        SellRequestRoutes.register(this);
    }

    /** A route that writes its own reply: status, headers and body bytes. Runs under the server's lock. */
    @FunctionalInterface
    public interface RawRoute {
        void handle(Request req, HttpExchange ex) throws IOException;
    }

    /**
     * Adds a route for one HTTP method and every path that starts with pathPrefix ("" for all),
     * tried when no exact route has the path. pathPrefix is a path after the base URL ("oss/").
     */
    public void onPrefix(String method, String pathPrefix, RawRoute route) {
        prefixRoutes.put(method + " " + pathPrefix, route);
    }

    /** Adds a route: url is an ApiUrls constant (its part after ApiUrls.BASE_URL is the path) or a bare path. */
    public void on(String url, Route route) {
        String path = url.startsWith(ApiUrls.BASE_URL) ? url.substring(ApiUrls.BASE_URL.length()) : url;
        routes.put(path, route);
    }

    /** The route of url (as for on), or null. */
    public Route route(String url) {
        return routes.get(url.startsWith(ApiUrls.BASE_URL) ? url.substring(ApiUrls.BASE_URL.length()) : url);
    }

    /** The base URL the app should use, ending in "/". */
    public String url() {
        return base;
    }

    /** Drops all data, SMS codes included, and loads the seed again. */
    public void reset() {
        synchronized (store) {
            store.reset();
        }
    }

    /** The data, as an operator or a test reads and changes it (lock it while doing so). */
    public Store store() {
        return store;
    }

    public void stop() {
        synchronized (BackendServer.class) {
            http.stop(0);
            pool.shutdownNow();
            if (running == this) running = null;
        }
    }

    /** Releases a new version as the server's operator would; returns a copy of its record (url, size). */
    public JsonObject publishVersion(int server, String versionName, boolean force) {
        synchronized (store) {
            return UpdateRoutes.publish(store, server, versionName, force).deepCopy();
        }
    }

    /** The last SMS code sent to phone, or null. */
    public String lastCode(String phone) {
        synchronized (store) {
            List<JsonObject> codes = store.where("sms_codes", c -> phone != null && phone.equals(Store.text(c, "mobile")));
            return codes.isEmpty() ? null : Store.text(codes.get(codes.size() - 1), "code");
        }
    }

    private RawRoute prefixRoute(String method, String path) {
        for (Map.Entry<String, RawRoute> e : prefixRoutes.entrySet()) {
            if ((method + " " + path).startsWith(e.getKey())) return e.getValue();
        }
        return null;
    }

    private void serve(HttpExchange ex) throws IOException {
        int code = 200;
        JsonObject reply;
        try {
            String path = ex.getRequestURI().getPath();
            path = path.startsWith(prefix) ? path.substring(prefix.length()) : null;
            if (path != null && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            Route route = path == null ? null : routes.get(path);
            RawRoute raw = route != null || path == null ? null : prefixRoute(ex.getRequestMethod(), path);
            if (raw != null) {
                Request req = Request.read(ex, path, store, base);
                synchronized (store) {
                    raw.handle(req, ex);
                }
                return;
            } else if (route == null) {
                code = 404;
                reply = Reply.error(Reply.ERROR, "unknown path");
            } else {
                Request req = Request.read(ex, path, store, base);
                synchronized (store) {
                    try {
                        reply = route.handle(req);
                    } catch (Reply.Fail f) {
                        reply = f.reply;
                    }
                }
            }
        } catch (RuntimeException | IOException e) {
            code = 500;
            reply = Reply.error(Reply.ERROR, "server error: " + e);
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
