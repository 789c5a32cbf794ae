/*
 * Tests buying blind box 6001 by the seeded buyer: the box page, the order screen, paying the
 * deposit and then the balance, sell-out, missing address and cancellation, plus a group-buy order
 * and the coupon rules page. Each test starts from a fresh backend with an event recorder running;
 * tearDown stops the recorder. Payment flows wait for the event the app sends after a payment
 * attempt before telling the billing service that the order is paid, and only then wait for the
 * paid event and for the screen to close. Results are read back from the stored orders, payments
 * and box stock.
 */
package com.dc.drink.ui.activity;

import android.content.Intent;
import android.view.View;

import com.dc.drink.AppTestSupport;
import com.dc.drink.LoginSupport;
import com.dc.drink.ShopSupport;
import com.dc.drink.utils.ActivityJumpUtils;
import com.dc.jiuchengjiu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.BackendServer;

import static com.dc.drink.LoginSupport.nextStarted;
import static com.dc.drink.LoginSupport.tap;
import static com.dc.drink.ShopSupport.awaitText;
import static com.dc.drink.ShopSupport.logInBuyer;
import static com.dc.drink.ShopSupport.start;
import static com.dc.drink.ShopSupport.stored;
import static com.dc.drink.ShopSupport.toastText;
import static com.dc.drink.StartApp.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The blind box 6001 (deposit 199.00, balance 2700.00, 100 boxes) bought by the seeded buyer. */
@RunWith(RobolectricTestRunner.class)
public class BlindBoxActivityTest {
    private BackendServer server;
    /**
     * Records the event codes the app sends during a test; it is created in setUp and stopped in
     * tearDown so no recorder outlives its test.
     */
    private ShopSupport.Events events;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.freshStart();
        logInBuyer();
        events = new ShopSupport.Events();
    }

    @After
    public void tearDown() {
        events.stop();
    }

    private BlindBoxActivity openBox() {
        BlindBoxActivity box = start(BlindBoxActivity.class, BlindBoxActivity.newIntent(RuntimeEnvironment.getApplication(), "6001"));
        // Holds until the box details have loaded.
        AppTestSupport.await(() -> box.blindBox != null);
        return box;
    }

    /** The order screen as the blind box's buy button opens it, its preview loaded. */
    private CreateActOrderActivity openOrder() {
        CreateActOrderActivity order = start(CreateActOrderActivity.class,
                CreateActOrderActivity.createIntent(RuntimeEnvironment.getApplication(), "6001", 2));
        AppTestSupport.await(() -> order.goodsInfo != null);
        return order;
    }

    private String submit(CreateActOrderActivity order) {
        tap(order.btnSubmit);
        // The pay popup shows only after the backend created the order, so orderId is set by the
        // time it is returned.
        AppTestSupport.await(() -> order.payPop != null && order.payPop.isShowing());
        return order.orderId;
    }

    private int stock() {
        // The box's stock as stored, out of 100 seeded.
        return stored(server, "blind_boxes", "id", "6001").get("stock").getAsInt();
    }

    private int status(String orderId) {
        return stored(server, "orders", "order_id", orderId).get("status").getAsInt();
    }

    /** The deposit ordered and paid with Alipay (the billing service answers paid); answers the order's id. */
    private String paidDeposit() {
        CreateActOrderActivity order = openOrder();
        String orderId = submit(order);
        tap(order.payPop.btnPay);
        AppTestSupport.await(() -> events.codes.contains(4402));
        ShopSupport.alipayAnswersPaid(server, orderId);
        AppTestSupport.await(() -> events.codes.contains(4387) && order.isFinishing());
        return orderId;
    }

    @Test
    public void showsTheBoxWithItsRulesAndBuyOpensTheOrderScreen() {
        // as the mall home's 盲盒 button opens it: the blind box on now
        android.app.Activity home = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ActivityJumpUtils.toBlindBoxActivity(home);
        BlindBoxActivity box = start(BlindBoxActivity.class, nextStarted(home));
        AppTestSupport.await(() -> box.blindBox != null);
        assertEquals("飞天茅台盲盒 53度 500ml", box.tvName.getText().toString());
        assertEquals("199.00", box.tvPrice.getText().toString());
        assertEquals("1/3", box.tvPicNum.getText().toString());
        assertEquals("立即购买", box.btnBuy.getText().toString());
        tap(box.tvGuiZe);
        assertEquals(View.VISIBLE, box.layoutGuiZe.getVisibility());
        assertTrue(box.tvActivityInfo.getText().toString().contains("每期100瓶，每人限购1瓶"));

        tap(box.btnBuy);
        Intent next = nextStarted(box);
        assertEquals(CreateActOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("6001", next.getStringExtra(CreateActOrderActivity.EXTRA_GOODS_ID));
        // The buy button opens the order screen as a blind-box order, type 2.
        assertEquals(2, next.getIntExtra("activity_int_type", 0));
    }

    @Test
    public void theCouponRulesPageShowsTheRules() {
        CouponInfoActivity rules = start(CouponInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), CouponInfoActivity.class));
        List<String> texts = visibleTexts(rules.getWindow().getDecorView());
        assertTrue(texts.contains("活动规则"));
        // The rules end with the coupon rule as the last visible text.
        assertTrue(texts.get(texts.size() - 1).startsWith("1. 新人礼包中的优惠券和回收券，每张每人限领一次。"));
    }

    @Test
    public void joiningAGroupBuyStoresAGroupOrderAndTakesAPlace() {
        CreateActOrderActivity order = start(CreateActOrderActivity.class,
                CreateActOrderActivity.createIntent(RuntimeEnvironment.getApplication(), "1", 1));
        AppTestSupport.await(() -> order.goodsInfo != null);
        assertEquals("¥10.00", order.tvPriceReal.getText().toString());
        String orderId = submit(order);
        assertEquals(1, stored(server, "orders", "order_id", orderId).get("order_type").getAsInt());
        // The order is stored as a group order (type 1), and the group's stock reads 999
        // afterwards.
        assertEquals(999, stored(server, "groups", "id", "1").get("stock").getAsInt());
    }

    @Test
    public void submittingStoresTheOrderTakesABoxAndAlipayAnswersUnpaid() {
        CreateActOrderActivity order = openOrder();
        assertTrue(visibleTexts(order.getWindow().getDecorView()).containsAll(
                List.of("飞天茅台盲盒 53度 500ml", "王先生", "花果园大街1号", "¥199.00")));
        String orderId = submit(order);
        assertEquals(View.VISIBLE, order.layoutPay.getVisibility());
        assertEquals("¥199.00", order.payPop.tvPrice.getText().toString());
        assertEquals(2, stored(server, "orders", "order_id", orderId).get("order_type").getAsInt());
        // Submitting takes one box from stock, 100 - 1 = 99.
        assertEquals(99, stock());

        tap(order.payPop.btnPay);
        AppTestSupport.await(() -> events.codes.contains(4402));
        assertEquals("支付未完成", toastText());
        // Alipay's unpaid answer leaves the payment row unpaid, the order at status 1, and the
        // screen open.
        assertEquals("unpaid", stored(server, "payments", "order_id", orderId).get("status").getAsString());
        assertEquals(1, status(orderId));
        assertFalse(order.isFinishing());
    }

    @Test
    public void thePaidDepositLeavesTheBalanceToPayWhichBuyThenOpens() {
        String orderId = paidDeposit();
        BlindBoxActivity box = openBox();
        assertEquals("去付尾款", box.btnBuy.getText().toString());
        // The paid deposit moves the order to status 2, and the box page offers the balance
        // instead of a new purchase.
        assertEquals(2, status(orderId));
        tap(box.btnBuy);
        Intent next = nextStarted(box);
        assertEquals(PayActOrderActivity.class.getName(), next.getComponent().getClassName());
        // The balance screen is keyed by the order id under activity_id.
        assertEquals(orderId, next.getStringExtra("activity_id"));
    }

    @Test
    public void theBalanceShowsAndIsPaidLikeTheDeposit() {
        String orderId = paidDeposit();
        PayActOrderActivity pay = start(PayActOrderActivity.class, PayActOrderActivity.orderIntent(RuntimeEnvironment.getApplication(), orderId));
        awaitText(pay.tvPrice, "2700.00");
        assertEquals(orderId, pay.tvId.getText().toString());
        assertEquals("飞天茅台盲盒 53度 500ml", pay.tvName.getText().toString());
        tap(pay.btnPay);
        assertEquals("¥2700.00", pay.payPop.tvPrice.getText().toString());
        tap(pay.payPop.tvWeChat);
        tap(pay.payPop.btnPay);
        // Event 4420 follows the WeChat attempt, which fails because the device has no WeChat.
        AppTestSupport.await(() -> events.codes.contains(4420));
        assertEquals("您没有安装微信，请先安装", toastText());
        assertFalse(pay.isFinishing());

        // Marking the order paid through WeChat closes the pay screen; a reopened box page then
        // shows the balance as paid.
        ShopSupport.wechatAnswersPaid(server, orderId);
        AppTestSupport.await(pay::isFinishing);
        awaitText(openBox().btnBuy, "已付尾款");
    }

    @Test
    public void aSoldOutBoxShowsSoldOutAndTakesNoOrder() {
        CreateActOrderActivity order = openOrder();
        // the last boxes go while the buyer looks at the order
        synchronized (server.store()) {
            // Stock drops to 0 after the preview has loaded, so the refusal comes from the submit
            // request.
            server.store().find("blind_boxes", "id", "6001").addProperty("stock", 0);
        }
        tap(order.btnSubmit);
        AppTestSupport.await(() -> "已售空".equals(toastText()));
        // No blind-box order is stored.
        assertNull(stored(server, "orders", "order_type", "2"));

        BlindBoxActivity box = openBox();
        assertEquals("已售空", box.btnBuy.getText().toString());
        assertEquals(View.VISIBLE, box.ivStatus.getVisibility());
        tap(box.btnBuy);
        // On a sold-out box the buy button starts nothing.
        assertNull(shadowOf(box).getNextStartedActivity());
    }

    @Test
    public void anOrderWithoutAnAddressIsRefusedOnTheScreen() throws Exception {
        // user 2 has no address
        LoginSupport.logIn("13900000002", "pass1234");
        CreateActOrderActivity order = openOrder();
        assertEquals(View.GONE, order.layoutAddressDetail.getVisibility());
        tap(order.btnSubmit);
        assertEquals("请选择地址", toastText());
        // The refusal happens on the screen: no order id is set and stock stays at 100.
        assertNull(order.orderId);
        assertEquals(100, stock());
    }

    @Test
    public void cancellingTheUnpaidOrderPutsTheBoxBack() {
        CreateActOrderActivity order = openOrder();
        String orderId = submit(order);
        // Closing the pay popup asks for confirmation before the cancel button is used.
        tap(order.payPop.ivClose);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        tap(order.btnCancelOrder);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        AppTestSupport.await(order::isFinishing);
        assertEquals("订单已取消", toastText());
        // Cancelling sets the order to status 0 and returns the box, so stock is back at 100.
        assertEquals(0, status(orderId));
        assertEquals(100, stock());
    }
}
