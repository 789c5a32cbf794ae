/*
 * Tests the seller's goods tabs of MySellOrderActivity, with seller 11001 logged in and a backend
 * started by AppTestSupport.freshStart. open starts the screen on a tab, keeps that tab's fragment
 * in page, and waits until its list has rows. Tests compare row titles in order, tap row buttons
 * and dialogs, and read the sell_goods records through sellGoods. The title constants are the
 * seeded goods that several tests expect to see.
 */
package com.dc.drink.ui.fragment;

import android.view.View;

import com.dc.drink.AppTestSupport;
import com.dc.drink.SellSupport;
import com.dc.drink.ui.activity.MySellOrderActivity;
import com.dc.drink.ui.activity.TransactionDetailActivity;
import com.dc.drink.ui.activity.VaultActivity;
import com.dc.jiuchengjiu.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.api.ApiRequests;
import backend.BackendServer;

import static com.dc.drink.LoginSupport.dialogTexts;
import static com.dc.drink.LoginSupport.nextStarted;
import static com.dc.drink.LoginSupport.tap;
import static com.dc.drink.MallSupport.itemCount;
import static com.dc.drink.MallSupport.names;
import static com.dc.drink.MallSupport.pullUp;
import static com.dc.drink.MallSupport.settle;
import static com.dc.drink.MallSupport.shows;
import static com.dc.drink.SellSupport.sellGoods;
import static com.dc.drink.ShopSupport.awaitText;
import static com.dc.drink.ShopSupport.row;
import static com.dc.drink.ShopSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The seller's goods by tab, as the mine page's "sell" entries open them (seller 11001: one item in each state). */
@RunWith(RobolectricTestRunner.class)
public class OrderSellFragmentTest {
    /**
     * Titles of seeded goods that appear on more than one tab.
     */
    private static final String Y2013 = "茅台飞天 2013年 53度 500ml", Y2017 = "茅台飞天 2017年 53度 500ml", WANGZI = "茅台王子酒 53度 500ml",
            FENJIU = "汾酒 青花30 53度 500ml", Y2016 = "茅台飞天 2016年 53度 500ml";
    private BackendServer server;
    /**
     * Each open replaces this field, so later assertions refer to the tab opened last.
     */
    private OrderSellFragment page;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.freshStart();
        SellSupport.logInSeller();
    }

    private void open(int tab) {
        MySellOrderActivity screen = start(MySellOrderActivity.class, MySellOrderActivity.startIntent(RuntimeEnvironment.getApplication(), tab));
        page = (OrderSellFragment) screen.fragments.get(tab);
        // Waits until the list has at least one row, so open only suits tabs that have goods.
        settle(() -> page.recyclerView != null && page.recyclerView.getAdapter() != null && itemCount(page.recyclerView) > 0);
    }

    @Test
    public void theTabsShowTheGoodsOfTheirStatesNewestFirst() {
        open(0);
        // Tab 0 lists all eight seeded goods, the newest first.
        shows(page.recyclerView, Y2013, Y2017, WANGZI, FENJIU, "五粮液 第八代 52度 500ml", "茅台飞天 2014年 53度 500ml", Y2016, "茅台飞天 2015年 53度 500ml");
        open(2);
        shows(page.recyclerView, Y2017, Y2016);
        // Row 1 of tab 2 is the 2016 goods, which is on sale; row 0 is 11007, the 2017 goods, as
        // the cancel test shows.
        View onSale = row(page.recyclerView, 1);
        assertEquals("在售中", ((android.widget.TextView) onSale.findViewById(R.id.tvTopRight)).getText().toString());
        assertEquals(View.VISIBLE, onSale.findViewById(R.id.btnTJ).getVisibility());
        assertEquals("3丨120丨8丨2", ((android.widget.TextView) onSale.findViewById(R.id.tvNumber)).getText().toString());
    }

    @Test
    public void cancellingTheRecycledGoodsWarnsOfThePenaltyAndTakesThemOff() {
        open(2);
        tap(row(page.recyclerView, 0).findViewById(R.id.btnCancelOrder));
        assertTrue(dialogTexts().contains("无特殊原因取消订单，将扣除20元作为您的违约金，请慎重考虑！"));
        // This dialog's confirm button is btnSure, not btn_sure as in the delete dialog.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnSure));
        shows(page.recyclerView, Y2016);
        // The cancelled goods leave tab 2 and their id_status becomes "20".
        assertEquals("20", sellGoods(server, "11007").get("id_status").getAsString());
    }

    @Test
    public void deletingTakenOffGoodsAfterTheQuestion() {
        open(4);
        shows(page.recyclerView, Y2013, WANGZI, FENJIU);
        // Row 1 of tab 4 is 11006, the WANGZI goods.
        tap(row(page.recyclerView, 1).findViewById(R.id.btnDelete));
        assertTrue(dialogTexts().contains("确认删除吗？"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        shows(page.recyclerView, Y2013, FENJIU);
        assertNull(sellGoods(server, "11006"));
    }

    @Test
    public void theRecipientOfTheRecycledGoods() {
        open(2);
        tap(row(page.recyclerView, 0).findViewById(R.id.btnRecInfo));
        assertTrue(dialogTexts().containsAll(List.of("周师傅", "13812000001")));
    }

    @Test
    public void goodsSoldToThePlatformOpenTheirPayoutDetail() {
        AppTestSupport.Reply sold = new AppTestSupport.Reply();
        // Asking for 11002's check report first is what places it among the sold goods on tab 3,
        // as row 1, ahead of the seeded sold goods in row 0.
        ApiRequests.getGoodsCheckReport("11002", sold);
        sold.await();
        open(3);
        tap(row(page.recyclerView, 1).findViewById(R.id.btnSeeMoney));
        // The payout page is started by hand from the intent the row tap produced.
        TransactionDetailActivity detail = start(TransactionDetailActivity.class, nextStarted(page.getActivity()));
        awaitText(detail.tvAmount, "+¥2384.00");
        assertEquals(Y2016, detail.tvName.getText().toString());
        tap(detail.findViewById(R.id.layoutBottom));
        assertEquals(VaultActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
        // the seed's sold goods too
        tap(row(page.recyclerView, 0).findViewById(R.id.btnSeeMoney));
        awaitText(start(TransactionDetailActivity.class, nextStarted(page.getActivity())).tvAmount, "+¥2660.00");
    }

    @Test
    public void soldGoodsCanNotBeCancelled() {
        open(3);
        assertEquals(View.GONE, row(page.recyclerView, 0).findViewById(R.id.btnCancelOrder).getVisibility());
        AppTestSupport.Reply reply = new AppTestSupport.Reply();
        // The cancel request is sent directly, because the button is hidden; the server refuses it
        // and 11003 keeps id_status "10".
        ApiRequests.rejectSellerGoods("11003", "", reply);
        assertEquals("该藏品当前不能取消", reply.await().error.message);
        assertEquals("10", sellGoods(server, "11003").get("id_status").getAsString());
    }

    @Test
    public void theListPagesByTenToTheEnd() {
        synchronized (server.store()) {
            JsonObject model = server.store().find("sell_goods", "id", "11006");
            // Twelve copies of 11006 give 8 + 12 = 20 goods. With pages of 10, the first load
            // shows 10, one pull shows 20, and a second pull adds nothing.
            for (int i = 0; i < 12; i++) server.store().add("sell_goods", model.deepCopy());
        }
        open(0);
        assertEquals(10, itemCount(page.recyclerView));
        pullUp(page.refreshLayout);
        assertEquals(20, itemCount(page.recyclerView));
        pullUp(page.refreshLayout);
        assertEquals(20, itemCount(page.recyclerView));
        assertEquals("茅台飞天 2015年 53度 500ml", names(page.recyclerView).get(19));
        // back on the tab the list reloads its first page, and the rest loads again
        MySellOrderActivity screen = (MySellOrderActivity) page.getActivity();
        // Leaving the tab and coming back reloads only the first page, 10 rows, and one pull
        // brings it back to 20.
        screen.mViewPager.setCurrentItem(1);
        screen.mViewPager.setCurrentItem(0);
        settle(() -> itemCount(page.recyclerView) == 10);
        pullUp(page.refreshLayout);
        assertEquals(20, itemCount(page.recyclerView));
    }
}
