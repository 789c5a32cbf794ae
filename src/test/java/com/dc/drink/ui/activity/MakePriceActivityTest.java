/*
 * Exercises the pricing screen for one seller's goods as the logged-in seller. setUp waits for the
 * suggested price, the goods list and every pending request, so each test types a price into a
 * screen whose coupon data has already arrived. A price is entered through a dialog opened from
 * the price label. The tests check the coupon sheet that entry triggers, the brokerage-reduced
 * real price, the upper bound at the suggested price, how a lone decimal point is handled, and
 * what the backend stores on submit.
 */
package com.dc.drink.ui.activity;

import android.app.Dialog;

import com.dc.drink.AppTestSupport;
import com.dc.drink.MallSupport;
import com.dc.drink.ui.fragment.CouponSelectFragment;
import com.dc.jiuchengjiu.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dialog2.CouponSelectDialog;
import backend.BackendServer;

import static com.dc.drink.LoginSupport.tap;
import static com.dc.drink.SellSupport.logInSeller;
import static com.dc.drink.SellSupport.sellGoods;
import static com.dc.drink.SellSupport.typeAndDone;
import static com.dc.drink.ShopSupport.awaitText;
import static com.dc.drink.ShopSupport.row;
import static com.dc.drink.ShopSupport.start;
import static com.dc.drink.ShopSupport.stored;
import static com.dc.drink.ShopSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Pricing the seller's goods 11001 (to be priced, suggested ¥2800, 5% brokerage), as the list's 定价 opens it. */
@RunWith(RobolectricTestRunner.class)
public class MakePriceActivityTest {
    private BackendServer server;
    private MakePriceActivity screen;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.freshStart();
        logInSeller();
        // The goods id given here is the one whose stored record the first test reads back after
        // submitting.
        screen = start(MakePriceActivity.class, MakePriceActivity.newIntent(RuntimeEnvironment.getApplication(), "11001", true));
        awaitText(screen.tvSugPrice, "建议售价¥2800.00");
        AppTestSupport.await(() -> screen.mallList.size() == 1);
        // the screen has loaded (its coupon lists too) before the user types a price
        AppTestSupport.awaitRequests();
    }

    /**
     * Opens the price dialog from the price label, types into etPrice through typeAndDone, and
     * returns the dialog so a caller can check whether it stayed open.
     */
    private Dialog enterPrice(String price) {
        tap(screen.tvReGujia);
        return typeAndDone(R.id.etPrice, price);
    }

    @Test
    public void aPriceWithAMarkUpCouponPutsTheGoodsOnSale() {
        assertEquals("请输入售价", screen.tvReGujia.getText().toString());
        enterPrice("2600");
        // the coupon sheet opens by itself: the 满2000 coupon is usable at ¥2600, the 满5000 one is not
        MallSupport.settle(() -> screen.getSupportFragmentManager().findFragmentByTag("1") != null);
        // The sheet is found by fragment tag "1", the same tag the last test expects to be absent
        // when no coupon applies.
        CouponSelectDialog sheet = (CouponSelectDialog) screen.getSupportFragmentManager().findFragmentByTag("1");
        MallSupport.settle(() -> sheet.getDialog() != null);
        MallSupport.settle(() -> sheet.tabEntities.size() == 2);
        assertEquals("可用加价券(1)", sheet.tabEntities.get(0).getTabTitle());
        assertEquals("不可用加价券(1)", sheet.tabEntities.get(1).getTabTitle());
        CouponSelectFragment usable = (CouponSelectFragment) sheet.fragments.get(0);
        AppTestSupport.await(() -> usable.adapter != null);
        row(usable.recyclerView, 0).performClick();
        tap(usable.btnSure);
        // At ¥2600, 5% brokerage leaves ¥2470; the ¥2520 shown is ¥50 above that, the amount the
        // chosen markup coupon adds.
        awaitText(screen.tvRealPrice, "¥2520.00");
        assertEquals("¥2600", screen.tvReGujia.getText().toString());

        tap(screen.btnSubmit);
        AppTestSupport.await(screen::isFinishing);
        JsonObject goods = sellGoods(server, "11001");
        // After submit, the stored goods hold status 7, the typed price and the real price as
        // price_in, and the used coupon's row holds status 2.
        assertEquals("7", goods.get("id_status").getAsString());
        assertEquals("2600.00", goods.get("price").getAsString());
        assertEquals("2520.00", goods.get("price_in").getAsString());
        assertEquals("2", stored(server, "seller_coupons", "coupon_id", "11001").get("status").getAsString());
    }

    @Test
    public void aPriceAboveTheSuggestedOneIsRefusedAndTheDialogStays() {
        // ¥2900 is above the suggested ¥2800, so a toast refuses it, the dialog stays open and the
        // label keeps its placeholder.
        Dialog dialog = enterPrice("2900");
        assertEquals("不能大于建议价格", toastText());
        assertTrue(dialog.isShowing());
        assertEquals("请输入售价", screen.tvReGujia.getText().toString());
    }

    @Test
    public void aLonePointTypedAsThePriceBecomesZeroPoint() {
        tap(screen.tvReGujia);
        android.widget.EditText input = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.etPrice);
        input.setText(".");
        // A lone point is completed to "0." as it is typed.
        assertEquals("0.", input.getText().toString());
    }

    @Test
    public void aPriceBelowEveryCouponThresholdLeavesNoCouponToUse() {
        enterPrice("1900");
        // ¥1900 less 5% is ¥1805, with nothing added because ¥1900 is below both the ¥2000 and
        // ¥5000 thresholds.
        awaitText(screen.tvRealPrice, "¥1805.00");
        MallSupport.settle(() -> "无可用".equals(screen.tvCouponSelected.getText().toString()));
        // No coupon sheet is ever added when no coupon is usable.
        assertEquals(null, screen.getSupportFragmentManager().findFragmentByTag("1"));
    }
}
