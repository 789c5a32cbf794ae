/*
 * Checks screens opened from the main tabs against a fresh backend with the buyer logged in: the
 * gift bag, the group buy, the merchant's recycling zone and orders, coupons, account settings and
 * logging out. An event recorder runs for each test and is stopped after it, so tests can check
 * which event codes were sent. Confirm dialogs are answered through one helper that also waits for
 * the requests they trigger. Effects are checked on the screens, in the stored tables and in the
 * session.
 */
package com.dc.drink.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dc.drink.AppTestSupport;
import com.dc.drink.LoginSupport;
import com.dc.drink.MainActivity;
import com.dc.drink.ShopSupport;
import com.dc.drink.ui.fragment.MerchantOrderFragment;
import com.dc.drink.ui.fragment.MyCouponChildFragment;
import com.dc.jiuchengjiu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.common.UserSession;
import app.dialog2.FailSuccessDialog;
import app.dialog2.PinSuccessDialog;
import backend.BackendServer;

import static com.dc.drink.AppTestSupport.await;
import static com.dc.drink.LoginSupport.nextStarted;
import static com.dc.drink.LoginSupport.tap;
import static com.dc.drink.ShopSupport.cartNum;
import static com.dc.drink.ShopSupport.logInBuyer;
import static com.dc.drink.ShopSupport.row;
import static com.dc.drink.ShopSupport.start;
import static com.dc.drink.ShopSupport.stored;
import static com.dc.drink.ShopSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The screens that came into the build with MainActivity and are opened from its tabs. */
@RunWith(RobolectricTestRunner.class)
public class CycleScreensTest {
    private BackendServer server;
    private ShopSupport.Events events;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.freshStart();
        logInBuyer();
        // Started before any screen opens, so events sent during the test are recorded.
        events = new ShopSupport.Events();
    }

    @After
    public void tearDown() {
        // Stopping the recorder after each test keeps one test's events from reaching the next.
        events.stop();
    }

    private static String started(Intent intent) {
        return intent.getComponent().getClassName();
    }

    private static void confirm() {
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        // Waits for every request the confirm started, so stored rows can be read right after.
        AppTestSupport.awaitRequests();
    }

    @Test
    public void theGiftBagsCouponIsClaimedAndItsDialogLeadsToTheMall() {
        NewUserBagActivity bag = start(NewUserBagActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewUserBagActivity.class));
        // The bag's six coupons and its goods both load before the first coupon is tapped.
        await(() -> bag.coupons.size() == 6 && !bag.malls.isEmpty());
        String couponId = bag.coupons.get(0).getCoupon_id();
        tap(bag.findViewById(R.id.viewYHQ1));
        AppTestSupport.awaitRequests();
        Dialog got = ShadowDialog.getLatestDialog();
        assertTrue(got.isShowing());
        // The claimed coupon is stored against user 1, the buyer.
        assertEquals("1", stored(server, "coupons", "bag_id", couponId).get("userId").getAsString());
        tap(got.findViewById(R.id.tvBtn));
        // The dialog's button sends event code 88.
        assertTrue(events.codes.contains(88));
    }

    @Test
    public void theGroupBuyIsJoinedOrItsGoodsAddedToTheCart() {
        Pin1000Activity group = start(Pin1000Activity.class, Pin1000Activity.createIntent(RuntimeEnvironment.getApplication(), "1"));
        await(() -> group.appActivity != null);
        // The shown price is the loaded group buy's own price.
        assertEquals(group.appActivity.getPrice(), group.tvPrice.getText().toString());
        int before = cartNum(server, "1");
        tap(group.btnAddCart);
        // Adding to the cart raises the stored count of goods 1 by exactly one.
        await(() -> cartNum(server, "1") == before + 1);
        tap(group.btnBuy);
        Intent order = nextStarted(group);
        assertEquals(CreateActOrderActivity.class.getName(), started(order));

        // The result dialogs are built directly, without running a draw, to check where their
        // buttons lead.
        new PinSuccessDialog(group).setPrize("", "茅台飞天");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvBtn));
        assertEquals(MyOrderActivity.class.getName(), started(nextStarted(group)));
        // The fail dialog's button sends the same code 88 as the gift bag's dialog.
        new FailSuccessDialog(group).show(1);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvBtn));
        assertTrue(events.codes.contains(88));
    }

    @Test
    public void theMerchantsNearbyItemsBidsAndOrders() throws Exception {
        UserSession.logout();
        // These screens need a merchant account, so the buyer's session is ended first.
        LoginSupport.logIn("13812000001", "shop1234");
        RecycleZoneActivity zone = start(RecycleZoneActivity.class,
                RecycleZoneActivity.newIntent(RuntimeEnvironment.getApplication(), "贵州省", "26.58", "106.70"));
        await(() -> zone.sellOrders.size() == 2);
        assertEquals("12001", zone.sellOrders.get(0).getId());
        View bid = row(zone.recyclerView, 1);
        // The second row offers a cancel button.
        assertEquals(View.VISIBLE, bid.findViewById(R.id.btnCancel).getVisibility());
        tap(bid.findViewById(R.id.btnCancel));
        confirm();
        // After confirming, order 12001 is stored with status 0.
        assertEquals("0", stored(server, "rec_orders", "order_id", "12001").get("status").getAsString());
        tap(row(zone.recyclerView, 0));
        Intent poi = nextStarted(zone);
        // A row opens the place detail screen.
        assertEquals(PoiDetailActivity.class.getName(), started(poi));

        MerchantOrderActivity orders = start(MerchantOrderActivity.class, MerchantOrderActivity.getStartIntent(RuntimeEnvironment.getApplication(), 0));
        MerchantOrderFragment all = (MerchantOrderFragment) orders.fragments.get(0);
        // Tab 0 of the merchant's orders lists all four orders.
        await(() -> all.adapter != null && all.adapter.getItemCount() == 4);
    }

    @Test
    public void settingsCouponsAndDeletingTheAccountSignsOut() {
        synchronized (server.store()) {
            // Coupon 2 gets an end day in the past, so it falls into the expired tab.
            server.store().find("coupons", "coupon_id", "2").addProperty("end_day", "2020.12.31");
        }
        MyCouponActivity coupons = start(MyCouponActivity.class, MyCouponActivity.newIntent(RuntimeEnvironment.getApplication(), 0));
        MyCouponChildFragment received = (MyCouponChildFragment) coupons.fragments.get(0);
        await(() -> received.coupons.size() == 1);
        // a mall coupon leads to the mall
        tap(row(received.recyclerView, 0));
        assertEquals("前往商城", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvBtn)).getText().toString());
        MyCouponActivity expiredTab = start(MyCouponActivity.class, MyCouponActivity.newIntent(RuntimeEnvironment.getApplication(), 2));
        // The screen is opened on tab 2, and its third fragment holds the expired coupons.
        MyCouponChildFragment expired = (MyCouponChildFragment) expiredTab.fragments.get(2);
        await(() -> expired.coupons.size() == 1);
        assertEquals("已过期", text(row(expired.recyclerView, 0), R.id.btn));

        SettingActivity settings = start(SettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        tap(settings.tvAccountSetting);
        // The account screen is built from the intent the settings screen started.
        AccountSettingActivity account = ShopSupport.startNext(settings, AccountSettingActivity.class);
        tap(account.findViewById(R.id.tvUnsubscribe));
        confirm();
        assertFalse(UserSession.isLoggedIn());
        assertEquals(MainActivity.class.getName(), started(nextStarted(account)));
        // Deleting the account signs out, returns to the main screen and removes the buyer's
        // stored user.
        assertNull(stored(server, "users", "mobile", ShopSupport.BUYER));
    }

    @Test
    public void loggingOutFromTheSettings() {
        SettingActivity settings = start(SettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        tap(settings.btnLogOut);
        confirm();
        assertFalse(UserSession.isLoggedIn());
        // Logging out ends the session and returns to the main screen without removing the user.
        assertEquals(MainActivity.class.getName(), started(nextStarted(settings)));
    }
}
