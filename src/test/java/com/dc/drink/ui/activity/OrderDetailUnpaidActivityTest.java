/*
 * Tests the unpaid-order screen for an order that setUp places through ApiRequests.createOrder;
 * each test opens the order id from that reply. ShopSupport.Events collects the event codes the
 * app sends and is stopped in tearDown. One test installs a package under Alipay's name and pays:
 * the first attempt leaves the order unpaid (status 1) and sends code 4402. Only after the billing
 * side reports the order paid does the screen finish, open the order detail and see status 2. The
 * other tests cancel through the confirm dialog, which restores stock, and let the pay time run
 * out by idling the main looper.
 */
package com.dc.drink.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.dc.drink.AppTestSupport;
import com.dc.drink.ShopSupport;
import com.dc.jiuchengjiu.R;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.api.ApiRequests;
import app.pay.AlipayInstallUtils;
import backend.BackendServer;

import static com.dc.drink.LoginSupport.nextStarted;
import static com.dc.drink.LoginSupport.tap;
import static com.dc.drink.ShopSupport.awaitText;
import static com.dc.drink.ShopSupport.logInBuyer;
import static com.dc.drink.ShopSupport.start;
import static com.dc.drink.ShopSupport.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The unpaid-order screen, which nothing in the app starts: opened by its intent for an order just placed. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailUnpaidActivityTest {
    private BackendServer server;
    /**
     * Created in setUp before any screen opens, so it catches every code the tests send.
     */
    private ShopSupport.Events events;
    private String orderId;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.freshStart();
        logInBuyer();
        events = new ShopSupport.Events();
        AppTestSupport.Reply placed = new AppTestSupport.Reply();
        // Places the order before any screen exists. placed.await returns the reply whose body
        // carries order_id.
        ApiRequests.createOrder("3", 1, "1", null, placed);
        orderId = new JSONObject(placed.await().response).getString("order_id");
    }

    @After
    public void tearDown() {
        // Runs after every test, pass or fail, so the collector started in setUp is always
        // stopped.
        events.stop();
    }

    private OrderDetailUnpaidActivity open() {
        OrderDetailUnpaidActivity screen = start(OrderDetailUnpaidActivity.class,
                OrderDetailUnpaidActivity.newIntent(RuntimeEnvironment.getApplication(), orderId));
        // The order number text appears only once the details have loaded, so later reads see a
        // filled screen.
        awaitText(screen.tvOrderNumber, "订单编号：" + orderId);
        return screen;
    }

    /**
     * Reads the stored order status. As these tests use it, 0 is cancelled, 1 is unpaid and 2 is
     * paid.
     */
    private int status() {
        return stored(server, "orders", "order_id", orderId).get("status").getAsInt();
    }

    @Test
    public void showsTheOrderWithItsCountdown_payingAnswersUnpaidUntilTheBillingServicePays() {
        OrderDetailUnpaidActivity screen = open();
        assertEquals("汾酒 青花30 53度 500ml", ShopSupport.text(ShopSupport.row(screen.recyclerView, 0), R.id.tvName));
        assertEquals("¥868.00", screen.tvOrderPrice.getText().toString());
        assertEquals("¥0.00", screen.tvYunFei.getText().toString());
        assertEquals("王先生  13800000001", screen.tvAddressUser.getText().toString());
        assertEquals("去支付", screen.tv2Pay.getText().toString());
        // The countdown's first field must read 29 or 30 right after the order is placed.
        assertTrue(screen.tvHaveTime.getText().toString().matches("(29|30):\\d\\d"));

        // Registers a package under Alipay's name, so the app finds it installed when paying.
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = AlipayInstallUtils.ALIPAY_PACKAGE;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        tap(screen.layoutToPay);
        assertTrue(screen.payPop.isShowing());
        tap(screen.payPop.btnPay);
        // Code 4402 is sent after the first pay attempt. The payment row is still unpaid and the
        // screen stays open.
        AppTestSupport.await(() -> events.codes.contains(4402));
        assertEquals("unpaid", stored(server, "payments", "order_id", orderId).get("status").getAsString());
        assertEquals(1, status());
        assertFalse(screen.isFinishing());

        // Once the billing side answers paid, the screen finishes and starts OrderDetailActivity
        // with the same orderId.
        ShopSupport.alipayAnswersPaid(server, orderId);
        AppTestSupport.await(screen::isFinishing);
        Intent detail = nextStarted(screen);
        assertEquals("com.dc.drink.ui.activity.OrderDetailActivity", detail.getComponent().getClassName());
        assertEquals(orderId, detail.getStringExtra("orderId"));
        // The stored status moves to 2 after the screen has finished, so it is polled.
        AppTestSupport.await(() -> status() == 2);
    }

    @Test
    public void cancellingAfterTheConfirmationPutsTheGoodsBack() {
        OrderDetailUnpaidActivity screen = open();
        tap(screen.rightText);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        AppTestSupport.await(screen::isFinishing);
        assertEquals("订单已取消", ShopSupport.toastText());
        assertEquals(0, status());
        // Cancelling puts the ordered unit back, bringing goods 3's stock to 10.
        assertEquals(10, stored(server, "goods", "id", "3").get("stock").getAsInt());
    }

    @Test
    public void whenThePayTimeRunsOutEvent69IsSentAndTheOrderCanNoLongerBePaid() {
        synchronized (server.store()) {
            JsonObject o = server.store().find("orders", "order_id", orderId);
            // expire_at is in seconds, set 5 s ahead. The 6 s of looper idling below goes past it.
            o.addProperty("expire_at", System.currentTimeMillis() / 1000 + 5);
        }
        OrderDetailUnpaidActivity screen = open();
        // idleFor moves the main looper's clock forward 6 s and runs the timers that fall due, so
        // the countdown expires without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(events.codes.contains(69));
        assertEquals("已超时", screen.tv2Pay.getText().toString());
        tap(screen.layoutToPay);
        // Once expired, tapping pay creates no popup, so payPop stays null.
        assertNull(screen.payPop);
    }
}
