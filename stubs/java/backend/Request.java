// Stand-in for the app's backend, which can't be had: one request to BackendServer.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The path, parameters and uploaded files of one request. Parameters come from the query string
 * and from the body (urlencoded form, multipart or a flat JSON object); body values win.
 */
public final class Request {
    public static final int DEFAULT_PAGE_SIZE = 20;

    public final String path;
    /** The HTTP method ("GET", "POST", "PUT", ...). */
    public String method = "GET";
    /** The raw body; a PUT body is kept only here. */
    public byte[] body = new byte[0];
    private Headers headers = new Headers();
    public final Map<String, String> params = new LinkedHashMap<>();
    public final List<Upload> uploads = new ArrayList<>();
    public final Store store;
    /** The server's base URL, ending in "/". */
    public final String baseUrl;
    private String headerToken;

    /** One file of a multipart body. */
    public static final class Upload {
        public final String field, fileName, contentType;
        public final byte[] bytes;

        Upload(String field, String fileName, String contentType, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    Request(String path, Store store, String baseUrl) {
        this.path = path;
        this.store = store;
        this.baseUrl = baseUrl;
    }

    static Request read(HttpExchange ex, String path, Store store, String baseUrl) throws IOException {
        Request r = new Request(path, store, baseUrl);
        r.method = ex.getRequestMethod();
        r.headers = ex.getRequestHeaders();
        r.headerToken = ex.getRequestHeaders().getFirst("token");
        r.parseForm(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        r.body = body;
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (!"PUT".equals(r.method)) r.parseBody(type == null ? "" : type, body);
        return r;
    }

    /** The request header, or null. */
    public String header(String name) {
        return headers.getFirst(name);
    }

    // ---- parameters ----

    /** The parameter, or null when absent. */
    public String param(String name) {
        return params.get(name);
    }

    /** The parameter, or def when absent or empty. */
    public String param(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(param(name, "").trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The parameter; answers status 0 "缺少参数 <name>" when absent or empty. */
    public String required(String name) {
        String v = param(name, null);
        if (v == null) throw Reply.fail("缺少参数 " + name);
        return v;
    }

    /** The token param, else the "token" header. */
    public String token() {
        return param("token", headerToken);
    }

    /** The user record whose token was sent, or null. */
    public JsonObject user() {
        String token = token();
        return token == null || token.isEmpty() ? null : store.find("users", "token", token);
    }

    /** The user of the token; answers status -1 when there is none. */
    public JsonObject requireUser() {
        JsonObject u = user();
        if (u == null) throw new Reply.Fail(Reply.error(Reply.NOT_LOGGED_IN, "请先登录"));
        return u;
    }

    /**
     * One page of items (copies), by page (from 1) and pageSize as the app sends them; page_num and
     * page_size are read too. Without them: the first DEFAULT_PAGE_SIZE items.
     */
    public JsonArray page(List<JsonObject> items) {
        int page = Math.max(1, intParam("page", intParam("page_num", 1)));
        int size = intParam("pageSize", intParam("page_size", DEFAULT_PAGE_SIZE));
        if (size <= 0) size = DEFAULT_PAGE_SIZE;
        int from = (int) Math.min((long) (page - 1) * size, items.size());
        return Store.array(items.subList(from, Math.min(from + size, items.size())));
    }

    // ---- parsing ----

    private void parseBody(String type, byte[] body) {
        if (body.length == 0) return;
        String lower = type.toLowerCase();
        if (lower.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (m.find()) parseMultipart(body, m.group(1));
        } else if (lower.startsWith("application/json")) {
            parseJson(new String(body, StandardCharsets.UTF_8));
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void parseForm(String form) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            params.put(decode(k), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private void parseJson(String json) {
        try {
            JsonElement root = JsonParser.parseString(json);
            if (!root.isJsonObject()) return;
            for (Map.Entry<String, JsonElement> e : root.getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                params.put(e.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } catch (RuntimeException ignored) {
            // not JSON: no params
        }
    }

    /** Parts with a name become params (or files when they carry a filename); a part holding a urlencoded form is read as one. */
    private void parseMultipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
            addPart(head, content);
            pos = next;
        }
    }

    private void addPart(String head, byte[] content) {
        String name = headerAttr(head, "name"), fileName = headerAttr(head, "filename"), type = "";
        for (String line : head.split("\r\n")) {
            if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
        }
        if (fileName != null) {
            uploads.add(new Upload(name, fileName, type, content));
        } else if (name != null) {
            params.put(name, new String(content, StandardCharsets.UTF_8));
        } else {
            parseBody(type, content);
        }
    }

    private static String headerAttr(String head, String attr) {
        Matcher m = Pattern.compile("[;\\s]" + attr + "=\"([^\"]*)\"").matcher(head);
        // clients escape only these three characters in a quoted header value
        return m.find() ? m.group(1).replace("%22", "\"").replace("%0A", "\n").replace("%0D", "\r") : null;
    }

    /** URL-decodes; text that is not well-formed (the app sends some queries unencoded) is kept as it is. */
    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }
}
