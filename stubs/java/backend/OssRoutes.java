// Stand-in for the object storage service (Aliyun OSS), which can't be had here: STS credentials,
// PutObject and reading objects back, on BackendServer. No signature or token is checked.
package backend;

import app.common.OssConfig;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Base64;
import java.util.HexFormat;

/**
 * Routes, as the OSS Android SDK and the app use them:
 * <ul>
 * <li>GET OssConfig.STS_SERVER_URL: temporary credentials in the shape OSSAuthCredentialsProvider
 * reads ({"StatusCode":200,"AccessKeyId","AccessKeySecret","SecurityToken","Expiration"}).</li>
 * <li>PUT of any path no other route has: PutObject. The SDK (2.9.5) drops the endpoint's path and
 * the bucket: for a host that is neither an OSS host nor an IP (localhost) it takes the host for the
 * bucket's own domain and sends /objectKey; for an IP it sends //objectKey (and needs
 * ClientConfiguration.setIpWithHeader for its Host header). Replies 200 with ETag (the MD5) and
 * x-oss-request-id, no body.</li>
 * <li>GET OssConfig.ENDPOINT + objectKey: the stored bytes (the URL OssUploader hands on), else 404.</li>
 * </ul>
 * Collection oss_objects (key, type, etag, data as Base64), emptied by BackendServer.reset.
 */
final class OssRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    private OssRoutes() {
    }

    static void register(BackendServer s) {
        s.on(OssConfig.STS_SERVER_URL, req -> sts());
        s.onPrefix("PUT", "", OssRoutes::putObject);
        // the endpoint's path under the base URL ("oss/"): what follows it in a GET is the object key
        String objects = OssConfig.ENDPOINT.startsWith(s.url()) ? OssConfig.ENDPOINT.substring(s.url().length()) : OssConfig.ENDPOINT;
        s.onPrefix("GET", objects, (req, ex) -> getObject(req, ex, req.path.substring(objects.length())));
    }

    private static JsonObject sts() {
        JsonObject o = new JsonObject();
        o.addProperty("StatusCode", 200);
        o.addProperty("AccessKeyId", "STS." + random(16));
        o.addProperty("AccessKeySecret", random(30));
        o.addProperty("SecurityToken", random(60));
        o.addProperty("Expiration", Instant.now().plus(1, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS).toString());
        return o;
    }

    private static void putObject(Request req, HttpExchange ex) throws IOException {
        String key = req.path.replaceFirst("^/+", "");
        String etag = md5(req.body);
        req.store.remove("oss_objects", "key", key);
        JsonObject obj = new JsonObject();
        obj.addProperty("key", key);
        String type = req.header("Content-Type");
        obj.addProperty("type", type == null ? "application/octet-stream" : type);
        obj.addProperty("etag", etag);
        obj.addProperty("data", Base64.getEncoder().encodeToString(req.body));
        req.store.add("oss_objects", obj);
        ex.getResponseHeaders().set("ETag", "\"" + etag + "\"");
        ex.getResponseHeaders().set("x-oss-request-id", random(24));
        ex.sendResponseHeaders(200, -1);
        ex.close();
    }

    private static void getObject(Request req, HttpExchange ex, String key) throws IOException {
        JsonObject obj = req.store.find("oss_objects", "key", key);
        byte[] out;
        if (obj == null) {
            out = ("<Error><Code>NoSuchKey</Code><Key>" + key + "</Key></Error>").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/xml");
        } else {
            out = Base64.getDecoder().decode(Store.text(obj, "data"));
            ex.getResponseHeaders().set("Content-Type", Store.text(obj, "type"));
            ex.getResponseHeaders().set("ETag", "\"" + Store.text(obj, "etag") + "\"");
        }
        ex.getResponseHeaders().set("x-oss-request-id", random(24));
        ex.sendResponseHeaders(obj == null ? 404 : 200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String md5(byte[] data) {
        try {
            return HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("MD5").digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String random(int chars) {
        byte[] b = new byte[(chars + 1) / 2];
        RANDOM.nextBytes(b);
        return HexFormat.of().withUpperCase().formatHex(b).substring(0, chars);
    }
}
