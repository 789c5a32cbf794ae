/*
 * Runs Robolectric tests of the notice screens against a freshly started backend with the buyer
 * logged in. The first test builds MessageActivity through an ActivityController so it can pause
 * and resume it later. It checks the unread badge and the latest time, opens the notice list, and
 * confirms the badge is hidden after a resume. The second test seeds extra notices into the
 * backend store, pages the list by pulling up, and deletes the newest one with a long press and
 * its confirm dialog.
 */
package com.dc.drink.ui.activity;

import android.content.Intent;
import android.view.View;

import com.dc.drink.AppTestSupport;
import com.dc.drink.ShopSupport;
import com.dc.jiuchengjiu.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.Store;

import static com.dc.drink.LoginSupport.tap;
import static com.dc.drink.MallSupport.itemCount;
import static com.dc.drink.MallSupport.pullUp;
import static com.dc.drink.MallSupport.settle;
import static com.dc.drink.ShopSupport.row;
import static com.dc.drink.ShopSupport.startNext;
import static com.dc.drink.ShopSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    /**
     * Reset before every test; gives the tests direct access to the backend store for seeding and
     * checking data.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // The backend is restarted before the login, so every test starts from the same seeded
        // users and notices.
        server = AppTestSupport.freshStart();
        ShopSupport.logInBuyer();
    }

    @Test
    public void showsTheNoticesWithTheirUnreadCountAndOpensThem() {
        // Built with an explicit controller instead of the start helper, so the test can drive
        // pause and resume on this exact instance later.
        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class)).setup();
        MessageActivity messages = controller.get();
        // settle polls until the badge reads 2, because the unread count comes back from the
        // backend after the screen is set up.
        settle(() -> "2".equals(messages.ivMsgNum.getText().toString()));
        assertEquals(View.VISIBLE, messages.ivMsgNum.getVisibility());
        assertEquals("2024-05-03 09:00", messages.tvTime.getText().toString());

        tap(messages.layoutMsg);
        MessageInfoActivity info = startNext(messages, MessageInfoActivity.class);
        // The buyer's seeded notice list holds three notices.
        settle(() -> itemCount(info.recyclerView) == 3);
        // The screen reloads on resume, and once the notices have been opened the badge turns
        // GONE.
        controller.pause().resume();
        settle(() -> messages.ivMsgNum.getVisibility() == View.GONE);
    }

    @Test
    public void pagesTheNoticesNewestFirstAndDeletesOneOnALongPress() {
        // Ten copies of notice 13002 are added, titled 1 to 10. With the three seeded notices that
        // makes 13, more than the first page of 10 shows.
        synchronized (server.store()) {
            for (int i = 1; i <= 10; i++) {
                // deepCopy gives each added row its own JsonObject, so setting the title changes
                // only that copy.
                JsonObject m = server.store().find("messages", "id", "13002").deepCopy();
                m.addProperty("title", "通知 " + i);
                server.store().add("messages", m);
            }
        }
        MessageInfoActivity info = ShopSupport.start(MessageInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageInfoActivity.class));
        settle(() -> itemCount(info.recyclerView) == 10);
        // The last copy added heads the list, so rows run newest first.
        assertEquals("通知 10", text(row(info.recyclerView, 0), R.id.tvTitle));
        pullUp(info.refreshLayout);
        // Pulling up fetches the second page: 10 + 3 = 13 rows.
        settle(() -> itemCount(info.recyclerView) == 13);
        assertEquals("发货通知", text(row(info.recyclerView, 12), R.id.tvTitle));

        // A long press opens a confirm dialog, and btn_sure confirms the delete of row 0.
        row(info.recyclerView, 0).performLongClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        // After the delete, 12 notices remain. The first page again shows 10 rows, now headed by
        // 通知 9.
        settle(() -> itemCount(info.recyclerView) == 10 && "通知 9".equals(text(row(info.recyclerView, 0), R.id.tvTitle)));
        synchronized (server.store()) {
            assertNull(server.store().find("messages", "title", "通知 10"));
            // 12 of the 13 notices are left for user 1.
            assertEquals(12, server.store().where("messages", m -> "1".equals(Store.text(m, "userId"))).size());
        }
    }
}
