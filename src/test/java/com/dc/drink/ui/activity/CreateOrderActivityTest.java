/*
 * Checks the buyer's order screen for a cart order and for buy-now against a fresh seeded backend:
 * the preview, an address picked from the address list, the short-of-stock path, coupons,
 * submitting and cancelling. The open helper waits until the preview lists goods or the screen
 * closes, and submit waits for the pay sheet and returns the new order id. After submitting, the
 * tests read the stored order, cart and stock to check the effects.
 */
package com.dc.drink.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dc.drink.AppTestSupport;
import com.dc.drink.ShopSupport;
import com.dc.drink.ui.fragment.CouponSelectFragment;
import com.dc.jiuchengjiu.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.api.ApiRequests;
import app.dialog2.CouponSelectDialog;
import backend.BackendServer;

import static com.dc.drink.LoginSupport.nextStarted;
import static com.dc.drink.LoginSupport.tap;
import static com.dc.drink.ShopSupport.awaitText;
import static com.dc.drink.ShopSupport.cartNum;
import static com.dc.drink.ShopSupport.logInBuyer;
import static com.dc.drink.ShopSupport.row;
import static com.dc.drink.ShopSupport.start;
import static com.dc.drink.ShopSupport.startNext;
import static com.dc.drink.ShopSupport.stored;
import static com.dc.drink.ShopSupport.text;
import static com.dc.drink.StartApp.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Orders of the seeded buyer: from the cart (goods 1, ticked) or buy-now. */
@RunWith(RobolectricTestRunner.class)
public class CreateOrderActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.freshStart();
        logInBuyer();
    }

    /** The order screen as the cart (goodsId null) or the goods page's buy-now opens it. */
    private CreateOrderActivity open(String goodsId, int num) {
        CreateOrderActivity order = start(CreateOrderActivity.class,
                CreateOrderActivity.newIntentWithNum(RuntimeEnvironment.getApplication(), goodsId, num));
        // A buy-now past the stock closes the screen without listing goods, so either outcome ends
        // the wait.
        AppTestSupport.await(() -> !order.orderMalls.isEmpty() || order.isFinishing());
        return order;
    }

    /** Submits the previewed order; answers its id once the pay sheet shows. */
    private String submit(CreateOrderActivity order) {
        tap(order.btnSubmit);
        AppTestSupport.await(() -> order.payPop != null && order.payPop.isShowing());
        // The order id is set by the time the pay sheet shows, so it names the stored order.
        return order.orderId;
    }

    @Test
    public void previewsTheCartOrderWithTheDefaultAddressAndAnotherChosenThroughTheAddressList() {
        CreateOrderActivity order = open(null, 1);
        List<String> texts = visibleTexts(order.getWindow().getDecorView());
        // The preview shows goods 1, the default address, the total 2980.00, a freight of 0.00 and
        // a hint that a coupon applies.
        assertTrue(texts.containsAll(List.of("茅台飞天 2015年 53度 500ml", "王先生", "花果园大街1号", "贵州省贵阳市南明区",
                "¥2980.00", "¥0.00", "您有优惠券可使用")));

        AppTestSupport.Reply saved = new AppTestSupport.Reply();
        // A second address is saved straight through the API, so the list below has two to choose
        // from.
        ApiRequests.saveAddress("", "李女士", "13900000009", "上海市", "上海市", "黄浦区", "", "南京东路8号", 0, saved);
        assertNotNull(saved.await().response);
        tap(order.layoutAddress);
        Intent pick = nextStarted(order);
        AddressListActivity list = start(AddressListActivity.class, pick);
        // The address list is started by hand from the intent the order screen asked for, and
        // loads both addresses.
        AppTestSupport.await(() -> list.addresses.size() == 2);
        row(list.recyclerView, 1).performClick();
        // Robolectric does not carry results between screens, so the list's result is handed back
        // to the order screen here.
        shadowOf(order).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        awaitText(order.tvAddressDetail, "南京东路8号");
        assertEquals("李女士", order.tvPersonName.getText().toString());
    }

    @Test
    public void buyNowPastTheStockListsTheShortItemAndGoesBack() {
        // goods 2 has 2 in stock
        CreateOrderActivity order = open("2", 3);
        Dialog shortOfStock = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(shortOfStock.getWindow().getDecorView()).contains("1.五粮液 第八代 52度 500ml"));
        tap(shortOfStock.findViewById(R.id.btn));
        // Confirming the dialog leaves the order screen.
        assertTrue(order.isFinishing());
    }

    @Test
    public void aChosenCouponComesOffTheTotal() {
        CreateOrderActivity order = open(null, 1);
        tap(order.layoutCoupon);
        // The coupon sheet is shown as a fragment tagged "1".
        CouponSelectDialog sheet = (CouponSelectDialog) order.getSupportFragmentManager().findFragmentByTag("1");
        // Running the main looper commits the fragment so its dialog and tabs exist.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        List<String> tabs = visibleTexts(sheet.getDialog().getWindow().getDecorView());
        // One usable coupon and two unusable ones make up the tabs' counts.
        assertTrue(tabs.containsAll(List.of("优惠券", "可用优惠券(1)", "不可用优惠券(2)")));

        CouponSelectFragment usable = (CouponSelectFragment) sheet.fragments.get(0);
        AppTestSupport.await(() -> usable.adapter != null);
        row(usable.recyclerView, 0).performClick();
        tap(usable.btnSure);
        // The 100 coupon comes off 2980.00, leaving 2880.00.
        awaitText(order.tvPriceReal, "¥2880.00");
        assertEquals("-¥100", order.tvCouponSelected.getText().toString());
    }

    @Test
    public void theCouponSheetClosesWhenTheScreenIsRecreated() {
        ActivityController<CreateOrderActivity> screen = Robolectric.buildActivity(CreateOrderActivity.class,
                CreateOrderActivity.newIntentWithNum(RuntimeEnvironment.getApplication(), null, 1)).setup();
        AppTestSupport.await(() -> !screen.get().orderMalls.isEmpty());
        tap(screen.get().layoutCoupon);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        screen.recreate();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // After the screen is recreated no fragment tagged "1" is left, so the sheet is not
        // restored.
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("1"));
    }

    @Test
    public void submittingStoresTheOrderAndOpensThePaySheet() {
        CreateOrderActivity order = open(null, 1);
        String orderId = submit(order);
        JsonObject stored = stored(server, "orders", "order_id", orderId);
        // A submitted order is stored with status 1 and the preview's total of 2980.00.
        assertEquals(1, stored.get("status").getAsInt());
        assertEquals("2980.00", stored.get("price_total").getAsString());
        assertEquals(View.VISIBLE, order.layoutPay.getVisibility());
        assertEquals("¥2980.00", order.payPop.tvPrice.getText().toString());
        // the ordered goods leave the cart and the stock
        assertEquals(0, cartNum(server, "1"));
        // Goods 1 leaves the cart and its stock reads 4 after the one piece ordered.
        assertEquals(4, stored(server, "goods", "id", "1").get("stock").getAsInt());
    }

    @Test
    public void aFailedOrderDetailAfterSubmittingIsToldToTheUser() {
        CreateOrderActivity order = open(null, 1);
        // The current handler is kept so it can be put back after this test.
        backend.Route detail = server.route(app.api.ApiUrls.ORDER_DETAIL);
        server.on(app.api.ApiUrls.ORDER_DETAIL, req -> {
            throw backend.Reply.fail("订单查询失败");
        });
        try {
            tap(order.btnSubmit);
            // An order id means the order was created; the failing detail call comes after it.
            AppTestSupport.await(() -> order.orderId != null);
            // Waiting for every request lets the failing detail reply reach the screen before the
            // toast is read.
            AppTestSupport.awaitRequests();
            assertEquals("订单查询失败", ShopSupport.toastText());
        } finally {
            // Restoring in finally puts the handler back even when an assertion fails.
            server.on(app.api.ApiUrls.ORDER_DETAIL, detail);
        }
    }

    @Test
    public void cancellingTheUnpaidOrderPutsTheGoodsBackAndClosesTheScreen() {
        // Buy-now of two pieces of goods 3.
        CreateOrderActivity order = open("3", 2);
        String orderId = submit(order);
        tap(order.payPop.ivClose);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        // Closing the pay sheet asks first; confirming hides it while the order stays open.
        assertFalse(order.payPop.isShowing());

        tap(order.btnCancelOrder);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        AppTestSupport.await(order::isFinishing);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(0, stored(server, "orders", "order_id", orderId).get("status").getAsInt());
        // The cancelled order is stored with status 0, and goods 3's stock is back at 10 after its
        // two pieces return.
        assertEquals(10, stored(server, "goods", "id", "3").get("stock").getAsInt());
    }
}
