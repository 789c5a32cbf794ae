/*
 * Tests the auction list screen, its filter panel and paging, and the bargain ranking screen
 * against a fresh backend, with no login. The open helper starts the list and waits for the lots
 * to arrive. The filter helper opens the panel, ticks options by their labels and confirms. Row
 * taps are checked by the intent they start: platform lots go to the auction detail screen, and
 * outside lots go to the goods detail screen.
 */
package com.dc.drink.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.dc.drink.AppTestSupport;
import com.dc.drink.LoginSupport;
import com.dc.drink.ui.fragment.AuctionFragment;
import com.dc.jiuchengjiu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.dc.drink.LoginSupport.tap;
import static com.dc.drink.MallSupport.itemCount;
import static com.dc.drink.MallSupport.pullUp;
import static com.dc.drink.MallSupport.settle;
import static com.dc.drink.MallSupport.shows;
import static com.dc.drink.MallSupport.withText;
import static com.dc.drink.ShopSupport.row;
import static com.dc.drink.ShopSupport.start;
import static com.dc.drink.ShopSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class AuctionActivityTest {
    /**
     * Titles of two seeded lots, one still running and one of the zodiac kind.
     */
    private static final String RUNNING = "飞天茅台 2010年 53度 500ml", ZODIAC = "生肖茅台 马年 2014年 53度 500ml";

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
    }

    /** The auction list as the mall home's "more" opens it, once its lots have come. */
    private AuctionFragment open(int lots) {
        AuctionActivity screen = start(AuctionActivity.class, new Intent(RuntimeEnvironment.getApplication(), AuctionActivity.class));
        // The list is a fragment hosted in the activity's fragment_container.
        AuctionFragment list = (AuctionFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        settle(() -> list.list.size() == lots);
        return list;
    }

    /** Ticks the options of the filter panel and confirms. */
    private void filter(AuctionFragment list, String... options) {
        tap(list.ivRight);
        // Waits until the panel dialog is showing before reading it, because it opens
        // asynchronously.
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog panel = ShadowDialog.getLatestDialog();
        // Each label is tapped through its parent view, the item that toggles the option.
        for (String option : options) tap((View) withText(panel.getWindow().getDecorView(), option).getParent());
        tap(panel.findViewById(R.id.btnSure));
    }

    @Test
    public void listsTheLotsNarrowsThemByTypeAndEndTimeAndOpensEachKind() {
        AuctionFragment list = open(9);
        // the platform's lots, the soonest ending first (the ended ones), then the outside lots
        View running = row(list.recyclerView, 4);
        assertEquals(RUNNING, text(running, R.id.tvName));
        assertEquals("¥3000.00", text(running, R.id.tvNowPrice));
        // The countdown layout shows only on a lot that is still running.
        assertEquals(View.VISIBLE, running.findViewById(R.id.layoutTime).getVisibility());
        filter(list, "生肖", "1小时内");
        shows(list.recyclerView, ZODIAC);
        tap(row(list.recyclerView, 0));
        Intent next = LoginSupport.nextStarted(list.getActivity());
        assertEquals(AuctionDetailActivity.class.getName(), next.getComponent().getClassName());
        // A platform lot opens its auction page, keyed by activity_id.
        assertEquals("7006", next.getStringExtra("activity_id"));

        // the panel opens with the last choice ticked: 生肖 is unticked, 飞天 ticked, the end time kept
        filter(list, "生肖", "飞天");
        shows(list.recyclerView, "茅台飞天 1998年");
        tap(row(list.recyclerView, 0));
        next = LoginSupport.nextStarted(list.getActivity());
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        // An outside lot opens the goods detail screen, keyed by its cycle id.
        assertEquals("1", next.getStringExtra(DetailActivity.EXTRA_CYCLE_ID));
    }

    @Test
    public void pagingStopsAtTheEndOfTheLots() {
        AuctionFragment list = open(9);
        // All nine lots fit on the first page, so pulling up fetches an empty second page: the
        // list stays at nine, the page counter reads 2, and auto load-more is turned off.
        pullUp(list.refreshLayout);
        assertEquals(9, list.list.size());
        assertEquals(2, list.page);
        assertFalse(list.refreshLayout.autoLoadMore());
    }

    @Test
    public void aFilterThatMatchesNothingShowsTheEmptyList() {
        AuctionFragment list = open(9);
        // No zodiac-free 五星 lot ends within the hour, so the list empties and shows its
        // empty-state text.
        filter(list, "五星", "1小时内");
        settle(() -> itemCount(list.recyclerView) == 0);
        assertNotNull(withText(list.getView(), "暂无数据"));
    }

    @Test
    public void theBargainRankingListsTheLotsAndOpensTheirPages() {
        JLRankActivity rank = start(JLRankActivity.class, new Intent(RuntimeEnvironment.getApplication(), JLRankActivity.class));
        assertEquals("每日捡漏", rank.getCentreText().getText().toString());
        // the largest difference first: 9800 - 9500, 3000 - 2800, 3500 - 3600
        shows(rank.recyclerView, "茅台飞天 1998年", "茅台生肖 马年 2014年", "茅台五星 2005年");
        // The source label is drawn as text inside the ivPic view.
        assertEquals("淘宝", text(row(rank.recyclerView, 0), R.id.ivPic));
        // Shows the outside price and the saving: 9800 - 9500 = 300.00.
        assertEquals("¥ 9500 ¥300.00", text(row(rank.recyclerView, 0), R.id.tvPrice));
        assertEquals("京东", text(row(rank.recyclerView, 2), R.id.ivPic));
        tap(row(rank.recyclerView, 2));
        Intent next = LoginSupport.nextStarted(rank);
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra(DetailActivity.EXTRA_CYCLE_ID));
    }
}
