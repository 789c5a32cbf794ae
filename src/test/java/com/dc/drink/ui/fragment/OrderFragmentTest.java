/*
 * Tests the buyer's order tabs and order page against a backend started by
 * AppTestSupport.freshStart, with the buyer logged in. tab opens MyOrderActivity on a given page
 * and waits for an exact row count. order finds a row by its shown order id, confirm presses the
 * latest dialog's sure button and waits for requests to finish, and status reads the order's
 * stored status. An event recorder runs from setUp to tearDown, so each test sees only the event
 * codes its own taps caused. Orders come either from ApiRequests calls made first or from the
 * seeded orders 9001 to 9004.
 */
package com.dc.drink.ui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dc.drink.AppTestSupport;
import com.dc.drink.ShopSupport;
import com.dc.drink.ui.activity.AddressListActivity;
import com.dc.drink.ui.activity.EvaluateChoseActivity;
import com.dc.drink.ui.activity.MyOrderActivity;
import com.dc.drink.ui.activity.OrderDetailActivity;
import com.dc.drink.ui.activity.OrderDetailUnpaidActivity;
import com.dc.jiuchengjiu.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.api.ApiRequests;
import backend.BackendServer;

import static com.dc.drink.AppTestSupport.await;
import static com.dc.drink.LoginSupport.nextStarted;
import static com.dc.drink.LoginSupport.tap;
import static com.dc.drink.ShopSupport.logInBuyer;
import static com.dc.drink.ShopSupport.row;
import static com.dc.drink.ShopSupport.start;
import static com.dc.drink.ShopSupport.stored;
import static com.dc.drink.ShopSupport.text;
import static com.dc.drink.ShopSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderFragmentTest {
    private BackendServer server;
    /**
     * Records the event codes sent during one test; the tests check it for codes 68 and 88.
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
        // Stopping here ends the recording together with the test that started it.
        events.stop();
    }

    /** My orders opened on the tab, as the mine page's buttons open them; its list once loaded. */
    private RecyclerView tab(int position, int rows) {
        MyOrderActivity orders = start(MyOrderActivity.class, MyOrderActivity.createIntent(RuntimeEnvironment.getApplication(), position));
        // Checks that the position given to createIntent selects that pager page, which the
        // fragment lookup on the next line relies on.
        assertEquals(position, orders.mViewPager.getCurrentItem());
        OrderFragment fragment = (OrderFragment) orders.fragments.get(position);
        // Requiring both the adapter and the exact count keeps a list that is still loading from
        // passing.
        await(() -> fragment.recyclerView.getAdapter() != null && fragment.recyclerView.getAdapter().getItemCount() == rows);
        return fragment.recyclerView;
    }

    private static View order(RecyclerView list, String orderId) {
        // Searching by the tvOrderId text keeps the tests independent of row order; an id that is
        // not shown ends in an AssertionError.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (orderId.equals(text(row(list, i), R.id.tvOrderId))) return row(list, i);
        }
        throw new AssertionError("no order " + orderId);
    }

    private static void confirm() {
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        // Waits for the request the sure button sent, so the store checks that follow see its
        // result.
        AppTestSupport.awaitRequests();
    }

    private int status(String orderId) {
        // Reads status as an int; a deleted order gives null from stored, so this must not be
        // called for one.
        return stored(server, "orders", "order_id", orderId).get("status").getAsInt();
    }

    @Test
    public void anUnpaidOrderIsPaidFromItsPageOrCancelledFromTheList() throws Exception {
        AppTestSupport.Reply placed = new AppTestSupport.Reply();
        // The order is placed through the API rather than the UI, and its id comes from the
        // order_id of the JSON reply; the unpaid tab (page 1) then shows exactly this order.
        ApiRequests.createOrder("3", 1, "1", null, placed);
        String orderId = new JSONObject(placed.await().response).getString("order_id");
        RecyclerView unpaid = tab(1, 1);
        tap(order(unpaid, orderId).findViewById(R.id.btnPay));
        // The list's context is the hosting activity, whose next started intent is the unpaid
        // order's detail page.
        Intent detail = nextStarted((android.app.Activity) unpaid.getContext());
        assertEquals(OrderDetailUnpaidActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(orderId, detail.getStringExtra(OrderDetailUnpaidActivity.EXTRA_ORDER_ID));

        tap(order(unpaid, orderId).findViewById(R.id.btnCancel));
        confirm();
        // Cancelling sets the order's status to 0, shows a toast and sends event code 68.
        assertEquals(0, status(orderId));
        assertEquals("订单已取消", toastText());
        assertTrue(events.codes.contains(68));
    }

    @Test
    public void theOtherStatesButtons() {
        // The all tab (page 0) lists the five seeded orders.
        RecyclerView all = tab(0, 5);
        tap(order(all, "9001").findViewById(R.id.btnTXFH));
        AppTestSupport.awaitRequests();
        // Only checks that a toast appears, not what it says.
        assertTrue(toastText().length() > 0);
        tap(order(all, "9002").findViewById(R.id.btnSure));
        confirm();
        // Confirming receipt of 9002 sets its status to 4; the delete that follows removes 9004
        // from the store.
        assertEquals(4, status("9002"));
        tap(order(all, "9004").findViewById(R.id.btnDelete));
        confirm();
        assertNull(stored(server, "orders", "order_id", "9004"));

        android.app.Activity screen = (android.app.Activity) all.getContext();
        tap(order(all, "9001").findViewById(R.id.btnChangeAddress));
        Intent address = nextStarted(screen);
        assertEquals(AddressListActivity.class.getName(), address.getComponent().getClassName());
        assertEquals("9001", address.getStringExtra("activity_id"));
        tap(order(all, "9003").findViewById(R.id.btnResell));
        Intent resell = nextStarted(screen);
        assertEquals(EvaluateChoseActivity.class.getName(), resell.getComponent().getClassName());
        // Reselling 9003 opens the chooser with activity_type 3.
        assertEquals(3, resell.getIntExtra("activity_type", 0));
        tap(order(all, "9003").findViewById(R.id.btnBuyAgain));
        // Buying again is checked only through the event it sends, code 88.
        assertTrue(events.codes.contains(88));
    }

    @Test
    public void theOrderPageShowsTheOrder() {
        OrderDetailActivity detail = start(OrderDetailActivity.class,
                OrderDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "9002"));
        ShopSupport.awaitText(detail.tvOrderNumber, "订单编号：9002");
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The seeded times are in epoch seconds (the _000L makes them milliseconds), 60 s apart;
        // formatting them in the JVM's default zone, the same one the page uses, makes the
        // expected text independent of zone.
        assertEquals("下单时间：" + time.format(new Date(1765400000_000L)), detail.tvOrderCreateTime.getText().toString());
        assertEquals("付款时间：" + time.format(new Date(1765400060_000L)), detail.tvOrderPayTime.getText().toString());
        tap(detail.tvOrderNumberCopy);
        assertEquals("已复制", toastText());
        tap(detail.btnSure);
        confirm();
        assertEquals(4, status("9002"));
        // the reloaded page offers the signed order's buttons only
        await(() -> detail.btnResell.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.btnSure.getVisibility());
    }

    @Test
    public void anUnpaidGroupOrderCountsDownItsPayment() throws Exception {
        AppTestSupport.Reply placed = new AppTestSupport.Reply();
        ApiRequests.joinGroup("1", "1", 1, placed);
        String orderId = new JSONObject(placed.await().response).getString("order_id");
        View row = order(tab(1, 1), orderId);
        // The status text must become "待支付" followed by a two-digit MM:SS countdown.
        await(() -> text(row, R.id.tvStatus).matches("待支付 \\d\\d:\\d\\d"));
    }

    @Test
    public void aPaidBlindBoxOrderOwingItsBalanceOpensItsPayment() throws Exception {
        AppTestSupport.Reply placed = new AppTestSupport.Reply();
        // Joins group 6001 with quantity 2, then asks for an Alipay payment for that order.
        ApiRequests.joinGroup("6001", "1", 2, placed);
        String orderId = new JSONObject(placed.await().response).getString("order_id");
        AppTestSupport.Reply pay = new AppTestSupport.Reply();
        ApiRequests.payOrderByChannel("alipay", orderId, pay);
        pay.await();
        synchronized (server.store()) {
            // Marks the order's payments as paid directly in the store, because no payment app
            // runs here.
            server.store().where("payments", p -> orderId.equals(p.get("order_id").getAsString())).forEach(p -> p.addProperty("status", "paid"));
        }
        // Page 2 then shows two rows, and this order's button opens PayActOrderActivity.
        RecyclerView list = tab(2, 2);
        tap(order(list, orderId).findViewById(R.id.btnActStatus));
        Intent balance = nextStarted((android.app.Activity) list.getContext());
        assertEquals(com.dc.drink.ui.activity.PayActOrderActivity.class.getName(), balance.getComponent().getClassName());
    }
}
