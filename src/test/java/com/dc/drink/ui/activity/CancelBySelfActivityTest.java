/*
 * Checks the screen for cancelling purchase 12002 over a fresh backend with the merchant logged
 * in, opened through the screen's own intent builder with the order id. A written reason must
 * cancel the stored order, credit the merchant's wallet and send event 87; a blank reason must be
 * refused before any request.
 */
package com.dc.drink.ui.activity;

import com.dc.drink.AppTestSupport;
import com.dc.drink.SellSupport;
import com.dc.drink.ShopSupport;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

import static com.dc.drink.LoginSupport.tap;
import static com.dc.drink.ShopSupport.start;
import static com.dc.drink.ShopSupport.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Cancelling purchase 12002 (¥1200.00, to be collected) for personal reasons, as the order list's 取消收购 opens it. */
@RunWith(RobolectricTestRunner.class)
public class CancelBySelfActivityTest {
    private BackendServer server;
    private CancelBySelfActivity screen;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.freshStart();
        SellSupport.logInMerchant();
        screen = start(CancelBySelfActivity.class, CancelBySelfActivity.buildIntent(RuntimeEnvironment.getApplication(), "12002"));
    }

    @Test
    public void theReasonCancelsThePurchaseKeepsTenPercentAndTellsTheOrderList() {
        // The recorder is started before the tap, so the event sent when the cancellation succeeds
        // is caught.
        ShopSupport.Events events = new ShopSupport.Events();
        screen.contentEdit.setText("临时有事去不了");
        tap(screen.sureButton);
        // Finishing is the sign that the backend answered, so the stored rows are read only after
        // it.
        AppTestSupport.await(screen::isFinishing);
        events.stop();
        assertTrue(events.codes.contains(87));
        JsonObject order = stored(server, "rec_orders", "order_id", "12002");
        assertEquals("4", order.get("status").getAsString());
        assertEquals("1", order.getAsJsonObject("cancel_reason").get("reason_type").getAsString());
        // The wallet of merchant user 12001 must read 4880.00, which the test name ties to keeping
        // ten percent of the order, 120.00 of 1200.00.
        assertEquals("4880.00", stored(server, "merchant_wallets", "userId", "12001").get("balance").getAsString());
    }

    @Test
    public void withoutAReasonNothingIsSent() {
        // Spaces alone count as no reason, so the text is trimmed before the check.
        screen.contentEdit.setText("  ");
        tap(screen.sureButton);
        assertEquals("请输入取消收购的具体原因", ShopSupport.toastText());
        assertFalse(screen.isFinishing());
        // Status 2 unchanged shows no cancel request reached the backend.
        assertEquals("2", stored(server, "rec_orders", "order_id", "12002").get("status").getAsString());
    }
}
