package app.api;

import android.content.Context;

import com.dc.drink.base.BaseApplication;
import com.dc.jiuchengjiu.R;

import java.net.ConnectException;
import java.net.UnknownHostException;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * Callback of the API requests: a reply with status 1 reaches onSuccessful as its raw JSON text;
 * any other status reaches onError with the server's message ("msg") and the status as error code;
 * a failed request reaches onError with the no-network or data-error text.
 */
public abstract class BaseJsonCallback extends HttpClient.HttpCallback<String> {
    // private: inside a caller's anonymous callback, "context" is the caller's own screen's
    private Context context;

    public BaseJsonCallback() {
    }

    public BaseJsonCallback(Context context) {
        this.context = context;
    }

    public abstract void onSuccessful(String response);

    public abstract void onError(ApiException apiException);

    @Override
    public void onSuccess(String content, Request request) {
        int status;
        String msg;
        try {
            JSONObject jo = new JSONObject(content);
            status = jo.optInt("status");
            msg = jo.optString("msg");
        } catch (Exception e) {
            onError(new ApiException(text(R.string.text_data_error)));
            return;
        }
        if (status == 1) {
            onSuccessful(content);
        } else {
            onError(new ApiException(msg, status));
        }
    }

    @Override
    public void onFailure(Exception e) {
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            onError(new ApiException(text(R.string.text_no_network_toast)));
        } else {
            onError(new ApiException(text(R.string.text_data_error)));
        }
    }

    private static String text(int id) {
        return BaseApplication.getAppContext().getString(id);
    }
}
