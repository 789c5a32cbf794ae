/*
 * Walks the return-shipping payment for goods 11005. The order stays unpaid until
 * ShopSupport.alipayAnswersPaid makes the billing side report payment; then the screen finishes
 * and the goods show as awaiting shipment. An Events listener collects event codes so the test can
 * wait for 4402. The second test swaps the goods-detail route for a failing one and restores it in
 * finally, so later tests get the normal backend.
 */
package com.dc.drink.ui.activity;

import com.dc.drink.AppTestSupport;
import com.dc.drink.SellSupport;
import com.dc.drink.ShopSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.api.ApiRequests;
import backend.BackendServer;

import static com.dc.drink.LoginSupport.tap;
import static com.dc.drink.ShopSupport.awaitText;
import static com.dc.drink.ShopSupport.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Asking for goods 11005 (failed the appraisal) back, as the list's 申请退回 opens it; the shipping fee is ¥25.00. */
@RunWith(RobolectricTestRunner.class)
public class SendBackActivityTest {
    private BackendServer server;
    private ShopSupport.Events events;
    private SendBackActivity back;
    /**
     * The controller is kept, not just the activity, so tearDown can destroy the screen after
     * stopping the listener.
     */
    private org.robolectric.android.controller.ActivityController<SendBackActivity> screen;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.freshStart();
        SellSupport.logInSeller();
        events = new ShopSupport.Events();
        screen = org.robolectric.Robolectric.buildActivity(SendBackActivity.class,
                SendBackActivity.createIntent(RuntimeEnvironment.getApplication(), "11005")).setup();
        back = screen.get();
        // Each test starts only after the ¥25.00 fee has loaded, so the detail request has already
        // finished.
        awaitText(back.tvPrice, "¥25.00");
    }

    @After
    public void tearDown() {
        events.stop();
        screen.destroy();
    }

    @Test
    public void theReturnIsUnpaidUntilTheBillingServiceSaysSoThenItIsOnItsWay() throws Exception {
        assertEquals("周先生", back.tvPersonName.getText().toString());
        assertEquals("茅台镇1号", back.tvAddressDetail.getText().toString());
        tap(back.btnSubmit);
        // The pay popup is taken as the latest popup window and must show the same fee.
        com.dc.drink.ui.dialog.PayPop pay = (com.dc.drink.ui.dialog.PayPop) org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("¥25.00", pay.tvPrice.getText().toString());
        tap(pay.btnPay);
        // After event 4402 arrives, the payment for order B11005 is stored as unpaid, the goods
        // are at status 11 and the screen stays open.
        AppTestSupport.await(() -> events.codes.contains(4402));
        assertEquals("unpaid", stored(server, "payments", "order_id", "B11005").get("status").getAsString());
        assertEquals("11", SellSupport.sellGoods(server, "11005").get("id_status").getAsString());
        assertFalse(back.isFinishing());

        ShopSupport.alipayAnswersPaid(server, "B11005");
        AppTestSupport.await(back::isFinishing);
        AppTestSupport.Reply detail = new AppTestSupport.Reply();
        // The bid-record API is called directly to read how the goods display now.
        ApiRequests.getGoodsBidRecord("11005", detail);
        assertEquals("退回待发货", new JSONObject(detail.await().response).getJSONObject("data").getString("id_display"));
    }

    @Test
    public void aFailedOrderDetailThenAPickedAddressSubmitsToAToastNotAPayment() {
        backend.Route detail = server.route(app.api.ApiUrls.SELLER_GOODS_DETAIL);
        server.on(app.api.ApiUrls.SELLER_GOODS_DETAIL, req -> {
            throw backend.Reply.fail("订单查询失败");
        });
        try {
            SendBackActivity failed = org.robolectric.Robolectric.buildActivity(SendBackActivity.class,
                    SendBackActivity.createIntent(RuntimeEnvironment.getApplication(), "11005")).setup().get();
            // All requests are drained so the failed detail is handled before an address is
            // picked.
            AppTestSupport.awaitRequests();
            tap(failed.btnAdd);
            // Only the id is set on the address. It is delivered as the result of the intent
            // btnAdd started, in the way an address picker would return it.
            com.dc.drink.model.AddressEntity picked = new com.dc.drink.model.AddressEntity();
            picked.id = "1";
            org.robolectric.Shadows.shadowOf(failed).receiveResult(com.dc.drink.LoginSupport.nextStarted(failed),
                    android.app.Activity.RESULT_OK, new android.content.Intent().putExtra("address", picked));
            tap(failed.btnSubmit);
            // With no order detail, submitting ends in a toast and no pay popup.
            assertEquals("订单获取失败", ShopSupport.toastText());
        } finally {
            server.on(app.api.ApiUrls.SELLER_GOODS_DETAIL, detail);
        }
    }
}
