/*
 * Covers the image post detail screen for post 14001 with a buyer logged in. It checks the post
 * and its comments, likes on the post and on a comment, following the author, commenting and
 * replying, and deleting the buyer's own comment. Each test opens the page through open, which
 * waits until two top-level comments have loaded. Results are confirmed on screen and in the
 * backend store via records. typeComment waits out the screen's 200 ms dialog reset before each
 * use, so one test can call it more than once.
 */
package com.dc.drink.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dc.drink.AppTestSupport;
import com.dc.jiuchengjiu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import com.google.gson.JsonObject;

import java.time.Duration;

import static com.dc.drink.CommunitySupport.count;
import static com.dc.drink.CommunitySupport.follows;
import static com.dc.drink.CommunitySupport.records;
import static com.dc.drink.LoginSupport.tap;
import static com.dc.drink.MallSupport.settle;
import static com.dc.drink.ShopSupport.logInBuyer;
import static com.dc.drink.ShopSupport.row;
import static com.dc.drink.ShopSupport.start;
import static com.dc.drink.ShopSupport.text;
import static com.dc.drink.ShopSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TopicImageDetailActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.freshStart();
        logInBuyer();
    }

    /** Post 14001 (two pictures, two comments), opened as a feed card opens it. */
    private TopicImageDetailActivity open() {
        TopicImageDetailActivity page = start(TopicImageDetailActivity.class,
                TopicImageDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "14001"));
        settle(() -> rows(page, R.id.recyclerComment) == 2);
        return page;
    }

    private static RecyclerView list(Activity page, int id) {
        return page.findViewById(id);
    }

    private static int rows(Activity page, int id) {
        return count(list(page, id));
    }

    /**
     * Reads a TextView's text under a root view; the cast fails if the id names another kind of
     * view.
     */
    private static String shown(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePostItsCommentsAndRelatedPosts() {
        TopicImageDetailActivity page = open();
        assertEquals("收了一瓶98年的飞天", shown(page.getWindow().getDecorView(), R.id.tvTitle));
        assertEquals("酒窖小李", shown(page.getWindow().getDecorView(), R.id.tvName));
        assertEquals("2人赞了Ta", shown(page.getWindow().getDecorView(), R.id.tvZanNum));
        // The count of 3 covers the two top-level comments plus the older one's reply.
        assertEquals("评论3", shown(page.getWindow().getDecorView(), R.id.tvTitleComment));
        // the newest comment first; the older one with its reply
        assertEquals("恭喜入手", text(row(list(page, R.id.recyclerComment), 0), R.id.tvContent));
        assertEquals("看瓶盖像真的", text(row(list(page, R.id.recyclerComment), 1), R.id.tvContent));
        // Related posts load on their own, so they are waited for separately.
        settle(() -> rows(page, R.id.recyclerRecommend) == 1);
        assertEquals("周末酒局", text(row(list(page, R.id.recyclerRecommend), 0), R.id.tvTitle));
    }

    @Test
    public void likingAndUnlikingThePostIsStoredAndCounted() {
        TopicImageDetailActivity page = open();
        View zan = page.findViewById(R.id.layoutBottomZan);
        tap(zan);
        // A like raises the count from 2 to 3, selects ivZan and adds a post_likes record; a
        // second tap takes both back.
        settle(() -> "3".equals(shown(page.getWindow().getDecorView(), R.id.tvBottomZanNum)));
        assertTrue(page.findViewById(R.id.ivZan).isSelected());
        assertEquals(3, records(server, "post_likes", "cl_id", "14001").size());
        tap(zan);
        settle(() -> "2".equals(shown(page.getWindow().getDecorView(), R.id.tvBottomZanNum)));
        assertEquals(2, records(server, "post_likes", "cl_id", "14001").size());
    }

    @Test
    public void followsTheAuthor() {
        TopicImageDetailActivity page = open();
        TextView fav = page.findViewById(R.id.btnFav);
        // The buyer already follows the author, so the first tap unfollows and the second follows
        // again, which leaves the stored follow in place.
        assertEquals("已关注", fav.getText().toString());
        tap(fav);
        settle(() -> "+关注".equals(fav.getText().toString()));
        tap(fav);
        settle(() -> "已关注".equals(fav.getText().toString()));
        assertTrue(follows(server, "1", "14001"));
    }

    private Dialog typeComment(TopicImageDetailActivity page, View opener, String words) {
        // the screen resets its input dialog 200 ms after the dialog closes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        tap(opener);
        // The newest dialog is the one the tap just opened.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input_message)).setText(words);
        tap(input.findViewById(R.id.confirm_btn));
        return input;
    }

    @Test
    public void commentsOnThePostAndRepliesToAComment() {
        TopicImageDetailActivity page = open();
        typeComment(page, page.findViewById(R.id.layoutComment), "好酒");
        // The new comment goes to the top, so the list now holds three rows.
        settle(() -> rows(page, R.id.recyclerComment) == 3);
        assertEquals("好酒", text(row(list(page, R.id.recyclerComment), 0), R.id.tvContent));
        // a tap on a comment answers it
        typeComment(page, row(list(page, R.id.recyclerComment), 2).findViewById(R.id.tvContent), "同意");
        // The tapped row 2 is the older comment, pushed down by the new one. The reply is then
        // found by its content and carries rep_userid 14002.
        settle(() -> records(server, "post_comments", "c_id", "14001").size() == 2);
        assertEquals("14002", records(server, "post_comments", "content", "同意").get(0).get("rep_userid").getAsString());
    }

    @Test
    public void anEmptyCommentIsNotSent() {
        TopicImageDetailActivity page = open();
        Dialog input = typeComment(page, page.findViewById(R.id.layoutComment), "   ");
        // Blank text stops at a toast, keeps the dialog open and leaves the post's three stored
        // comments unchanged.
        assertEquals("请输入内容", toastText());
        assertTrue(input.isShowing());
        assertEquals(3, records(server, "post_comments", "cl_id", "14001").size());
    }

    @Test
    public void likesACommentExpandsItsRepliesAndDeletesMyOwn() {
        synchronized (server.store()) {
            // Four replies to comment 14001 are seeded under the store's lock before the page
            // loads. The createtime pattern forms a valid two-digit hour only for i up to 9.
            for (int i = 1; i <= 4; i++) {
                JsonObject reply = new JsonObject();
                reply.addProperty("cl_id", "14001");
                reply.addProperty("c_id", "14001");
                reply.addProperty("userId", "14003");
                reply.addProperty("content", "回复" + i);
                reply.addProperty("createtime", "2026-12-11 0" + i + ":00:00");
                server.store().add("post_comments", reply);
            }
        }
        TopicImageDetailActivity page = open();
        View others = row(list(page, R.id.recyclerComment), 1);
        // three of its five replies, and the row that shows the rest
        assertEquals(3, count((RecyclerView) others.findViewById(R.id.recyclerChild)));
        // Five replies minus the three shown leaves 2 behind the expand row.
        assertEquals("展开2条回复", text(others, R.id.tvMore));
        tap(others.findViewById(R.id.ly_more_comment));
        settle(() -> count((RecyclerView) row(list(page, R.id.recyclerComment), 1).findViewById(R.id.recyclerChild)) == 5);
        // The row is fetched again because the list rebinds after expanding, and the earlier view
        // may be stale.
        others = row(list(page, R.id.recyclerComment), 1);
        // another user's comment can't be deleted
        assertEquals(View.GONE, others.findViewById(R.id.tvDelete).getVisibility());
        // Liking the comment raises its count from 1 to 2 and leaves two comment_likes records.
        tap(others.findViewById(R.id.tvZan));
        settle(() -> "2".equals(text(row(list(page, R.id.recyclerComment), 1), R.id.tvZan)));
        assertEquals(2, records(server, "comment_likes", "comment_id", "14001").size());

        // Row 0 is the buyer's own comment, which offers a delete action. Deleting it leaves one
        // row and removes record 14003.
        View mine = row(list(page, R.id.recyclerComment), 0);
        tap(mine.findViewById(R.id.tvDelete));
        settle(() -> rows(page, R.id.recyclerComment) == 1);
        assertEquals("删除成功", toastText());
        assertTrue(records(server, "post_comments", "id", "14003").isEmpty());
    }
}
