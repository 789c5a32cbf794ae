package com.dc.drink;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.dc.drink.base.model.EventMsg;
import com.dc.jiuchengjiu.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.pay.AlipayHelper;
import backend.BackendServer;
import backend.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the goods, cart and order tests share: the seeded buyer signed in, screens started from
 * the intents the app makes, list rows, the stand-in's records, the EventBus codes sent, and the
 * billing service answering "paid" (test code only: the app's own stand-ins never pay).
 */
public final class ShopSupport {
    /** The seeded buyer: user 1, who has a cart, coupons and a default address. */
    public static final String BUYER = "13800000001";

    private ShopSupport() {
    }

    public static void logInBuyer() throws Exception {
        LoginSupport.logIn(BUYER, "abc12345");
    }

    /** The screen of the intent, created, started and shown. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen the activity opens next, started. */
    public static <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent next = LoginSupport.nextStarted(from);
        if (!type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("started " + next.getComponent().getClassName());
        }
        return start(type, next);
    }

    /** The view of row position once the list has laid it out. */
    public static View row(RecyclerView list, int position) {
        View[] row = new View[1];
        AppTestSupport.await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            return (row[0] = holder == null ? null : holder.itemView) != null;
        });
        return row[0];
    }

    /** The text of a text view of a row. */
    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The text of the last toast, the app's own or ToastUtils' (whose text sits in its own view). */
    public static String toastText() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text : firstText(toast.getView());
    }

    private static String firstText(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) return text;
            }
        }
        return null;
    }

    /** Waits until the text view shows text. */
    public static void awaitText(TextView view, String text) {
        AppTestSupport.await(() -> text.equals(view.getText().toString()));
    }

    /** A copy of the stand-in's first record of the collection whose field has the value, or null. */
    public static JsonObject stored(BackendServer server, String collection, String field, String value) {
        synchronized (server.store()) {
            JsonObject o = server.store().find(collection, field, value);
            return o == null ? null : o.deepCopy();
        }
    }

    /** The quantity of goodsId in the buyer's stored cart, 0 when it is not there. */
    public static int cartNum(BackendServer server, String goodsId) {
        synchronized (server.store()) {
            for (JsonObject c : server.store().where("cart", c -> "1".equals(Store.text(c, "userId")))) {
                if (goodsId.equals(Store.text(c, "goods_id"))) return c.get("num").getAsInt();
            }
            return 0;
        }
    }

    /** Records the codes of the EventBus events sent while it is registered. */
    public static final class Events {
        public final List<Integer> codes = new ArrayList<>();

        public Events() {
            EventBus.getDefault().register(this);
        }

        @Subscribe
        public void onEvent(EventMsg event) {
            codes.add(event.getCode());
        }

        public void stop() {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The billing service, which the stand-in can't reach, answering that the order was paid:
     * it tells the backend (its payments of the order become paid) and the SDK hands the app
     * Alipay's paid answer.
     */
    public static void alipayAnswersPaid(BackendServer server, String orderId) {
        billingPaid(server, orderId);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("result", "");
        result.put("memo", "");
        Message msg = Message.obtain();
        msg.what = AlipayHelper.SDK_PAY_FLAG;
        msg.obj = result;
        AlipayHelper.handler.sendMessage(msg);
    }

    /** As alipayAnswersPaid, with WeChat's paid answer arriving at the app's WXPayEntryActivity. */
    public static void wechatAnswersPaid(BackendServer server, String orderId) {
        billingPaid(server, orderId);
        PayResp resp = new PayResp();
        resp.errCode = 0;
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).get();
        entry.onResp(resp);
    }

    private static void billingPaid(BackendServer server, String orderId) {
        synchronized (server.store()) {
            for (JsonObject p : server.store().where("payments", p -> orderId.equals(Store.text(p, "order_id")))) {
                p.addProperty("status", "paid");
            }
        }
    }
}
