/*
 * Covers the seller's progress screen for goods 11002 and the sell-to-platform screen for goods
 * 11002 and 11001. setUp keeps the BackendServer from freshStart and logs in the seller, so every
 * screen loads that seller's goods. After a submit, sellGoods and ShopSupport.stored read the
 * stored goods record and wallet entry by goods id to confirm what changed.
 */
package com.dc.drink.ui.activity;

import android.view.View;

import com.dc.drink.AppTestSupport;
import com.dc.drink.SellSupport;
import com.dc.jiuchengjiu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

import static com.dc.drink.LoginSupport.nextStarted;
import static com.dc.drink.LoginSupport.tap;
import static com.dc.drink.SellSupport.sellGoods;
import static com.dc.drink.ShopSupport.awaitText;
import static com.dc.drink.ShopSupport.row;
import static com.dc.drink.ShopSupport.start;
import static com.dc.drink.ShopSupport.text;
import static com.dc.drink.ShopSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The progress of the seller's goods and selling them to the platform, as a row of the sell list opens it. */
@RunWith(RobolectricTestRunner.class)
public class SellProcessActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.freshStart();
        SellSupport.logInSeller();
    }

    @Test
    public void goodsOnSaleShowTheirPricesStepsAndTheButtonsTheStateAllows() {
        SellProcessActivity process = start(SellProcessActivity.class, SellProcessActivity.createIntent(RuntimeEnvironment.getApplication(), "11002"));
        awaitText(process.tvStatus, "在售中");
        assertEquals("¥2500.00", process.tvPrice.getText().toString());
        // For goods on sale, the sale layout is shown and the progress view hidden. Of the three
        // buttons, only selling to the platform and applying for a refund are offered, not setting
        // a price.
        assertEquals(View.VISIBLE, process.layoutSellIng.getVisibility());
        assertEquals(View.GONE, process.viewSellProgress.getVisibility());
        assertEquals(View.VISIBLE, process.btnSellPt.getVisibility());
        assertEquals(View.VISIBLE, process.btnApplyRefund.getVisibility());
        assertEquals(View.GONE, process.btnMakePrice.getVisibility());
        // The step rows run from the listing step in row 0 to the signed-for step in row 2.
        assertEquals("已定价上架", text(row(process.recyclerView, 0), R.id.tvTitle));
        assertTrue(text(row(process.recyclerView, 2), R.id.tvMsg).startsWith("已签收"));
        // Tapping sell-to-platform only records a start of Sell2PtActivity; the test reads the
        // next started intent rather than running it.
        tap(process.btnSellPt);
        assertEquals(Sell2PtActivity.class.getName(), nextStarted(process).getComponent().getClassName());
    }

    @Test
    public void sellingToThePlatformAtItsRecoveryPrice() {
        Sell2PtActivity sell = start(Sell2PtActivity.class, Sell2PtActivity.newIntent(RuntimeEnvironment.getApplication(), "11002"));
        // 80% of the one goods of its type on sale (¥2980.00)
        awaitText(sell.tvPrice, "¥2384.00");
        // The submit label repeats the figure from tvPrice, so the two must agree.
        assertEquals("提交领钱2384.00元", sell.btnSubmit.getText().toString());
        AppTestSupport.await(() -> sell.mallList.size() == 1);
        // Re-estimating reports the price in a toast, which must carry the same 2384.00.
        tap(sell.tvReGujia);
        AppTestSupport.await(() -> "最新估价2384.00元".equals(toastText()));
        tap(sell.btnSubmit);
        AppTestSupport.await(sell::isFinishing);
        // Once the screen finishes, goods 11002 carry status 10 and price_in 2384.00, and a wallet
        // entry of that amount is stored against it.
        assertEquals("10", sellGoods(server, "11002").get("id_status").getAsString());
        assertEquals("2384.00", sellGoods(server, "11002").get("price_in").getAsString());
        assertEquals("2384.00", com.dc.drink.ShopSupport.stored(server, "wallet_entries", "goods_id", "11002").get("amount").getAsString());
    }

    @Test
    public void goodsNotOnSaleCanNotBeSoldToThePlatform() {
        Sell2PtActivity sell = start(Sell2PtActivity.class, Sell2PtActivity.newIntent(RuntimeEnvironment.getApplication(), "11001"));
        // Waiting for the order detail makes sure the refusal below comes from the loaded goods
        // and not from a submit sent before loading.
        AppTestSupport.await(() -> sell.orderDetail != null);
        tap(sell.btnSubmit);
        AppTestSupport.await(() -> "该藏品当前不能出售给平台".equals(toastText()));
        // The refused goods keep their status 6.
        assertEquals("6", sellGoods(server, "11001").get("id_status").getAsString());
    }
}
