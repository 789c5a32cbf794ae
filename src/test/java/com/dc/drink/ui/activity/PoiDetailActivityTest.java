/*
 * Tests the recycle item screen for item 12001 as a logged-in merchant. setUp waits for the item's
 * name, so every test starts with the details loaded. The bid helper opens the amount dialog,
 * enters a price and submits it. What follows depends on the price: 2100 is within the free money,
 * so it gets a confirm dialog and is stored, while 2400 is above it, so the screen offers a top-up
 * and stores nothing. The last test bids once through the UI, then calls ApiRequests.bidRecGoods
 * directly to check that the backend refuses a second bid.
 */
package com.dc.drink.ui.activity;

import android.content.Intent;

import com.dc.drink.AppTestSupport;
import com.dc.drink.SellSupport;
import com.dc.jiuchengjiu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.api.ApiRequests;
import backend.BackendServer;

import static com.dc.drink.LoginSupport.dialogTexts;
import static com.dc.drink.LoginSupport.nextStarted;
import static com.dc.drink.LoginSupport.tap;
import static com.dc.drink.ShopSupport.awaitText;
import static com.dc.drink.ShopSupport.start;
import static com.dc.drink.ShopSupport.stored;
import static com.dc.drink.ShopSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Item 12001 offered for recycling (lowest bid ¥2000.00), as a row of the nearby list opens it; the merchant has ¥2300.00 free. */
@RunWith(RobolectricTestRunner.class)
public class PoiDetailActivityTest {
    private BackendServer server;
    /**
     * Started in setUp and shared by all tests.
     */
    private PoiDetailActivity item;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.freshStart();
        SellSupport.logInMerchant();
        item = start(PoiDetailActivity.class, PoiDetailActivity.newIntent(RuntimeEnvironment.getApplication(), "12001"));
        awaitText(item.nameText, "茅台飞天 2015年 53度 500ml");
    }

    /**
     * Both the amount field and tvBtn belong to the amount dialog, the latest one shown after
     * bidButton is tapped.
     */
    private void bid(String price) {
        tap(item.bidButton);
        ((android.widget.EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etAmount)).setText(price);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvBtn));
    }

    @Test
    public void theItemsPhotosAndDetails() {
        assertEquals("2000.00", item.priceText.getText().toString());
        assertEquals("原盒", item.packagingText.getText().toString());
        // The item has two photos.
        assertEquals(2, item.recyclerView.getAdapter().getItemCount());
        assertEquals("去出价", item.bidButton.getText().toString());
    }

    @Test
    public void aBidWithinTheFreeMoneyIsConfirmedAndStored() {
        // 2100 is above the 2000.00 lowest bid and within the 2300.00 free, so the bid is
        // accepted.
        bid("2100");
        AppTestSupport.await(() -> dialogTexts().contains("出价完成后等待客户确认，交易期间资金将冻结在您的金库里，交易结束后交付货款或解冻"));
        // btnSure belongs to the confirm dialog that replaces the amount dialog.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnSure));
        AppTestSupport.await(() -> "已出价".equals(item.bidButton.getText().toString()));
        assertFalse(item.bidButton.isEnabled());
        assertEquals("出价成功", toastText());
        // The bid is stored with two decimals.
        assertEquals("2100.00", stored(server, "rec_orders", "rec_goods_id", "12001").get("bid_price").getAsString());
    }

    @Test
    public void aBidAboveTheFreeMoneyOffersTheTopUp() {
        // 2400 is above the 2300.00 free, so the balance-short dialog is shown instead.
        bid("2400");
        AppTestSupport.await(() -> dialogTexts().contains("余额不足"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvBtn));
        Intent topUp = nextStarted(item);
        assertEquals(WalletUpActivity.class.getName(), topUp.getComponent().getClassName());
        assertEquals("333", topUp.getStringExtra("activity_data"));
        // No recycle order is written when the money falls short.
        assertEquals(null, stored(server, "rec_orders", "rec_goods_id", "12001"));
    }

    @Test
    public void aSecondBidOnTheSameItemIsRefused() {
        // 2000 equals the lowest bid and is accepted.
        bid("2000");
        AppTestSupport.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btnSure) != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnSure));
        AppTestSupport.await(() -> !item.bidButton.isEnabled());
        AppTestSupport.Reply again = new AppTestSupport.Reply();
        // Calls the API directly because the button is already disabled, so only the backend's own
        // check is tested.
        ApiRequests.bidRecGoods("12001", "2050", again);
        assertEquals("您已出价，请等待客户确认", again.await().error.message);
        // The refusal leaves exactly one order for 12001.
        assertEquals(1, server.store().where("rec_orders", o -> "12001".equals(backend.Store.text(o, "rec_goods_id"))).size());
    }
}
