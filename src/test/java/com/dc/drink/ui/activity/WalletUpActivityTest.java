/*
 * Tests the merchant's top-up screen against a fresh backend, with 2300.00 free at first. A
 * submitted top-up writes a payment record, but the available money rises only after the backend
 * records that payment as paid; an empty amount, or WeChat chosen without its app, adds nothing.
 * events collects payment event codes so a test can wait for a failure code. The controller stays
 * in a field so tearDown can destroy the screen.
 */
package com.dc.drink.ui.activity;

import android.app.Activity;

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
import static com.dc.drink.ShopSupport.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The merchant's top-up, as the low-balance dialog opens it; ¥2300.00 of the merchant's money is free at first. */
@RunWith(RobolectricTestRunner.class)
public class WalletUpActivityTest {
    private BackendServer server;
    /**
     * Records the event codes the app emits during a test; stopped in tearDown.
     */
    private ShopSupport.Events events;
    /**
     * Set by open, which every test here calls, so tearDown has a screen to destroy.
     */
    private org.robolectric.android.controller.ActivityController<WalletUpActivity> screen;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.freshStart();
        SellSupport.logInMerchant();
        events = new ShopSupport.Events();
    }

    @After
    public void tearDown() {
        events.stop();
        // closed, it no longer hears the payment answers of later tests
        screen.destroy();
    }

    private WalletUpActivity open() {
        screen = org.robolectric.Robolectric.buildActivity(WalletUpActivity.class,
                WalletUpActivity.createIntent(RuntimeEnvironment.getApplication(), "333")).setup();
        return screen.get();
    }

    /**
     * Runs the recommend-config request through a Reply, blocks until the answer arrives, and
     * reads avail_money from the JSON body.
     */
    private static String availMoney() throws Exception {
        AppTestSupport.Reply reply = new AppTestSupport.Reply();
        ApiRequests.getRecommendConfig(reply);
        return new JSONObject(reply.await().response).getString("avail_money");
    }

    @Test
    public void theTopUpIsNotPaidUntilTheBillingServiceSaysSoThenTheBalanceGrows() throws Exception {
        WalletUpActivity topUp = open();
        assertTrue(topUp.tvAliPay.isSelected());
        topUp.etAmount.setText("500");
        tap(topUp.btnSubmit);
        // Event 4402 and the failure toast arrive while the payment W1 is stored at 500.00. The
        // screen stays open and the free money is unchanged at 2300.00.
        AppTestSupport.await(() -> events.codes.contains(4402));
        assertEquals("支付失败", ShopSupport.toastText());
        assertEquals("500.00", stored(server, "payments", "order_id", "W1").get("amount").getAsString());
        assertFalse(topUp.isFinishing());
        assertEquals("2300.00", availMoney());

        // Once the backend marks W1 paid, the screen finishes with RESULT_OK, and 2300.00 plus
        // 500.00 gives 2800.00.
        ShopSupport.alipayAnswersPaid(server, "W1");
        AppTestSupport.await(topUp::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(topUp).getResultCode());
        assertEquals("2800.00", availMoney());
    }

    @Test
    public void anEmptyAmountIsAskedFor() {
        tap(open().btnSubmit);
        AppTestSupport.await(() -> "请输入充值金额".equals(ShopSupport.toastText()));
    }

    @Test
    public void weChatWithoutItsAppTakesNoTopUp() throws Exception {
        WalletUpActivity topUp = open();
        tap(topUp.tvWeChat);
        topUp.etAmount.setText("500");
        tap(topUp.btnSubmit);
        // Even on the 4420 failure a payment record is written, with channel wechat, but the free
        // money stays at 2300.00.
        AppTestSupport.await(() -> events.codes.contains(4420));
        assertEquals("支付失败", ShopSupport.toastText());
        assertEquals("wechat", stored(server, "payments", "order_id", "W1").get("channel").getAsString());
        assertEquals("2300.00", availMoney());
    }
}
