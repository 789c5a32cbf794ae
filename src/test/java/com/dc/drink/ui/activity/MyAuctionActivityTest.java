/*
 * Tests the buyer's auction screens. MyAuctionActivity keeps its status tabs in a fragments list,
 * and the deposit screens are opened from its right text. The first test reads the four rows on
 * the all tab, taps pay on the won lot and switches to the lost tab. It then writes a paid payment
 * record into the backend store and sends event code 4387, after which the list shows the lot as
 * paid. The second test walks the deposit tabs and opens one deposit's record, checking its three
 * entries and that their times are in order.
 */
package com.dc.drink.ui.activity;

import android.content.Intent;
import android.view.View;

import com.dc.drink.AppTestSupport;
import com.dc.drink.LoginSupport;
import com.dc.drink.ShopSupport;
import com.dc.drink.base.model.EventMsg;
import com.dc.drink.ui.fragment.MyAuctionChildFragment;
import com.dc.drink.ui.fragment.MyDepositChildFragment;
import com.dc.drink.utils.EventBusUtil;
import com.dc.jiuchengjiu.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import backend.BackendServer;

import static com.dc.drink.LoginSupport.tap;
import static com.dc.drink.MallSupport.settle;
import static com.dc.drink.ShopSupport.row;
import static com.dc.drink.ShopSupport.start;
import static com.dc.drink.ShopSupport.startNext;
import static com.dc.drink.ShopSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyAuctionActivityTest {
    /**
     * Titles of the two lots the buyer took part in. Auction rows show them followed by the year
     * in full-width brackets.
     */
    private static final String WON = "飞天茅台 2012年 53度 375ml", LOST = "生肖茅台 羊年 2015年 53度 500ml";

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.freshStart();
        ShopSupport.logInBuyer();
    }

    @Test
    public void listsMyAuctionsByStatusPaysFromARowAndReloadsWhenPaid() {
        MyAuctionActivity mine = start(MyAuctionActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyAuctionActivity.class));
        MyAuctionChildFragment all = (MyAuctionChildFragment) mine.fragments.get(0);
        // histories is the fragment's loaded data. Waiting on its size makes sure the rows exist
        // before they are read.
        settle(() -> all.histories.size() == 4);
        // Row 0 is the won lot: unpaid, with a final price and a visible pay button.
        View won = row(all.recyclerView, 0);
        assertEquals(WON + "（2012年）", text(won, R.id.tvTitle));
        assertEquals("未支付", text(won, R.id.tvPriceStatus));
        assertEquals("成交价:¥2100.00", text(won, R.id.tvPriceFinish));
        assertEquals(View.VISIBLE, won.findViewById(R.id.btnPay).getVisibility());
        // Row 3 has its deposit paid and still offers a bid button.
        assertEquals("已支付", text(row(all.recyclerView, 3), R.id.tvBzjStatus));
        assertEquals(View.VISIBLE, row(all.recyclerView, 3).findViewById(R.id.btnBid).getVisibility());

        // Paying from the row starts the next screen with lot 7003 as its activity_id extra.
        tap(won.findViewById(R.id.btnPay));
        assertEquals("7003", LoginSupport.nextStarted(mine).getStringExtra("activity_id"));

        // Pager index 3 matches fragments index 3, the lost-lots tab, which holds two rows.
        mine.mViewPager.setCurrentItem(3);
        MyAuctionChildFragment lost = (MyAuctionChildFragment) mine.fragments.get(3);
        settle(() -> lost.histories.size() == 2);
        assertEquals(LOST + "（2015年）", text(row(lost.recyclerView, 0), R.id.tvTitle));

        // the billing service reports the lot paid: the app's payment event reloads the lists
        JsonObject paid = new JsonObject();
        // The record ties a paid payment to lot 7003 for user 1.
        paid.addProperty("order_id", "lot-7003");
        paid.addProperty("userId", "1");
        paid.addProperty("status", "paid");
        synchronized (server.store()) {
            server.store().list("payments").add(paid);
        }
        // Event code 4387 makes the all tab fetch again, and row 0 then reads 已支付.
        EventBusUtil.sendEvent(new EventMsg(4387));
        settle(() -> "已支付".equals(text(row(all.recyclerView, 0), R.id.tvPriceStatus)));
    }

    @Test
    public void listsMyDepositsByStatusAndShowsADepositsRecord() {
        MyAuctionActivity mine = start(MyAuctionActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyAuctionActivity.class));
        // The right text in the title bar opens MyDepositActivity.
        tap(mine.getRightText());
        MyDepositActivity deposits = startNext(mine, MyDepositActivity.class);
        MyDepositChildFragment all = (MyDepositChildFragment) deposits.fragments.get(0);
        // The all tab holds four deposits, with a 300.00 deposit paid at the top.
        settle(() -> all.deposits.size() == 4);
        assertEquals("缴纳成功", text(row(all.recyclerView, 0), R.id.tvStatus));
        assertEquals("¥300.00", text(row(all.recyclerView, 0), R.id.tvPrice));

        // Tab 2 holds the one deposit not yet returned, for the lost lot.
        deposits.mViewPager.setCurrentItem(2);
        MyDepositChildFragment toReturn = (MyDepositChildFragment) deposits.fragments.get(2);
        settle(() -> toReturn.deposits.size() == 1);
        assertEquals(LOST, text(row(toReturn.recyclerView, 0), R.id.tvTitle));
        assertEquals("未返还", text(row(toReturn.recyclerView, 0), R.id.tvStatus));

        // Tab 3 holds the one returned deposit. Tapping it opens its record.
        deposits.mViewPager.setCurrentItem(3);
        MyDepositChildFragment returned = (MyDepositChildFragment) deposits.fragments.get(3);
        settle(() -> returned.deposits.size() == 1);
        tap(row(returned.recyclerView, 0));
        DepositDetailActivity detail = startNext(deposits, DepositDetailActivity.class);
        // detail.items holds three entries: paid, lot ended and returned, in that order.
        settle(() -> detail.items.size() == 3);
        assertEquals("保证金金额：200.00元", detail.tvAmount.getText().toString());
        assertEquals("支付宝账号：138****0001", detail.tvAccount.getText().toString());
        assertEquals("已返还", text(row(detail.recyclerView, 2), R.id.tvStatus));
        assertEquals("支付宝", text(row(detail.recyclerView, 2), R.id.tvAccount));
        // end_at is stored in seconds, so it is multiplied by 1000 for Date. The minute-precision
        // format matches the row text.
        long lotEnd = ShopSupport.stored(server, "auction_goods", "id", "7005").get("end_at").getAsLong();
        String paid = text(row(detail.recyclerView, 0), R.id.tvTime), ended = text(row(detail.recyclerView, 1), R.id.tvTime);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(lotEnd * 1000)), ended);
        // These yyyy-MM-dd HH:mm strings sort the same way as the times they show, so string
        // comparison checks strict order: payment before end, and end before return.
        assertTrue(paid.compareTo(ended) < 0 && ended.compareTo(text(row(detail.recyclerView, 2), R.id.tvTime)) < 0);
    }
}
