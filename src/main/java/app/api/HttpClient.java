/*
 * Wraps OkHttp for the app's network calls. The static entry points pick a client, either the
 * shared singleton or a fresh one with its own timeouts, build a Request and pass it to enqueue.
 * enqueue runs the request asynchronously and posts the body string or the exception to the main
 * thread through mainHandler. The post, postForm, uploadFile and uploadFiles entry points first
 * add common fields to the caller's own map: device id and brand_model when the
 * "key_apply_proctocol" preference is true, the channel constant, and the current user's mobile
 * and token. Only postJsonSync blocks and calls back on the calling thread.
 */
package app.api;

import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.common.AppConstants;
import app.common.UserSession;
import com.dc.drink.db.bean.UserEntity;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

/**
 * 封装OkHttp请求
 */
public class HttpClient {
    public static final String TAG = "OkHttpUtils";
    public static final MediaType MEDIA_TYPE_MULTIPART = MediaType.parse("multipart/form-data");
    /**
     * Content type for the JSON bodies built by buildJsonRequest and doPostJsonWithToken, with a
     * UTF-8 charset.
     */
    public final MediaType mediaTypeJson = MediaType.parse("application/json; charset=utf-8");
    // 默认超时时间，单位：秒
    public final static long CONNECT_TIMEOUT = 30;
    /**
     * These three 30-second defaults apply only to the no-argument constructor; the timed
     * constructor uses one value for all three timeouts.
     */
    public final static long READ_TIMEOUT = 30;
    public final static long WRITE_TIMEOUT = 30;

    // OkHttpClient实例
    public OkHttpClient client;

    /**
     * Created lazily by getInstance(); the timed factory never stores into it.
     */
    public static HttpClient instance;

    /**
     * Sent as the value of the header named by languageKey on every JSON request; it starts null.
     */
    public static String language;
    public static String languageKey = "language";

    // 用于主线程发送消息
    public Handler mainHandler;

    /**
     * 单例模式执行http请求
     *
     * @return 实例对象
     */
    public synchronized static HttpClient getInstance() {
        // The method is synchronized on the class, so concurrent first calls still create only one
        // instance.
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    /**
     * 指定超时时间的新实例，不影响单例
     *
     * @return 实例对象
     */
    public synchronized static HttpClient getInstance(long timeout) {
        // Builds a new client on every call, so each timed request gets its own OkHttpClient with
        // its own connection pool and nothing is cached.
        return new HttpClient(timeout);
    }

    /**
     * 默认OkHttp实例
     */
    public HttpClient() {
        client = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .build();
        // A Handler bound to the main looper lets the background OkHttp callbacks hand their
        // results to the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 指定超时时间（秒）的OkHttp实例
     */
    public HttpClient(long timeout) {
        // For example, a timeout of 60 sets the connect, read and write timeouts to 60 seconds
        // each.
        client = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .build();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * GET through the shared client; buildUrlFromList turns params into the query string.
     */
    public static void get(String url, List<Param> params, HttpCallback callback) {
        getInstance().doGet(url, params, callback);
    }

    /**
     * Same as get, but on a throwaway client whose three timeouts all equal timeout seconds.
     */
    public static void getWithTimeout(long timeout, String url, List<Param> params, HttpCallback callback) {
        getInstance(timeout).doGet(url, params, callback);
    }

    /**
     * 执行GET请求
     *
     * @param url      服务端地址
     * @param callback
     */
    private void doGet(String url, List<Param> params, HttpCallback callback) {
        String realUrl = buildUrlFromList(url, params);
        // Request.Builder defaults to GET when no method is set.
        Request request = new Request.Builder().url(realUrl).build();
        enqueue(callback, request);
    }

    /**
     * Keys and values are URL-encoded, and a null value becomes the text "null". url must carry
     * no query of its own, since "?" always comes first. Example: url "u" with (a,1),(b,2) gives
     * "u?a=1&b=2"; a null or empty list returns url unchanged.
     */
    private String buildUrlFromList(String url, List<Param> lists) {
        StringBuffer sb = null;
        if (lists == null || lists.size() <= 0) return url;
        for (Param param : lists) {
            if (sb == null) {
                sb = new StringBuffer();
                sb.append("?");
            } else {
                sb.append("&");
            }
            sb.append(Uri.encode(param.key));
            sb.append("=");
            sb.append(Uri.encode(param.value));
        }

        if (sb != null) {
            return url + sb.toString();
        }
        return url;
    }

    /**
     * 将请求添加到队列中
     *
     * @param callback
     * @param request
     */
    private void enqueue(HttpCallback callback, Request request) {
        // OkHttp runs these callbacks on its own worker thread, so both paths go through the
        // notify methods to reach the main thread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onResponse(@org.jetbrains.annotations.NotNull okhttp3.Call call, @org.jetbrains.annotations.NotNull Response response) throws IOException {
                try {
                    // The body is read as text whatever the HTTP status, so a 4xx or 5xx reply
                    // still reaches onSuccess. An exception while reading the body is routed to
                    // onFailure.
                    String content = response.body().string();
                    notifySuccess(callback, content, request);
                } catch (Exception e) {
                    notifyFailure(callback, e);
                }
            }

            @Override
            public void onFailure(@org.jetbrains.annotations.NotNull okhttp3.Call call, @org.jetbrains.annotations.NotNull IOException e) {
                notifyFailure(callback, e);
            }
        });
    }

