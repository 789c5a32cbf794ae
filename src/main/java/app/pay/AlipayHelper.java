/*
 * Runs an Alipay payment end to end. payOrder checks that the Alipay app is installed, asks the
 * server for an order string and passes it to startAlipay. startAlipay calls PayTask.payV2 on a
 * worker thread and sends the result map to the shared static handler as an SDK_PAY_FLAG message.
 * The handler turns the map into a PayResult, then toasts and posts an EventMsg. On status 9000 it
 * also calls onPaySuccess, which reports through getPayConfig.
 */
package app.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.dc.drink.base.model.EventMsg;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.EventBusUtil;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;

import java.util.Map;

import org.json.JSONObject;

public class AlipayHelper {

    /**
     * Message.what tag for payment results. handleMessage ignores every other what value.
     */
    public static final int SDK_PAY_FLAG = 111;

    @SuppressLint("HandlerLeak")
    public static Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map from PayTask.payV2 that startAlipay sends with
                    // SDK_PAY_FLAG, which is what makes this cast hold.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Log.d("alipay", "支付成功 == " + payResult.toString());
                        ToastUtils.showShort("支付成功");
                        // Success and failure post different EventMsg codes, 4387 here and 4402
                        // below, so listeners can tell the two outcomes apart.
                        EventBusUtil.sendEvent(new EventMsg(4387));
                        onPaySuccess();
                    } else {
                        Log.d("alipay", "支付失败 == " + payResult.toString());
                        // On failure the toast shows the result's memo text rather than a fixed
                        // message.
                        String resultInfo = payResult.getMemo();
                        ToastUtils.showShort(resultInfo);

                        EventBusUtil.sendEvent(new EventMsg(4402));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public static void onPaySuccess(){
        reportPayment();
    }

    public static void reportPayment(){
        // Sends getPayConfig with argument 2. Both callbacks are empty, so the response and any
        // error are dropped.
        ApiRequests.getPayConfig(2, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
            }

            @Override
            public void onError(ApiException exp) {
            }
        });
    }

    public static void payOrder(Context context, String oid) {
        // The install check comes first, so no server request is made when the Alipay app is
        // missing.
        if (!AlipayInstallUtils.isAlipayInstalled(context)) {
            ToastUtils.showShort("您没有安装支付宝，请先安装");
        } else {
            ApiRequests.payOrder(oid, new BaseJsonCallback(context) {
                @Override
                public void onSuccessful(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int status = jsonObject.optInt("status");
                        // AppUtils.requestSucceed judges the status field. When it returns false,
                        // nothing further happens here.
                        if (AppUtils.requestSucceed(context, status)) {
                            // data carries the order string for payV2. optString returns an empty
                            // string when the key is absent, and an empty value ends with a toast.
                            String alipayUrl = jsonObject.optString("data");
                            if (TextUtils.isEmpty(alipayUrl)) {
                                ToastUtils.showShort("订单获取失败");
                            } else {
                                startAlipay(context, alipayUrl);
                            }
                        }
                    } catch (Exception e) {
                        // A response that is not valid JSON is only logged, and the user sees no
                        // message.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ApiException exp) {
                    exp.printStackTrace();
                    ToastUtils.showShort(exp.message);
                }
            });
        }
    }

    public static void startAlipay(Context context, String alipayUrl) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // The cast requires context to be an Activity. payOrder passes its own context
                // straight through, so its callers must supply one.
                PayTask alipay = new PayTask((Activity) context);
                // payV2 blocks until the payment flow ends, which is why it runs on its own thread
                // rather than the caller's.
                Map<String, String> result = alipay.payV2(alipayUrl, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Handing the map to handler moves the toasts and events of handleMessage off this
                // worker thread.
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
