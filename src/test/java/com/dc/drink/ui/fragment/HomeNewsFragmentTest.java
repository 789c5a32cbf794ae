/*
 * Tests HomeNewsFragment in MarketSupport.Host. Before the page loads, the newest news item is set
 * to type 9 in the backend store. The page must then show three tabs, "推荐" first and "行业" third,
 * and the first tab's list must hold ten rows, with that newest item on top and its picture
 * hidden.
 */
package com.dc.drink.ui.fragment;

import android.view.View;

import com.dc.drink.AppTestSupport;
import com.dc.drink.MarketSupport;
import com.dc.jiuchengjiu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

import static com.dc.drink.MallSupport.itemCount;
import static com.dc.drink.ShopSupport.row;
import static com.dc.drink.ShopSupport.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HomeNewsFragmentTest {

    @Test
    public void putsARecommendedTabOfAllNewsBeforeTheCategories() {
        BackendServer server = AppTestSupport.freshStart();
        // the newest is a headline row without a picture
        synchronized (server.store()) {
            server.store().find("news", "id", "8512").addProperty("type", 9);
        }
        MarketSupport.Host host = Robolectric.buildActivity(MarketSupport.Host.class).setup().get();
        HomeNewsFragment home = new HomeNewsFragment();
        host.getSupportFragmentManager().beginTransaction().add(R.id.fl_base_content, home).commitNow();
        // The adapter is set only once the categories have loaded, so the tab checks wait for it.
        AppTestSupport.await(() -> home.adapter != null);
        assertEquals(3, home.tlTab.getTabCount());
        assertEquals("推荐", home.adapter.getPageTitle(0));
        assertEquals("行业", home.adapter.getPageTitle(2));
        HomeNewsChildFragment recommended = (HomeNewsChildFragment) home.adapter.getItem(0);
        // The recommended page fills its list with its own request, so the wait covers both its
        // view and its ten rows.
        AppTestSupport.await(() -> recommended.recyclerView != null && itemCount(recommended.recyclerView) == 10);
        assertEquals("酒市要闻第12期", text(row(recommended.recyclerView, 0), R.id.tvTitle));
        assertEquals(View.GONE, row(recommended.recyclerView, 0).findViewById(R.id.ivPic).getVisibility());
    }
}