    /**
     * 同步请求
     *
     * @param callback
     * @param request
     */
    private void executeSync(HttpCallback callback, Request request) {
        // Blocks the calling thread and invokes the callback directly on it, with no hop to the
        // main thread. Only IOException is caught, so other exceptions, including those from
        // onSuccess, propagate to the caller.
        try {
            Response response = client.newCall(request).execute();
            String content = response.body().string();
            callback.onSuccess(content, request);
        } catch (IOException e) {
            callback.onFailure(e);
            e.printStackTrace();
        }
    }

    /**
     * 向调用者发起请求失败的消息
     *
     * @param callback
     * @param e
     */
    private void notifyFailure(final HttpCallback callback, final Exception e) {
        // Posting keeps callback invocations on the main thread; with a null callback the request
        // fires and its result is dropped.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    /**
     * 向调用者发送请求成功的消息
     *
     * @param callback
     * @param content
     * @param request
     */
    private void notifySuccess(final HttpCallback callback, final Object content, final Request request) {
        // content is always the body string read in enqueue, so a HttpCallback<T> here effectively
        // receives a String.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(content, request);
                }
            }
        });
    }

    /**
     * 向服务器提交键值对
     *
     * @param url      提交的url地址
     * @param params   提交的键值对
     * @param callback
     */
    public static void post(String url, Map<String, String> params, HttpCallback callback) {
        // Adds fields to the caller's map in place, so the map must be mutable and still holds
        // these entries after the call. mobile and token overwrite any values the caller put
        // there.
        boolean isApplyProtocol = SPUtils.getInstance().getBoolean("key_apply_proctocol", false);
        if (isApplyProtocol) {
            String deviceid = DeviceUtils.getAndroidID();
            if (!TextUtils.isEmpty(deviceid)) {
                params.put("deviceid", deviceid);
            }
            // Brand and model joined by an underscore; for example, brand B and model M give
            // "B_M".
            String xinghao = Build.BRAND + "_" + Build.MODEL;
            if (!TextUtils.isEmpty(xinghao)) {
                params.put("xinghao", xinghao);
            }
        }

        if (!TextUtils.isEmpty(AppConstants.DEVICE_BRAND)) {
            params.put("channel", AppConstants.DEVICE_BRAND);
        }
        UserEntity userInfo = UserSession.getCurrentUser();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getMobile())) {
            params.put("mobile", userInfo.getMobile());
        }
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getToken())) {
            params.put("token", userInfo.getToken());
        }
        getInstance().doPost(url, params, callback);
    }

    /**
     * Sends only the given token as a header and adds none of the common fields that post adds.
     */
    public static void postWithToken(String url, Map<String, String> params, String token, HttpCallback callback) {
        getInstance().doPostWithToken(url, params, token, callback);
    }

    /**
     * 参数拼接到url后执行GET请求
     *
     * @param url      url
     * @param params   参数
     * @param callback 回调
     */
    private void doPost(String url, Map<String, String> params, HttpCallback callback) {
        // Parameters go into the query string; no body is attached. The session's mobile and token
        // travel as headers, so they stay out of the logged URL.
        String mobile = params.remove("mobile"), token = params.remove("token");
        // Only the entries left after the two removals reach the query string, so the caller's map
        // loses mobile and token.
        String realUrl = buildUrlFromMap(url, params);
        Request.Builder builder = new Request.Builder().url(realUrl);
        // A header is added only for a key that was present; a missing key makes remove return
        // null, and no header is added.
        if (mobile != null) {
            builder.addHeader("mobile", mobile);
        }
        if (token != null) {
            builder.addHeader("token", token);
        }
        enqueue(callback, builder.build());
    }

    /**
     * 参数拼接到url后执行GET请求
     *
     * @param url      url
     * @param params   参数
     * @param token    token
     * @param callback 回调
     */
    private void doPostWithToken(String url, Map<String, String> params, String token, HttpCallback callback) {
        // Every map entry, including any "token" key, stays in the query string; the token header
        // is skipped when token is null.
        String realUrl = buildUrlFromMap(url, params);
        Request.Builder builder = new Request.Builder().url(realUrl);
        if (token != null) {
            builder.addHeader("token", token);
        }
        Request request = builder.build();
        enqueue(callback, request);
    }

    private String buildUrlFromMap(String url, Map<String, String> params) {
        StringBuffer sb = null;
        // A standard Map never returns a null keySet, so an empty map is the case that leaves sb
        // null and returns url unchanged. Pairs follow the map's iteration order, which is
        // unspecified for a HashMap. For example, {"a":"x y"} on "u" gives "u?a=x%20y".
        Set<String> keys = params.keySet();
        if (keys == null) return url;
        for (String key : keys) {
            String value = params.get(key);
            if (sb == null) {
                sb = new StringBuffer();
                sb.append("?");
            } else {
                sb.append("&");
            }
            sb.append(Uri.encode(key));
            sb.append("=");
            sb.append(Uri.encode(value));
        }

        if (sb != null) {
            return url + sb.toString();
        }
        return url;
    }

    private void doGetWithSign(String url, String token, HttpCallback callback) {
        // Carries the value in a header named sign rather than token.
        Request request = new Request.Builder().addHeader("sign", token).url(url).build();
        enqueue(callback, request);
    }

    /**
     * GET with the token only as a header; url is used as given and no parameters are added.
     */
    public static void getWithToken(String url, String token, HttpCallback callback) {
        getInstance().doGetWithToken(url, token, callback);
    }

    private void doGetWithToken(String url, String token, HttpCallback callback) {

        Request request = new Request.Builder().addHeader("token", token).url(url).build();
        enqueue(callback, request);
    }



    /**
     * 执行POST键值对请求
     *
     * @param url      url
     * @param params   参数
     * @param callback 回调
     */
    public static void postForm(String url, Map<String, String> params, HttpCallback callback) {
        // Adds the same common fields as post, except that a non-empty mobile the caller already
        // set is kept. The values then travel in a URL-encoded POST body, not in the query string.
        boolean isApplyProtocol = SPUtils.getInstance().getBoolean("key_apply_proctocol", false);
        if (isApplyProtocol) {
            String deviceid = DeviceUtils.getAndroidID();
            if (!TextUtils.isEmpty(deviceid)) {
                params.put("deviceid", deviceid);
            }
            String xinghao = Build.BRAND + "_" + Build.MODEL;
            if (!TextUtils.isEmpty(xinghao)) {
                params.put("xinghao", xinghao);
            }
        }

        if (!TextUtils.isEmpty(AppConstants.DEVICE_BRAND)) {
            params.put("channel", AppConstants.DEVICE_BRAND);
        }
        UserEntity userInfo = UserSession.getCurrentUser();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getMobile())) {
            if (TextUtils.isEmpty(params.get("mobile"))) {
                params.put("mobile", userInfo.getMobile());
            }
        }
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getToken())) {
            params.put("token", userInfo.getToken());
        }
        getInstance().doPostForm(url, params, callback);
    }

    private void doPostForm(String url, Map<String, String> params, HttpCallback callback) {
        Request request;
        // 非release包时打印参数
        if (!"release".equals("release"))
            LogUtils.d("okhttp", params.toString());
        // Posts to url as given; none of the map entries go into the URL.
        request = buildFormRequest(url, params);
        enqueue(callback, request);
    }

    /**
     * 执行POST Json串请求
     *
     * @param url      url
     * @param jsondata json数据
     * @param callback 回调
     */
    private void doPostJson(String url, String jsondata, HttpCallback callback) {
        Request request = buildJsonRequest(url, jsondata);
        // 添加到异步请求队列
        enqueue(callback, request);

    }

    /**
     * 同步POST json串请求
     *
     * @param url      url
     * @param jsondata json数据
     * @param callback 回调
     */
    private void executeJsonSync(String url, String jsondata, HttpCallback callback) {
        Request request = buildJsonRequest(url, jsondata);
        // 同步请求
        executeSync(callback, request);
    }

    /**
     * Build Form Request body
     *
     * @param url      url
     * @param tempData 参数
     * @return request
     */
    private Request buildFormRequest(String url, Map<String, String> tempData) {
        Request request;
        FormBody.Builder formBody = new FormBody.Builder();
        // String.valueOf turns a null map value into the text "null", so FormBody always receives
        // a string.
        for (Map.Entry<String, String> i : tempData.entrySet()) {
            formBody.add(i.getKey(), String.valueOf(i.getValue()));
        }
        RequestBody requestBody = formBody.build();
        request = new Request.Builder().url(url).post(requestBody).build();

        return request;
    }

    /**
     * Build Json Request body
     *
     * @param url      url
     * @param jsondata 数据
     * @return request
     */
    private Request buildJsonRequest(String url, String jsondata) {
        // Reads the static language field on every call, so a later change to it applies to the
        // next JSON request.
        return new Request.Builder().addHeader(languageKey, language).url(url).post(RequestBody.create(mediaTypeJson, jsondata)).build();
    }

    /**
     * Adds the same common fields as post to the caller's map, then sends one file together with
     * them as multipart.
     */
    public static void uploadFile(String url, File file, Map<String, String> params, HttpCallback callback) {
        boolean isApplyProtocol = SPUtils.getInstance().getBoolean("key_apply_proctocol", false);
        if (isApplyProtocol) {
            String deviceid = DeviceUtils.getAndroidID();
            if (!TextUtils.isEmpty(deviceid)) {
                params.put("deviceid", deviceid);
            }
            String xinghao = Build.BRAND + "_" + Build.MODEL;
            if (!TextUtils.isEmpty(xinghao)) {
                params.put("xinghao", xinghao);
            }
        }

        if (!TextUtils.isEmpty(AppConstants.DEVICE_BRAND)) {
            params.put("channel", AppConstants.DEVICE_BRAND);
        }
        UserEntity userInfo = UserSession.getCurrentUser();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getMobile())) {
            params.put("mobile", userInfo.getMobile());
        }
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getToken())) {
            params.put("token", userInfo.getToken());
        }
        getInstance().doUploadFile(url, file, params, callback);
    }

    private void doUploadFile(String url, File file, Map<String, String> params, HttpCallback callback) {
        MediaType contentType;
        contentType = MediaType.parse("image/png");
        // Declared as image/png whatever the file's real type.
        RequestBody fileBody = RequestBody.create(contentType, file);
        RequestBody requestBody = null;

        FormBody.Builder strbody = new FormBody.Builder();
        for (Map.Entry<String, String> i : params.entrySet()) {
            strbody.add(i.getKey(), String.valueOf(i.getValue()));
        }
        // The params are encoded as a single URL-encoded form body and added as one multipart part
        // with no name, next to the "file" part. doUploadFiles instead adds each param as its own
        // named part.
        RequestBody strBody = strbody.build();

        requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), fileBody)
                .addPart(strBody)
                .build();
        Request request = new Request.Builder()
                .post(requestBody)
                .url(url)
                .build();
        enqueue(callback, request);
    }

    /**
     * Adds the same common fields as uploadFile, then sends all files in one multipart request
     * through doUploadFiles.
     */
    public static void uploadFiles(String url, List<File> files, Map<String, String> params, HttpCallback callback) {
        boolean isApplyProtocol = SPUtils.getInstance().getBoolean("key_apply_proctocol", false);
        if (isApplyProtocol) {
            String deviceid = DeviceUtils.getAndroidID();
            if (!TextUtils.isEmpty(deviceid)) {
                params.put("deviceid", deviceid);
            }
            String xinghao = Build.BRAND + "_" + Build.MODEL;
            if (!TextUtils.isEmpty(xinghao)) {
                params.put("xinghao", xinghao);
            }
        }

        if (!TextUtils.isEmpty(AppConstants.DEVICE_BRAND)) {
            params.put("channel", AppConstants.DEVICE_BRAND);
        }
        UserEntity userInfo = UserSession.getCurrentUser();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getMobile())) {
            params.put("mobile", userInfo.getMobile());
        }
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getToken())) {
            params.put("token", userInfo.getToken());
        }

        getInstance().doUploadFiles(url, files, params, callback);
    }

    private void doUploadFiles(String url, List<File> files, Map<String, String> params, HttpCallback callback) {
        MediaType contentType;
        MultipartBody.Builder requestBody = new MultipartBody.Builder();
        requestBody.setType(MultipartBody.FORM);
        // A null list sends only the param parts. Each file becomes its own part, all sharing the
        // name "file[]", in list order.
        if (files != null) {
            RequestBody fileBody = null;
            for (File file : files) {
                contentType = MediaType.parse("image/*");
                fileBody = RequestBody.create(contentType, file);
                requestBody.addFormDataPart("file[]", file.getName(), fileBody);
            }
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            requestBody.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
        }

        Request request = new Request.Builder()
                .post(requestBody.build())
                .url(url)
                .build();
        enqueue(callback, request);
    }

    /**
     * Asynchronous JSON POST; unlike post, it adds no device, channel or user fields.
     */
    public static void postJson(String url, String jsondata, HttpCallback callback) {
        getInstance().doPostJson(url, jsondata, callback);
    }

    /**
     * Blocks the calling thread, so it must not run on the main thread, where Android forbids
     * network access.
     */
    public static void postJsonSync(String url, String jsondata, HttpCallback callback) {
        getInstance().executeJsonSync(url, jsondata, callback);
    }

    public static void postJsonWithToken(String url, String jsondata, String token, HttpCallback callback) {
    }

    /**
     * Takes the same path as postJson.
     */
    public static void postJsonData(String url, String data, HttpCallback callback) {
        getInstance().doPostJson(url, data, callback);
    }

    private void doPostJsonWithToken(String url, String jsondata, String token, HttpCallback callback) {
        Request request;
        // An empty or null jsondata makes this a GET that carries only the headers; otherwise the
        // JSON is sent as a POST body.
        if (TextUtils.isEmpty(jsondata)) {
            request = new Request.Builder().addHeader("token", token).addHeader("mobileType", "Android").addHeader(languageKey, language).url(url).build();
        } else {
            request = new Request.Builder().addHeader("token", token).addHeader("mobileType", "Android").addHeader(languageKey, language).url(url).post(RequestBody.create(mediaTypeJson, jsondata)).build();
        }

        enqueue(callback, request);
    }

    /**
     * Every request path here delivers the response body as a String, so subclasses such as
     * JsonCallback fix T to String.
     */
    public static abstract class HttpCallback<T> {
        /**
         * 当Http请求成功时回调此方法
         *
         * @param content 响应内容
         * @param request 原Http请求
         */
        public abstract void onSuccess(T content, Request request);

        public abstract void onFailure(Exception e);
    }

    public static class Param {
        public String key;
        public String value;

        public Param(String id, int i) {
        }

        /**
         * Key and value are URL-encoded when appended to the URL.
         */
        public Param(String key, String value) {
            // Both fields are URL-encoded later by buildUrlFromList, so they are stored raw here.
            this.key = key;
            this.value = value;
        }
    }
}
