/*
 * Drives the online-review screen's three tabs (under review, passed, failed) against the backend
 * that AppTestSupport.freshStart returns, with the buyer logged in. setUp opens
 * OnlineReviewsActivity. The tab helper taps a tab title, takes the fragment the pager then shows,
 * and waits until its list holds the expected count. Tests then tap rows and dialog buttons, and
 * check both the screen and the server's sell_goods and express_orders records. Every count and
 * row position below rests on the seeded requests named in the class comment.
 */
package com.dc.drink.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.dc.drink.AppTestSupport;
import com.dc.drink.ShopSupport;
import com.dc.drink.base.model.EventMsg;
import com.dc.drink.ui.activity.ExpHistoryActivity;
import com.dc.drink.ui.activity.ExpressAppointmentActivity;
import com.dc.drink.ui.activity.OnlineReviewsActivity;
import com.dc.drink.ui.activity.OrderBuyDetailActivity;
import com.dc.drink.utils.EventBusUtil;
import com.dc.jiuchengjiu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import backend.BackendServer;

import static com.dc.drink.LoginSupport.dialogTexts;
import static com.dc.drink.LoginSupport.nextStarted;
import static com.dc.drink.LoginSupport.tap;
import static com.dc.drink.MallSupport.withText;
import static com.dc.drink.SellSupport.fetch;
import static com.dc.drink.SellSupport.tapInDialog;
import static com.dc.drink.ShopSupport.logInBuyer;
import static com.dc.drink.ShopSupport.row;
import static com.dc.drink.ShopSupport.start;
import static com.dc.drink.ShopSupport.startNext;
import static com.dc.drink.ShopSupport.stored;
import static com.dc.drink.ShopSupport.text;
import static com.dc.drink.ShopSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * User 1's seeded requests: 10201 under review; passed 10202 (to be sent), 10203 (pickup booked),
 * 10204 (pickup collected), 10206 (home recycling with the platform's offer of 2500.00); failed
 * 10205 and 10207.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineReviewsFragmentTest {
    /**
     * Backend of the current test; status and stored read its records after the app has acted.
     */
    private BackendServer server;
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The screen that every tab lookup goes through; a test that opens another activity still
     * keeps this one alive.
     */
    private OnlineReviewsActivity reviews;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.freshStart();
        logInBuyer();
        // as the submitted page's "see" button opens it
        reviews = start(OnlineReviewsActivity.class, new Intent(app, OnlineReviewsActivity.class));
    }

    /** The list of the tab the user taps, once it shows count requests. */
    private OnlineReviewsFragment tab(String title, int count) {
        tap(withText(reviews.magicIndicator, title));
        // Tapping the title moves the pager, so the fragment is picked by getCurrentItem rather
        // than by a fixed index.
        OnlineReviewsFragment list = (OnlineReviewsFragment) reviews.fragments.get(reviews.mViewPager.getCurrentItem());
        // Requiring an adapter as well as the exact size keeps a list that is still empty, or only
        // partly loaded, from passing.
        AppTestSupport.await(() -> list.adapter != null && list.orders.size() == count);
        return list;
    }

    private String status(String id) {
        // Fails with a NullPointerException on a deleted request, because stored gives null for a
        // missing record, as the delete test asserts.
        return stored(server, "sell_goods", "id", id).get("id_status").getAsString();
    }

    @Test
    public void tabsListTheRequestsByReviewStatusAndReloadOnEvent86() {
        assertEquals("线上审核", reviews.getCentreText().getText().toString());
        OnlineReviewsFragment reviewing = tab("审核中", 1);
        assertEquals("茅台飞天 2018年 53度 500ml", text(row(reviewing.recyclerView, 0), R.id.tvName));
        // Four passed requests: 10202, 10203, 10204 and 10206. Tracing the other tests, row 0 is
        // 10206's offer, row 2 opens 10203's pickup and row 3 is 10202, which leaves row 1 for the
        // collected 10204.
        OnlineReviewsFragment passed = tab("通过", 4);
        assertEquals("待确认", text(row(passed.recyclerView, 0), R.id.tvStatus));
        assertEquals(View.VISIBLE, row(passed.recyclerView, 1).findViewById(R.id.btnSubscribed).getVisibility());
        assertEquals(View.VISIBLE, row(passed.recyclerView, 3).findViewById(R.id.tvSubscribe).getVisibility());
        tab("未通过", 2);

        // The record is changed while holding the store's monitor, so the change cannot interleave
        // with a request the server is handling at the same moment.
        synchronized (server.store()) {
            // Setting id_status to "1" moves 10201 from under review to passed, so after the
            // reload the first list goes from 1 to 0 and the second from 4 to 5.
            server.store().find("sell_goods", "id", "10201").addProperty("id_status", "1");
        }
        // Event code 86 with the request id is what makes both fragments reload; without it they
        // would keep the lists they already loaded.
        EventBusUtil.sendEvent(new EventMsg<>(86, "10201"));
        // Runs the main looper for 100 ms so that the posted event is delivered before the wait
        // starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AppTestSupport.await(() -> reviewing.orders.isEmpty() && passed.orders.size() == 5);
    }

    @Test
    public void deletingOneOrAllTickedFailedRequests() {
        OnlineReviewsFragment failed = tab("未通过", 2);
        // Row 0 of the failed tab is 10207: once it is deleted, the record for 10207 is gone and
        // one row is left.
        tap(row(failed.recyclerView, 0).findViewById(R.id.ivDelete));
        assertTrue(dialogTexts().contains("确认删除吗？"));
        tapInDialog(R.id.btn_sure);
        AppTestSupport.await(() -> failed.orders.size() == 1);
        assertNull(stored(server, "sell_goods", "id", "10207"));

        // With every remaining row ticked (ivCheckAll selected), the bottom button deletes them
        // all after confirmation, which removes 10205.
        tap(failed.btnAll);
        assertTrue(failed.ivCheckAll.isSelected());
        tap(failed.btnBottom);
        tapInDialog(R.id.btn_sure);
        AppTestSupport.await(() -> failed.orders.isEmpty());
        assertNull(stored(server, "sell_goods", "id", "10205"));
    }

    @Test
    public void agreeingToTheSellerProtocolOpensTheBooking() throws Exception {
        OnlineReviewsFragment passed = tab("通过", 4);
        // Row 3 is 10202, which is waiting to be sent; its subscribe button first shows the seller
        // agreement in a dialog.
        tap(row(passed.recyclerView, 3).findViewById(R.id.tvSubscribe));
        WebView page = ShadowDialog.getLatestDialog().findViewById(R.id.tvContent);
        // The WebView loads asynchronously, so the test waits for the exact URL built from the
        // server's base plus the agreement path before fetching that page itself.
        AppTestSupport.await(() -> (server.url() + "pages/seller_agreement").equals(shadowOf(page).getLastLoadedUrl()));
        assertTrue(fetch(shadowOf(page).getLastLoadedUrl()).contains("卖家协议"));
        tapInDialog(R.id.btnSure);
        // Agreeing starts the express booking for the same request, which is passed as
        // activity_id.
        Intent booking = nextStarted(reviews);
        assertEquals(ExpressAppointmentActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals("10202", booking.getStringExtra("activity_id"));
    }

    @Test
    public void bookedPickupShowsAndIsCancelled() {
        OnlineReviewsFragment passed = tab("通过", 4);
        // Row 2 is 10203, whose pickup is booked; the tap opens its express history, where the
        // courier number and the contact name come from the seed.
        tap(row(passed.recyclerView, 2));
        ExpHistoryActivity booked = startNext(reviews, ExpHistoryActivity.class);
        AppTestSupport.await(() -> "SF1000010301".equals(booked.tvOrderNumber.getText().toString()));
        assertEquals("王先生", booked.tvPersonName.getText().toString());
        tap(booked.btnCancel);
        assertTrue(dialogTexts().contains("确认取消预约？"));
        tapInDialog(R.id.btn_sure);
        AppTestSupport.await(booked::isFinishing);
        // Cancelling sets express order 10301 to status "2" and returns request 10203 to status
        // "1", the "to be sent" state.
        assertEquals("2", stored(server, "express_orders", "id", "10301").get("status").getAsString());
        assertEquals("1", status("10203"));
    }

    @Test
    public void cancellingACollectedPickupIsRefused() {
        // 10204 is opened directly by its id; its pickup has already been collected.
        ExpHistoryActivity collected = start(ExpHistoryActivity.class, ExpHistoryActivity.newIntent(app, "10204"));
        // Waiting for orderDetail makes sure the cancel tap acts on a loaded order.
        AppTestSupport.await(() -> collected.orderDetail != null);
        tap(collected.btnCancel);
        tapInDialog(R.id.btn_sure);
        AppTestSupport.await(() -> "快递员已揽件，不能取消".equals(toastText()));
        assertFalse(collected.isFinishing());
        // After the refusal toast the page stays open and the request keeps status "2".
        assertEquals("2", status("10204"));
    }

    @Test
    public void acceptingThePlatformsOfferShipsFromTheDefaultAddress() {
        OnlineReviewsFragment passed = tab("通过", 4);
        // Row 0 is 10206, the home-recycling request carrying the platform's 2500.00 offer.
        tap(row(passed.recyclerView, 0).findViewById(R.id.btnSure));
        OrderBuyDetailActivity offer = startNext(reviews, OrderBuyDetailActivity.class);
        AppTestSupport.await(() -> "王先生".equals(offer.buyUserView.getText().toString()) && offer.sellOrder != null);
        assertTrue(offer.buyPriceView.getText().toString().contains("2500"));
        // The event recorder starts here, so only events caused by the acceptance are counted:
        // exactly one, code 86.
        ShopSupport.Events events = new ShopSupport.Events();
        tap(offer.sureButton);
        tapInDialog(R.id.btn_sure);
        AppTestSupport.await(offer::isFinishing);
        events.stop();
        assertEquals(List.of(86), events.codes);
        assertEquals("3", status("10206"));
        // Accepting sets the request to status "3" and ships from address 1, the default address
        // the test name refers to.
        assertEquals("1", stored(server, "sell_goods", "id", "10206").get("address_id").getAsString());
    }

    @Test
    public void refusingAnOfferEndsTheRequestAndBatchActionsNeedATick() {
        OnlineReviewsFragment failed = tab("未通过", 2);
        // The offer page is opened by id while the failed tab stays loaded, so that tab must
        // reload from the resulting event.
        OrderBuyDetailActivity offer = start(OrderBuyDetailActivity.class, OrderBuyDetailActivity.newIntent(app, "10206"));
        tap(offer.cancelButton);
        tapInDialog(R.id.btn_sure);
        AppTestSupport.await(offer::isFinishing);
        // Refusing ends the request with status "22", and the failed list grows from 2 to 3.
        assertEquals("22", status("10206"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AppTestSupport.await(() -> failed.orders.size() == 3);

        // With no row ticked, the batch delete only shows a toast and leaves all three rows.
        tap(failed.btnBottom);
        assertEquals("请选择要删除的藏品", toastText());
        assertEquals(3, failed.orders.size());
    }
}
