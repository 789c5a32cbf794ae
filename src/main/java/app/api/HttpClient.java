package app.api;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.common.AppConstants;
import app.common.UserSession;
import com.dc.drink.db.bean.UserEntity;

import g.g.a.d.i0;
import g.g.a.d.w;
import g.g.a.d.y0;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import l.b0;
import l.d0;
import l.e0;
import l.f0;
import l.s;
import l.x;
import l.y;

/**
 * 封装OkHttp请求
 */
public class HttpClient {
    public static final String TAG = "OkHttpUtils";
    public static final x MEDIA_TYPE_MULTIPART = x.j("multipart/form-data");
    public final x mediaTypeJson = x.j("application/json; charset=utf-8");
    // 默认超时时间，单位：秒
    public final static long CONNECT_TIMEOUT = 30;
    public final static long READ_TIMEOUT = 30;
    public final static long WRITE_TIMEOUT = 30;

    // OkHttpClient实例
    public b0 client;

    public static HttpClient instance;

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
        // Synchronized, so two threads making the first call still share one instance.
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    /**
     * 单例模式执行http请求
     *
     * @return 实例对象
     */
    public synchronized static HttpClient getInstance(long timeout) {
        if (instance == null) {
            instance = new HttpClient(timeout);
        }
        return instance;
    }

