/*
 * Tests the hot-sales ranking screen, whose pager adapter holds one HomeMallHotChildFragment per
 * tab, each with its own list. One test makes the top-list route fail once, checks that the empty
 * list still appears, and then has a pull-to-refresh fill it. The other seeds a paid order
 * straight into the backend store and checks the ranking order, the rank badges, tab switching and
 * opening a goods item.
 */
package com.dc.drink.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dc.drink.AppTestSupport;
import com.dc.drink.ui.fragment.HomeMallHotChildFragment;
import com.dc.jiuchengjiu.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.adapter.HomeTabPagerAdapter3;
import backend.BackendServer;

import static com.dc.drink.LoginSupport.tap;
import static com.dc.drink.MallSupport.openedGoods;
import static com.dc.drink.MallSupport.settle;
import static com.dc.drink.MallSupport.shows;
import static com.dc.drink.MallSupport.withText;
import static com.dc.drink.ShopSupport.row;
import static com.dc.drink.ShopSupport.start;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MallHotRankActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.freshStart();
    }

    /**
     * Casts the tab's page to the child fragment to reach its RecyclerView; the cast holds for the
     * tabs this class uses, 0 and 2.
     */
    private static RecyclerView listOf(MallHotRankActivity rank, int tab) {
        HomeTabPagerAdapter3 pages = rank.pagerAdapter;
        return ((HomeMallHotChildFragment) pages.getItem(tab)).recyclerView;
    }

    @Test
    public void aFailedFirstLoadLeavesTheListShownAndAPullFillsIt() {
        backend.Route real = server.route(app.api.ApiUrls.SHOP_GOODS_TOP_LIST);
        // A one-element array lets the handler flip the flag: the first request fails, and every
        // later one goes to the real route.
        boolean[] failed = {false};
        server.on(app.api.ApiUrls.SHOP_GOODS_TOP_LIST, req -> {
            if (!failed[0]) {
                failed[0] = true;
                throw backend.Reply.fail("busy");
            }
            return real.handle(req);
        });
        MallHotRankActivity rank = start(MallHotRankActivity.class, new Intent(RuntimeEnvironment.getApplication(), MallHotRankActivity.class));
        HomeMallHotChildFragment all = (HomeMallHotChildFragment) rank.pagerAdapter.getItem(0);
        // the loading view gives way to the (empty) list, which can be pulled
        settle(() -> failed[0] && all.refreshLayout != null && all.refreshLayout.isShown());
        // This second request reaches the real route, so the list now fills.
        all.refreshLayout.autoRefresh();
        settle(() -> com.dc.drink.MallSupport.itemCount(all.recyclerView) > 0);
    }

    @Test
    public void eachTabRanksItsGoodsByPiecesSoldCountingPaidOrders() {
        // a paid order of 50 汾酒 (goods 3) puts it at the top
        synchronized (server.store()) {
            JsonObject order = new JsonObject();
            order.addProperty("order_id", "900");
            order.addProperty("userId", "2");
            order.addProperty("status", 2);
            JsonArray goods = new JsonArray();
            JsonObject line = new JsonObject();
            line.addProperty("goods_id", "3");
            // A paid order of 50 pieces of goods 3 lifts it above every other goods in the "all"
            // tab.
            line.addProperty("num", 50);
            goods.add(line);
            order.add("goods_list", goods);
            server.store().list("orders").add(order);
        }
        MallHotRankActivity rank = start(MallHotRankActivity.class, new Intent(RuntimeEnvironment.getApplication(), MallHotRankActivity.class));
        // The pager has five tabs, and tab 0 holds the overall ranking.
        assertEquals(5, rank.tabs.size());
        // the ranking's banner picture, from the stand-in, replaces the grey placeholder
        settle(() -> rank.ivBanner.getDrawable() != null && !(rank.ivBanner.getDrawable() instanceof android.graphics.drawable.GradientDrawable));
        RecyclerView all = listOf(rank, 0);
        shows(all, "汾酒 青花30 53度 500ml", "茅台飞天 2012年 53度 500ml", "茅台飞天 2015年 53度 500ml",
                "茅台王子酒 53度 500ml 特价", "五粮液 第八代 52度 500ml", "茅台飞天 2018年 53度 500ml",
                "茅台生肖 猪年 53度 500ml 特价", "茅台生肖 鼠年 53度 500ml");
        // the top three have medals, the others their rank
        View fourth = row(all, 3);
        // Row index 3 is rank 4, which has no medal and shows its rank as 销量NO.4.
        assertEquals(View.GONE, fourth.findViewById(R.id.ivTop).getVisibility());
        assertEquals("销量NO.4", ((TextView) fourth.findViewById(R.id.tvRank)).getText().toString());

        tap(withText(rank.magicIndicator, "生肖"));
        // The 生肖 tab is pager index 2, the same index listOf reads below.
        assertEquals(2, rank.mViewPager.getCurrentItem());
        shows(listOf(rank, 2), "茅台生肖 猪年 53度 500ml 特价", "茅台生肖 鼠年 53度 500ml");
        tap(row(listOf(rank, 2), 1));
        // The second row of that tab is goods 8, the one the tap opens.
        assertEquals("8", openedGoods(rank));
    }
}
