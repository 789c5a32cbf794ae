package app.pay;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.dc.drink.base.model.EventMsg;
import com.dc.drink.model.WxPay;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.EventBusUtil;
import com.dc.drink.utils.gson.GsonUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;

/**
 * Starts a WeChat Pay payment for an order and reports the outcome through EventBus: 4388 paid,
 * 4420 not paid. WeChat answers through the app's WXPayEntryActivity, which hands the answer to
 * onPayResp.
 */
public class WechatPayHelper {

    /**
     * Asks the server to place the order with WeChat Pay, then hands the signed request to the
     * WeChat app. When WeChat can't take it (not installed), the payment is not made.
     */
    public static void payOrder(Context context, String orderId) {
        ApiRequests.confirmOrder(orderId, new BaseJsonCallback(context) {
            @Override
            public void onSuccessful(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (AppUtils.requestSucceed(context, object.optInt("status"))) {
                        WxPay wxPay = GsonUtils.jsonToBean(object.optString("data"), WxPay.class);
                        if (wxPay == null) {
                            ToastUtils.showShort("订单获取失败");
                            return;
                        }
                        startWechatPay(context, wxPay);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort("订单获取失败");
                }
            }

            @Override
            public void onError(ApiException exp) {
                exp.printStackTrace();
                ToastUtils.showShort(exp.message);
            }
        });
    }

    /** Hands a signed payment request to the WeChat app; when it can't take it, not paid. */
    public static void startWechatPay(Context context, WxPay wxPay) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(wxPay.getAppid());
        PayReq request = new PayReq();
        request.appId = wxPay.getAppid();
        request.partnerId = wxPay.getPartnerid();
        request.prepayId = wxPay.getPrepayid();
        request.packageValue = wxPay.getPackage1();
        request.nonceStr = wxPay.getNoncestr();
        request.timeStamp = wxPay.getTimestamp();
        request.sign = wxPay.getSign();
        if (!api.sendReq(request)) {
            ToastUtils.showShort("您没有安装微信，请先安装");
            EventBusUtil.sendEvent(new EventMsg(4420));
        }
    }

    /** WeChat's answer to a payment: errCode 0 paid, anything else not paid. */
    public static void onPayResp(BaseResp resp) {
        if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            ToastUtils.showShort("支付成功");
            EventBusUtil.sendEvent(new EventMsg(4388));
            AlipayHelper.reportPayment();
        } else {
            ToastUtils.showShort(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "支付已取消" : "支付失败");
            EventBusUtil.sendEvent(new EventMsg(4420));
        }
    }
}
