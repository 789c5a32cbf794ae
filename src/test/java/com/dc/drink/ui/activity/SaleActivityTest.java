/*
 * Robolectric tests of the special-price list on a freshly started backend, with no login. Each
 * test opens the page, waits for its two goods, and checks each row's button state. Tapping a
 * sold-out or not-yet-started row must show a toast and start no activity, while tapping an
 * on-sale row opens goods 5.
 */
package com.dc.drink.ui.activity;

import android.content.Intent;
import android.view.View;

import com.dc.drink.AppTestSupport;
import com.dc.jiuchengjiu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

import static com.dc.drink.LoginSupport.tap;
import static com.dc.drink.MallSupport.openedGoods;
import static com.dc.drink.MallSupport.settle;
import static com.dc.drink.ShopSupport.row;
import static com.dc.drink.ShopSupport.start;
import static com.dc.drink.ShopSupport.text;
import static com.dc.drink.ShopSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SaleActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.freshStart();
    }

    /** The special-price page, opened as the mall home's 特价 button opens it, once its goods have come. */
    private SaleActivity open(int count) {
        SaleActivity sale = start(SaleActivity.class, new Intent(RuntimeEnvironment.getApplication(), SaleActivity.class));
        settle(() -> sale.malls.size() == count);
        return sale;
    }

    @Test
    public void listsTheSpecialPriceGoodsAndOpensTheOnesOnSale() {
        SaleActivity sale = open(2);
        // Row 0 is goods 5, the item the later tap opens.
        View onSale = row(sale.recyclerView, 0);
        assertEquals("茅台王子酒 53度 500ml 特价", text(onSale, R.id.tvTitle));
        assertEquals("199", text(onSale, R.id.tvPrice));
        assertEquals("去看看", text(onSale, R.id.tvBtn));
        View soldOut = row(sale.recyclerView, 1);
        assertEquals("已售空", text(soldOut, R.id.tvBtn));
        assertEquals(View.VISIBLE, soldOut.findViewById(R.id.ivStatus).getVisibility());

        tap(soldOut);
        assertEquals("商品已售空", toastText());
        // The sold-out tap must start nothing before the on-sale row is tried.
        assertNull(shadowOf(sale).getNextStartedActivity());
        tap(onSale);
        assertEquals("5", openedGoods(sale));
    }

    @Test
    public void aSpecialPriceNotYetStartedCountsDownAndCannotBeOpened() {
        synchronized (server.store()) {
            // Moves goods 5's special start to 30 * 60_000 = 1,800,000 ms after now, under the
            // store's lock so the backend does not read it mid-change.
            server.store().find("goods", "id", "5").addProperty("special_start", System.currentTimeMillis() + 30 * 60_000L);
        }
        SaleActivity sale = open(2);
        // Goods 5 is still row 0, now in its waiting state with the countdown layout shown.
        View waiting = row(sale.recyclerView, 0);
        assertEquals("未开始", text(waiting, R.id.tvBtn));
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.layoutTime).getVisibility());
        // half an hour to go
        assertEquals("00", text(waiting, R.id.tvHour));
        tap(waiting);
        assertEquals("活动未开始", toastText());
        // A not-yet-started row refuses to open, just like a sold-out one.
        assertNull(shadowOf(sale).getNextStartedActivity());
    }
}
