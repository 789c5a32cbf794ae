/*
 * Tests the new-goods page: its list starts in listing order, the price tab sorts cheapest first
 * and a second tap dearest first, and tapping the first row opens that goods.
 */
package com.dc.drink.ui.activity;

import android.content.Intent;

import com.dc.drink.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.dc.drink.LoginSupport.tap;
import static com.dc.drink.MallSupport.openedGoods;
import static com.dc.drink.MallSupport.settle;
import static com.dc.drink.MallSupport.shows;
import static com.dc.drink.MallSupport.withText;
import static com.dc.drink.ShopSupport.row;
import static com.dc.drink.ShopSupport.start;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MallNewActivityTest {
    private static final String FJ = "汾酒 青花30 53度 500ml", WZ = "茅台王子酒 53度 500ml 特价",
            MT2018 = "茅台飞天 2018年 53度 500ml";

    @Before
    public void setUp() {
        // Nothing is read back from the backend here, so the server is not kept.
        AppTestSupport.freshStart();
    }

    @Test
    public void todaysNewGoodsSortByTheTabsTheStandInServes() {
        MallNewActivity page = start(MallNewActivity.class, new Intent(RuntimeEnvironment.getApplication(), MallNewActivity.class));
        // the goods listed today, in listing order (the 最新 tab)
        shows(page.recyclerView, FJ, WZ, MT2018);
        // The tabs come from the backend, so the test waits for the price tab before counting
        // them.
        settle(() -> withText(page.magicIndicator, "价格") != null);
        assertEquals(3, page.homeTabs.size());

        tap(withText(page.magicIndicator, "价格"));
        shows(page.recyclerView, WZ, FJ, MT2018);
        // the same tab again: the dearest first
        tap(withText(page.magicIndicator, "价格"));
        // Reversed, the 2018 bottle leads, and it is goods 6, which the row tap opens.
        shows(page.recyclerView, MT2018, FJ, WZ);

        tap(row(page.recyclerView, 0));
        assertEquals("6", openedGoods(page));
    }
}