    /**
     * 默认OkHttp实例
     */
    public HttpClient() {
        client = new b0.a()
                .k(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .j0(READ_TIMEOUT, TimeUnit.SECONDS)
                .R0(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .f();
        // Callbacks are posted through this handler so they run on the main thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 指定超时时间（秒）的OkHttp实例
     */
    public HttpClient(long timeout) {
        client = new b0.a()
                .k(timeout, TimeUnit.SECONDS)
                .j0(timeout, TimeUnit.SECONDS)
                .R0(timeout, TimeUnit.SECONDS)
                .f();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static void get(String url, List<Param> params, HttpCallback callback) {
        getInstance().doGet(url, params, callback);
    }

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
        d0 request = new d0.a().B(realUrl).b();
        enqueue(callback, request);
    }

    /**
     * Keys and values are appended as given, without URL encoding, and a null value becomes the
     * text "null". url must carry no query of its own, since "?" always comes first. Example: url
     * "u" with (a,1),(b,2) gives "u?a=1&b=2"; a null or empty list returns url unchanged.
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
            sb.append(param.key);
            sb.append("=");
            sb.append(param.value);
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
    private void enqueue(HttpCallback callback, d0 request) {
        client.a(request).m(new l.f_2() {
            @Override
            public void a(@n.c.a.d_2 l.e_2 call, @n.c.a.d_2 f0 response) throws IOException {
                // An exception while reading the content goes to onFailure instead. Whatever
                // content is read goes to onSuccess, and JsonCallback decides success from the
                // JSON status field.
                try {
                    String content = response.T().q0();
                    notifySuccess(callback, content, request);
                } catch (Exception e) {
                    notifyFailure(callback, e);
                }
            }

            @Override
            public void b(@n.c.a.d_2 l.e_2 call, @n.c.a.d_2 IOException e) {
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
    private void executeSync(HttpCallback callback, d0 request) {
        // Runs on the calling thread and calls back there directly, not through mainHandler;
        // Android rejects network work on the main thread, so call this from a worker. Only
        // IOException reaches onFailure; other exceptions propagate to the caller.
        try {
            f0 response = client.a(request).execute();
            String content = response.T().q0();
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
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A null callback is dropped without notice.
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
    private void notifySuccess(final HttpCallback callback, final Object content, final d0 request) {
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
        // The caller's map is written into, so it must be non-null and mutable; "channel",
        // "mobile" and "token" replace any caller values under the same keys.
        boolean isApplyProtocol = y0.i().f("key_apply_proctocol", false);
        if (isApplyProtocol) {
            String deviceid = w.o();
            if (!TextUtils.isEmpty(deviceid)) {
                params.put("deviceid", deviceid);
            }
            // The "_" makes this string never empty, so xinghao is always added when the check
            // above is true.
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
        // Parameters go into the query string; no body is attached.
        String realUrl = buildUrlFromMap(url, params);
        d0 request = new d0.a().B(realUrl).b();
        enqueue(callback, request);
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
        String realUrl = buildUrlFromMap(url, params);
        d0 request = new d0.a().B(realUrl).b();
        enqueue(callback, request);
    }

    private String buildUrlFromMap(String url, Map<String, String> params) {
        StringBuffer sb = null;
        // Pairs follow the map's iteration order; an empty map returns url unchanged and a null
        // map throws here. Example: {a=1} gives "url?a=1". A null value becomes the text "null".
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
            sb.append(key);
            sb.append("=");
            sb.append(value);
        }

        if (sb != null) {
            return url + sb.toString();
        }
        return url;
    }

    private void doGetWithSign(String url, String token, HttpCallback callback) {
        d0 request = new d0.a().a("sign", token).B(url).b();
        enqueue(callback, request);
    }

    public static void getWithToken(String url, String token, HttpCallback callback) {
        getInstance().doGetWithToken(url, token, callback);
    }

    private void doGetWithToken(String url, String token, HttpCallback callback) {

        // The token travels as a header named "token", not as a parameter.
        d0 request = new d0.a().a("token", token).B(url).b();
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
        boolean isApplyProtocol = y0.i().f("key_apply_proctocol", false);
        if (isApplyProtocol) {
            String deviceid = w.o();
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
            // Unlike post and the upload methods, a mobile already supplied by the caller is kept
            // here.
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
        d0 request;
        // 非release包时打印参数
        if (!"release".equals("release"))
            i0.l("okhttp", params.toString());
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
        d0 request = buildJsonRequest(url, jsondata);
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
        d0 request = buildJsonRequest(url, jsondata);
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
    private d0 buildFormRequest(String url, Map<String, String> tempData) {
        d0 request;
        s.a formBody = new s.a();
        for (Map.Entry<String, String> i : tempData.entrySet()) {
            // String.valueOf turns a null value into the text "null" instead of dropping the
            // field.
            formBody.a(i.getKey(), String.valueOf(i.getValue()));
        }
        e0 requestBody = formBody.c();
        request = new d0.a().B(url).r(requestBody).b();

        return request;
    }

    /**
     * Build Json Request body
     *
     * @param url      url
     * @param jsondata 数据
     * @return request
     */
    private d0 buildJsonRequest(String url, String jsondata) {
        // language is read each time a request is built, so a change applies to every later
        // request.
        d0 request = new d0.a().a(languageKey, language).B(url).r(e0.f(mediaTypeJson, jsondata)).b();
        return request;
    }

    public static void uploadFile(String url, File file, Map<String, String> params, HttpCallback callback) {
        boolean isApplyProtocol = y0.i().f("key_apply_proctocol", false);
        if (isApplyProtocol) {
            String deviceid = w.o();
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
        x contentType;
        // Every file is labeled image/png whatever its real type.
        contentType = x.j("image/png");
        e0 fileBody = e0.e(contentType, file);
        e0 requestBody = null;

        s.a strbody = new s.a();
        for (Map.Entry<String, String> i : params.entrySet()) {
            strbody.a(i.getKey(), String.valueOf(i.getValue()));
        }
        e0 strBody = strbody.c();

        // The file is added under the field name "file", with the parameters in the same request.
        requestBody = new y.a()
                .g(y.k)
                .b("file", file.getName(), fileBody)
                .e(strBody)
                .f();
        d0 request = new d0.a()
                .r(requestBody)
                .B(url)
                .b();
        enqueue(callback, request);
    }

    public static void uploadFiles(String url, List<File> files, Map<String, String> params, HttpCallback callback) {
        boolean isApplyProtocol = y0.i().f("key_apply_proctocol", false);
        if (isApplyProtocol) {
            String deviceid = w.o();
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
        x contentType;
        y.a requestBody = new y.a();
        requestBody.g(y.k);
        if (files != null) {
            e0 fileBody = null;
            for (File file : files) {
                contentType = x.j("image/*");
                fileBody = e0.e(contentType, file);
                requestBody.b("file[]", file.getName(), fileBody);
            }
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            requestBody.a(entry.getKey(), String.valueOf(entry.getValue()));
        }

        d0 request = new d0.a()
                .r(requestBody.f())
                .B(url)
                .b();
        enqueue(callback, request);
    }

    public static void postJson(String url, String jsondata, HttpCallback callback) {
        getInstance().doPostJson(url, jsondata, callback);
    }

    /**
     * Blocks the calling thread until the callback has run; see executeSync.
     */
    public static void postJsonSync(String url, String jsondata, HttpCallback callback) {
        getInstance().executeJsonSync(url, jsondata, callback);
    }

    public static void postJsonWithToken(String url, String jsondata, String token, HttpCallback callback) {
    }

    public static void postJsonData(String url, String data, HttpCallback callback) {
        getInstance().doPostJson(url, data, callback);
    }

    private void doPostJsonWithToken(String url, String jsondata, String token, HttpCallback callback) {
        d0 request;
        if (TextUtils.isEmpty(jsondata)) {
            request = new d0.a().a("token", token).a("mobileType", "Android").a(languageKey, language).B(url).b();
        } else {
            request = new d0.a().a("token", token).a("mobileType", "Android").a(languageKey, language).B(url).r(e0.f(mediaTypeJson, jsondata)).b();
        }

        enqueue(callback, request);
    }

    /**
     * On the asynchronous paths both methods run on the main thread; postJsonSync calls them on
     * the calling thread.
     */
    public static abstract class HttpCallback<T> {
        /**
         * 当Http请求成功时回调此方法
         *
         * @param content 响应内容
         * @param request 原Http请求
         */
        public abstract void onSuccess(T content, d0 request);

        public abstract void onFailure(Exception e);
    }

    public static class Param {
        public String key;
        public String value;

        public Param(String id, int i) {
        }

        /**
         * Key and value are appended to the URL without encoding.
         */
        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
