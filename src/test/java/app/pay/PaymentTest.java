package app.pay;

import android.content.pm.PackageInfo;

import com.dc.drink.AppTestSupport;
import com.dc.drink.ShopSupport;
import com.dc.drink.ui.activity.CreateOrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.api.ApiRequests;
import backend.BackendServer;

import static com.dc.drink.LoginSupport.tap;
import static com.dc.drink.ShopSupport.logInBuyer;
import static com.dc.drink.ShopSupport.start;
import static com.dc.drink.ShopSupport.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Paying a submitted order from its pay sheet. The billing services can't be had: Alipay's
 * PayTask stand-in and WeChat's SDK without the WeChat app answer "not paid"; the paid answer
 * comes from test code only (ShopSupport).
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    private BackendServer server;
    private ShopSupport.Events events;
    private CreateOrderActivity order;
    private String orderId;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.freshStart();
        logInBuyer();
        events = new ShopSupport.Events();
        order = start(CreateOrderActivity.class,
                CreateOrderActivity.newIntentWithNum(RuntimeEnvironment.getApplication(), "3", 1));
        // The submit tap only happens once orderMalls has entries, that is, after the screen's
        // load reply was handled.
        AppTestSupport.await(() -> !order.orderMalls.isEmpty());
        tap(order.btnSubmit);
        AppTestSupport.await(() -> order.payPop != null && order.payPop.isShowing());
        orderId = order.orderId;
    }

    @After
    public void tearDown() {
        events.stop();
    }

    /** The device has the Alipay app. */
    private void installAlipay() {
        // A package of this name registered in the shadow package manager is what makes the app
        // see Alipay as installed.
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = AlipayInstallUtils.ALIPAY_PACKAGE;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
    }

    private int orderStatus() {
        return stored(server, "orders", "order_id", orderId).get("status").getAsInt();
    }

    @Test
    public void withoutTheAlipayAppThePaySheetAsksToInstallItAndNothingIsCharged() {
        // Alipay is the sheet's preselected channel, so the pay tap uses it without a choice.
        assertTrue(order.payPop.tvAliPay.isSelected());
        tap(order.payPop.btnPay);
        assertEquals("您没有安装支付宝，请先安装", ShopSupport.toastText());
        // No payments record exists for the order, and the status and screen stay as they were.
        assertNull(stored(server, "payments", "order_id", orderId));
        assertEquals(1, orderStatus());
        assertFalse(order.isFinishing());
    }

    @Test
    public void alipayAnswersUnpaidThenThePaidAnswerSettlesTheOrderAndClosesTheScreen() {
        installAlipay();
        tap(order.payPop.btnPay);
        AppTestSupport.await(() -> events.codes.contains(4402));
        assertEquals("支付未完成", ShopSupport.toastText());
        assertEquals("unpaid", stored(server, "payments", "order_id", orderId).get("status").getAsString());
        assertEquals(1, orderStatus());
        assertFalse(order.isFinishing());

        // The paid answer comes from test code. The wait needs both the event code and the stored
        // status 2, so the asserts run only after both.
        ShopSupport.alipayAnswersPaid(server, orderId);
        AppTestSupport.await(() -> events.codes.contains(4387) && orderStatus() == 2);
        assertEquals("支付成功", ShopSupport.toastText());
        assertTrue(order.isFinishing());
    }

    @Test
    public void weChatWithoutItsAppAnswersUnpaidThenThePaidAnswerSettlesTheOrder() {
        // Choosing WeChat deselects Alipay, as the next line checks.
        tap(order.payPop.tvWeChat);
        assertFalse(order.payPop.tvAliPay.isSelected());
        tap(order.payPop.btnPay);
        AppTestSupport.await(() -> events.codes.contains(4420));
        assertEquals("您没有安装微信，请先安装", ShopSupport.toastText());
        // Even without the WeChat app a payments record with channel wechat is stored, while the
        // order stays at status 1.
        assertEquals("wechat", stored(server, "payments", "order_id", orderId).get("channel").getAsString());
        assertEquals(1, orderStatus());

        ShopSupport.wechatAnswersPaid(server, orderId);
        AppTestSupport.await(() -> events.codes.contains(4388) && orderStatus() == 2);
        assertTrue(order.isFinishing());
    }

    @Test
    public void onlyAnUnpaidOrderCanBeCancelledOrPaid() {
        installAlipay();
        tap(order.payPop.btnPay);
        AppTestSupport.await(() -> events.codes.contains(4402));
        ShopSupport.alipayAnswersPaid(server, orderId);
        AppTestSupport.await(() -> orderStatus() == 2);

        AppTestSupport.Reply cancel = new AppTestSupport.Reply();
        // Once the order is settled, both cancel and pay come back through onError and the stored
        // status stays 2.
        ApiRequests.cancelOrder(orderId, cancel);
        assertNotNull(cancel.await().error);
        AppTestSupport.Reply payAgain = new AppTestSupport.Reply();
        ApiRequests.payOrder(orderId, payAgain);
        assertNotNull(payAgain.await().error);
        assertEquals(2, orderStatus());
    }
}
