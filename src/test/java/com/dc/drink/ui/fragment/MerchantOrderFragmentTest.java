/*
 * Tests MerchantOrderFragment in a minimal BaseActivity host, with a merchant logged in and the
 * four seeded orders loaded before each test. Each test taps a row or one of its buttons, confirms
 * any dialog, then checks the row's status label and the order's status and wallet balance stored
 * in the backend. status() reads an order's stored status.
 */
package com.dc.drink.ui.fragment;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.dc.drink.AppTestSupport;
import com.dc.drink.SellSupport;
import com.dc.drink.ui.activity.CancelBySelfActivity;
import com.dc.drink.ui.activity.CancelByWineActivity;
import com.dc.drink.ui.activity.MerchantOrderDetailActivity;
import com.dc.jiuchengjiu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.api.ApiRequests;
import backend.BackendServer;

import static com.dc.drink.LoginSupport.dialogTexts;
import static com.dc.drink.LoginSupport.nextStarted;
import static com.dc.drink.LoginSupport.tap;
import static com.dc.drink.MallSupport.itemCount;
import static com.dc.drink.MallSupport.settle;
import static com.dc.drink.ShopSupport.row;
import static com.dc.drink.ShopSupport.stored;
import static com.dc.drink.ShopSupport.text;
import static com.dc.drink.ShopSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The merchant's purchase orders, all of them, newest first: 12004 cancelled over the wine, 12003 done,
 * 12002 to be collected (¥1200.00), 12001 a bid waiting for the seller (¥1500.00). The page of the
 * order screen, which comes with MainActivity, in a plain host.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantOrderFragmentTest {
    /** A plain screen of the app to hold the page (the page's toasts go through the app's base screen). */
    public static class Host extends com.dc.drink.base.activity.BaseActivity {
        @Override
        public int getLayoutId() {
            // fragment_empty is the host's own layout; the page itself goes into
            // android.R.id.content.
            return R.layout.fragment_empty;
        }

        @Override
        public void initView(android.os.Bundle savedInstanceState) {
        }
    }

    private BackendServer server;
    private FragmentActivity host;
    private MerchantOrderFragment page;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.freshStart();
        SellSupport.logInMerchant();
        host = Robolectric.buildActivity(Host.class).setup().get();
        // The page is made with an empty argument, and setUp then expects all four seeded orders
        // in its list.
        page = MerchantOrderFragment.newInstance("");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Waiting for both the adapter and four rows keeps the tests from reading a list that is
        // only partly loaded.
        settle(() -> page.adapter != null && itemCount(page.recyclerView) == 4);
    }

    private String status(String orderId) {
        // Reads the status field of the stored order with this order id, as a string.
        return stored(server, "rec_orders", "order_id", orderId).get("status").getAsString();
    }

    @Test
    public void confirmingTheArrivalPaysTheSellerAndTheListReloads() {
        assertEquals("待上门收购", text(row(page.recyclerView, 2), R.id.tvStatus));
        tap(row(page.recyclerView, 2).findViewById(R.id.btnSureBuy));
        assertTrue(dialogTexts().contains("确认后，您冻结的钱将支付给客户"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnSure));
        settle(() -> "已完成".equals(text(row(page.recyclerView, 2), R.id.tvStatus)));
        // The stored status "3" goes with the "已完成" label, and the seller's wallet balance becomes
        // 3800.00.
        assertEquals("3", status("12002"));
        assertEquals("3800.00", stored(server, "merchant_wallets", "userId", "12001").get("balance").getAsString());
    }

    @Test
    public void aRowOpensTheOrderDetail() {
        // The order waiting for collection carries a pickup deadline in its stored record.
        assertTrue(stored(server, "rec_orders", "order_id", "12002").has("pickup_deadline"));
        row(page.recyclerView, 2).performClick();
        Intent next = nextStarted(host);
        assertEquals(MerchantOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("12002", next.getStringExtra("activity_id"));
    }

    @Test
    public void cancellingAPurchaseAsksForTheReason() {
        tap(row(page.recyclerView, 2).findViewById(R.id.btnCancelBuy));
        assertTrue(dialogTexts().contains("您取消收购的原因是？"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel));
        // In the reason dialog, the cancel button leads to CancelBySelfActivity and the confirm
        // button to CancelByWineActivity.
        assertEquals(CancelBySelfActivity.class.getName(), nextStarted(host).getComponent().getClassName());
        tap(row(page.recyclerView, 2).findViewById(R.id.btnCancelBuy));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnSure));
        assertEquals(CancelByWineActivity.class.getName(), nextStarted(host).getComponent().getClassName());
    }

    @Test
    public void withdrawingTheBidWaitingForTheSeller() {
        tap(row(page.recyclerView, 3).findViewById(R.id.btnCancel));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnSure));
        settle(() -> "已取消".equals(text(row(page.recyclerView, 3), R.id.tvStatus)));
        assertEquals("已取消订单", toastText());
        // Withdrawing the bid stores status "0", shown with the "已取消" label.
        assertEquals("0", status("12001"));
    }

    @Test
    public void aDoneOrderCanNotBeConfirmedAgain() {
        tap(row(page.recyclerView, 2).findViewById(R.id.btnSureBuy));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnSure));
        settle(() -> "3".equals(status("12002")));
        AppTestSupport.Reply again = new AppTestSupport.Reply();
        ApiRequests.getRecOrderDetail("12002", again);
        // Once the order is done, the detail request returns the error message "订单已完成".
        assertEquals("订单已完成", again.await().error.message);
        // The balance is unchanged at 3800.00, so confirming the arrival paid the seller once.
        assertEquals("3800.00", stored(server, "merchant_wallets", "userId", "12001").get("balance").getAsString());
    }
}
