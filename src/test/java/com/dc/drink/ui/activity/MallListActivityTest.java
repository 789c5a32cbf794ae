/*
 * Tests the category goods list, opened through createIntent with a category code: its sort tabs,
 * its filter dialog with a year popup, paging, and the empty state. The filter options arrive from
 * the backend, so openFilter waits until the dialog is showing before returning it. Each test
 * reads the list's rows and the app's latest dialog or popup rather than the backend.
 */
package com.dc.drink.ui.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;

import com.dc.drink.AppTestSupport;
import com.dc.jiuchengjiu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

import static com.dc.drink.LoginSupport.tap;
import static com.dc.drink.MallSupport.itemCount;
import static com.dc.drink.MallSupport.listGoods;
import static com.dc.drink.MallSupport.openedGoods;
import static com.dc.drink.MallSupport.pullUp;
import static com.dc.drink.MallSupport.settle;
import static com.dc.drink.MallSupport.shows;
import static com.dc.drink.MallSupport.withText;
import static com.dc.drink.ShopSupport.row;
import static com.dc.drink.ShopSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MallListActivityTest {
    /**
     * The two goods of category 10, reused across its tests.
     */
    private static final String MT2015 = "茅台飞天 2015年 53度 500ml", MT2012 = "茅台飞天 2012年 53度 500ml";

    private BackendServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.freshStart();
    }

    /** The list of a category, opened as the mall home's category buttons open it. */
    private MallListActivity open(String activityType) {
        return start(MallListActivity.class, MallListActivity.createIntent(RuntimeEnvironment.getApplication(), activityType));
    }

    /** The filter panel the filter tab opens, once its options have come. */
    private Dialog openFilter(MallListActivity list) {
        tap(list.btn4);
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aCategorySortsByItsTabsNarrowsByTheFilterAndOpensItsGoods() {
        MallListActivity list = open("10");
        assertEquals("陈酿", list.getCentreText().getText().toString());
        // mixed order: on sale first
        shows(list.recyclerView, MT2015, MT2012);
        // The first tap on the price tab puts the cheaper 2015 bottle first; the second tap
        // reverses the order.
        tap(list.btn3);
        shows(list.recyclerView, MT2015, MT2012);
        // the price tab again: the dearest first
        tap(list.btn3);
        shows(list.recyclerView, MT2012, MT2015);

        Dialog filter = openFilter(list);
        assertNotNull(withText(filter.getWindow().getDecorView(), "飞天陈年"));
        tap(filter.findViewById(R.id.timeStart));
        // The start-year picker is a PopupWindow, reached through the application shadow's latest
        // popup.
        PopupWindow years = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(withText(years.getContentView(), "2014"));
        assertEquals("2014", ((android.widget.TextView) filter.findViewById(R.id.tvYearStart)).getText().toString());
        // The popup is closed before confirming, so the dialog's own button is tapped.
        years.dismiss();
        tap(filter.findViewById(R.id.btnSure));
        assertFalse(filter.isShowing());
        // A start year of 2014 leaves only the 2015 bottle.
        shows(list.recyclerView, MT2015);

        tap(row(list.recyclerView, 0));
        assertEquals("1", openedGoods(list));
    }

    @Test
    public void pagingGoesTenAtATimeToTheEndAndThenStops() {
        // 普茅 holds one goods; the operator lists twelve more
        listGoods(server, "501", 12);
        MallListActivity list = open("5");
        settle(() -> list.mallList.size() == 10);
        pullUp(list.refreshLayout);
        settle(() -> list.mallList.size() == 13);
        pullUp(list.refreshLayout);
        assertEquals(13, list.mallList.size());
        assertEquals(3, list.page);
        // nothing more to load: the list no longer pulls up
        assertFalse(list.refreshLayout.autoLoadMore());
    }

    @Test
    public void aFilterThatMatchesNothingShowsTheEmptyList() {
        MallListActivity list = open("10");
        shows(list.recyclerView, MT2015, MT2012);
        Dialog filter = openFilter(list);
        // an option is a row of the panel's grid: the tap lands on its row
        tap((View) withText(filter.getWindow().getDecorView(), "五星陈年").getParent());
        tap(filter.findViewById(R.id.btnSure));
        settle(() -> itemCount(list.recyclerView) == 0);
        // The empty state is found by its text among the visible views.
        View empty = withText(list.getWindow().getDecorView(), "暂无商品");
        assertNotNull(empty);
    }
}
