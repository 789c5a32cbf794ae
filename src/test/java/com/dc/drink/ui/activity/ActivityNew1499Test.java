package com.dc.drink.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dc.drink.AppTestSupport;
import com.dc.drink.ui.fragment.Net1499Fragment;
import com.dc.drink.ui.fragment.NetXx1499Fragment;
import com.dc.jiuchengjiu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.dialog2.SubscribeSuccessDialog;
import app.home.pages.BuyChannelFragment;
import backend.BackendServer;
import backend.Store;

import static com.dc.drink.LoginSupport.dialogTexts;
import static com.dc.drink.LoginSupport.nextStarted;
import static com.dc.drink.LoginSupport.tap;
import static com.dc.drink.MallSupport.settle;
import static com.dc.drink.MallSupport.withText;
import static com.dc.drink.ShopSupport.logInBuyer;
import static com.dc.drink.ShopSupport.row;
import static com.dc.drink.ShopSupport.start;
import static com.dc.drink.ShopSupport.text;
import static com.dc.drink.StartApp.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The 1499 channel: 京东 selling now, 天猫 selling later (booking times), two offline stores. */
@RunWith(RobolectricTestRunner.class)
public class ActivityNew1499Test {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.freshStart();
        logInBuyer();
    }

    /** The channel screen as the mall home's 1499 button opens it, its e-shop list loaded. */
    private ActivityNew1499 open() {
        ActivityNew1499 screen = start(ActivityNew1499.class, new Intent(RuntimeEnvironment.getApplication(), ActivityNew1499.class));
        Net1499Fragment online = (Net1499Fragment) channels(screen).fragments.get(0);
        // Waits until the list has its adapter and both seeded shops, so that rows can be laid out
        // and read.
        settle(() -> online.adapter != null && online.dataList.size() == 2);
        return screen;
    }

    private static BuyChannelFragment channels(ActivityNew1499 screen) {
        return (BuyChannelFragment) screen.fragments.get(0);
    }

    private static Net1499Fragment online(ActivityNew1499 screen) {
        return (Net1499Fragment) channels(screen).fragments.get(0);
    }

    /** The hours of the buyer's stored reminders of 天猫, one entry a record. */
    private List<Integer> reminders() {
        // Locks the store as ShopSupport does while reading it. The result is compared with
        // equals, so order and count matter: two records of 5 would not equal List.of(5).
        synchronized (server.store()) {
            return server.store().where("ofnn_reminds", r -> "6102".equals(Store.text(r, "shop_id")))
                    .stream().map(r -> r.get("hours").getAsInt()).toList();
        }
    }

    @Test
    public void listsTheEShopsWithTheirStateAndShowsTheGuideOnce() {
        ActivityNew1499 screen = open();
        // On the first visit the guide shows two layers in turn: a tap on the first shows the
        // second, and a tap on the second hides it.
        assertEquals(View.VISIBLE, screen.indexLayout1.getVisibility());
        tap(screen.indexLayout1);
        assertEquals(View.VISIBLE, screen.indexLayout2.getVisibility());
        tap(screen.indexLayout2);
        assertEquals(View.GONE, screen.indexLayout2.getVisibility());

        View selling = row(online(screen).recyclerView, 0);
        assertEquals("正在抢购中", text(selling, R.id.tvName));
        assertEquals(View.VISIBLE, selling.findViewById(R.id.btnQianggou).getVisibility());
        View later = row(online(screen).recyclerView, 1);
        // The booking-later row lists each booking time, joined by "，".
        assertEquals("预约：12月31日 09:00-21:00，01月01日 09:00-21:00", text(later, R.id.tvYYtime));
        assertEquals("预约抢购", text(later, R.id.btnYuyue));
        // a second visit shows no guide
        assertEquals(View.GONE, open().indexLayout1.getVisibility());
    }

    @Test
    public void theButtonsOpenTheShopsLinks() {
        ActivityNew1499 screen = open();
        tap(row(online(screen).recyclerView, 0).findViewById(R.id.btnQianggou));
        // Each button starts a web screen whose "url" extra ends with that shop's page, read from
        // the intent the screen started last.
        assertTrue(nextStarted(screen).getStringExtra("url").endsWith("pages/1499/jd-buy.html"));
        tap(row(online(screen).recyclerView, 1).findViewById(R.id.btnYuyue));
        assertTrue(nextStarted(screen).getStringExtra("url").endsWith("pages/1499/tmall-book.html"));
        tap(row(online(screen).recyclerView, 1).findViewById(R.id.tvGl));
        assertTrue(nextStarted(screen).getStringExtra("url").endsWith("pages/1499/tmall-guide.html"));
    }

    @Test
    public void aReminderIsStoredAndTheBookingTimesShow() {
        ActivityNew1499 screen = open();
        // Tapping layoutTime2 and then confirming must leave exactly one stored record of 5 hours
        // for 天猫 (shop 6102).
        tap(row(online(screen).recyclerView, 1).findViewById(R.id.btnTixing));
        assertTrue(dialogTexts().contains("开抢前5小时提醒"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.layoutTime2));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnSure));
        settle(() -> reminders().equals(List.of(5)));
        // Once the reminder is stored, the row redraws: the reminder button reads "已设置" and the
        // booking button changes its text.
        settle(() -> "已设置".equals(text(row(online(screen).recyclerView, 1), R.id.btnTixing)));
        assertEquals("等待抢购", text(row(online(screen).recyclerView, 1), R.id.btnYuyue));

        tap(row(online(screen).recyclerView, 1).findViewById(R.id.layoutBuyTime));
        assertTrue(dialogTexts().containsAll(List.of("12月31日 09:00-21:00", "01月01日 10:00", "01月02日 10:00")));
    }

    @Test
    public void aReminderSetTwiceKeepsTheLastTimeAndNoneCancelsIt() {
        ActivityNew1499 screen = open();
        // The reminder is set twice, first with layoutTime1 and then with layoutTime3. The wait
        // requires a single record of 3 hours and a row remind_time of 3, so the second setting
        // replaces the first rather than adding a record.
        for (int option : new int[]{R.id.layoutTime1, R.id.layoutTime3}) {
            tap(row(online(screen).recyclerView, 1).findViewById(R.id.btnTixing));
            tap(ShadowDialog.getLatestDialog().findViewById(option));
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnSure));
        }
        settle(() -> reminders().equals(List.of(3)) && online(screen).dataList.get(1).getRemind_time() == 3);
        // the set time is ticked; ticking it again leaves none, which cancels the reminder
        tap(row(online(screen).recyclerView, 1).findViewById(R.id.btnTixing));
        // The dialog reopens with the stored choice, 3 hours, already ticked.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.ivTime3).isSelected());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.layoutTime3));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnSure));
        // An empty list means the record was removed, and the button returns to "提醒".
        settle(() -> reminders().isEmpty());
        settle(() -> "提醒".equals(text(row(online(screen).recyclerView, 1), R.id.btnTixing)));
    }

    @Test
    public void theOfflineTabListsTheStoresAndOpensTheirGuide() {
        ActivityNew1499 screen = open();
        tap(channels(screen).offlineLayout);
        // The offline list sits at index 1 of the channel page and is loaded once its tab is
        // tapped.
        NetXx1499Fragment offline = (NetXx1499Fragment) channels(screen).fragments.get(1);
        settle(() -> offline.dataList.size() == 2);
        assertEquals("华润万家", text(row(offline.recyclerView, 0), R.id.tvName));
        tap(row(offline.recyclerView, 1));
        Intent web = nextStarted(screen);
        assertTrue(web.getStringExtra("url").endsWith("pages/1499/walmart-guide.html"));
        // Besides the guide's page, the web intent must carry "act_key_boolean_type" set to true.
        assertTrue(web.getBooleanExtra("act_key_boolean_type", false));
    }

    @Test
    public void theOlderScreenShowsBothTabsWithTheirLists() {
        // On the older screen the two lists are the screen's own fragments, and the tabs are found
        // by their text in magicIndicator.
        Activity1499 screen = start(Activity1499.class, new Intent(RuntimeEnvironment.getApplication(), Activity1499.class));
        Net1499Fragment online = (Net1499Fragment) screen.fragments.get(0);
        settle(() -> online.adapter != null && online.dataList.size() == 2);
        assertTrue(visibleTexts(screen.getWindow().getDecorView()).containsAll(List.of("电商渠道", "线下商超", "正在抢购中")));
        tap(withText(screen.magicIndicator, "线下商超"));
        NetXx1499Fragment offline = (NetXx1499Fragment) screen.fragments.get(1);
        // There is no assertion after this; the wait for two offline rows is the last check.
        settle(() -> offline.dataList.size() == 2);
    }

    @Test
    public void theSubscribeSuccessDialogShowsItsTextUntilItsButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A bare Activity hosts the dialog. setContent returns the dialog, and dialogTexts must
        // then give exactly its content and its button text, in that order.
        SubscribeSuccessDialog dialog = new SubscribeSuccessDialog(activity).setContent("预约成功");
        assertEquals(List.of("预约成功", "知道了"), dialogTexts());
        tap(dialog.confirmButton);
        assertFalse(dialog.isShowing());
    }
}
