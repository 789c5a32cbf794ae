/*
 * Turns a JSON response body into a typed result for the subclass. onSuccess parses the body as a
 * JSON object and reads the integer "status" and the "list" field as text. Status 1 converts that
 * text to T with Gson, using the type argument the subclass declares. Status 11098 is silent, and
 * every other status goes to onError with the text. Network failures and parse or conversion
 * errors reach onError as localized messages taken from the app resources.
 */
package app.api;

import android.content.Context;
import android.text.TextUtils;

import com.dc.drink.base.BaseApplication;
import com.dc.drink.utils.AppLog;
import com.dc.jiuchengjiu.R;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.UnknownHostException;

import okhttp3.Request;

import org.json.JSONObject;

public abstract class JsonCallback<T> extends HttpClient.HttpCallback<String> {
    public boolean toastError;

    /**
     * Uses no context and sets toastError to true.
     */
    public JsonCallback() {
        this(null, false, true);
    }

    public JsonCallback(Context ctx) {
        this(ctx, true, true);
    }

    /**
     * Only toastError is kept; ctx and showDialog are not stored.
     */
    public JsonCallback(Context ctx, boolean showDialog, boolean toastError) {
        this.toastError = toastError;
    }

    @Override
    public void onSuccess(String jsonStr, Request request) {
        try {
            AppLog.e("okJson", jsonStr);
            JSONObject jo = new JSONObject(jsonStr);
            // optString gives "" when "list" is absent. For an object or array it gives the JSON
            // text, which Gson then parses.
            String msg = jo.optString("list");
            if (TextUtils.isEmpty(msg)) {
                msg = "";
            }
            // optInt gives 0 when status is missing or not a number, so such replies take the
            // default branch.
            int bizStatus = jo.optInt("status");

            switch (bizStatus) {
                case 1:
                    // The subclass must extend a parameterized JsonCallback directly, as in new
                    // JsonCallback<User>(){...}. Otherwise the cast or the Gson conversion throws,
                    // and the outer catch reports a data error.
                    Type clz = ((ParameterizedType) this.getClass().getGenericSuperclass())
                            .getActualTypeArguments()[0];
                    Gson gson = new Gson();
                    try {
                        // isAssignableFrom also holds when T is Object or CharSequence, so those
                        // types receive the raw text as well, without a Gson parse.
                        if (clz instanceof Class && ((Class<?>) clz).isAssignableFrom(String.class)) {
                            onData((T) msg);
                        } else {
                            onData(gson.fromJson(msg, clz));
                        }
                    } catch (Exception e) {
                        // When T is itself generic, e.g. List<User>, the else branch parses with
                        // the full Type; any failure here goes to the outer handler.
                        throw e;
                    }
                    break;
                case 11098:
                    // 该状态码不提示错误
                    break;
                default:
                    showError(msg);
                    break;
            }
        } catch (Exception e) {
            // Also catches exceptions thrown by onData itself, so a failing subclass handler shows
            // the data-error message through onError.
            showError(BaseApplication.getAppContext().getResources().getString(R.string.text_data_error));
        }
    }

    public abstract void onError(String msg);

    public abstract void onData(T t) throws Exception;

    private void showError(final String msg) {
        onError(msg);

    }

    @Override
    public void onFailure(Exception e) {
        // A refused connection or a DNS failure gives the no-network message; timeouts and all
        // other errors give the data-error message.
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            showError(BaseApplication.getAppContext().getResources().getString(R.string.text_no_network_toast));
        } else {
            showError(BaseApplication.getAppContext().getResources().getString(R.string.text_data_error));
        }
    }
}
