/*
 * Covers the video post detail screen for post 14002 with a buyer logged in: playback, the
 * other-videos tab, commenting, the share popup's actions and saving the video file. Each test
 * opens the page and waits for its article. setUp deletes any v1.mp4 in AllUtils.DOWN_PATH, so
 * each download test starts with no saved file. download takes the FileDownloadService intent the
 * app started and runs onHandleIntent on it directly. It then idles the main looper so progress
 * posts reach the dialog.
 */
package com.dc.drink.ui.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dc.drink.AppTestSupport;
import com.dc.drink.picturebrowse.picutils.AllUtils;
import com.dc.drink.service.FileDownloadService;
import com.dc.drink.ui.fragment.VideoListFragment;
import com.dc.jiuchengjiu.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import backend.BackendServer;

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
public class TopicVideoDetailActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.freshStart();
        logInBuyer();
        // the download folder is fixed when first used in this sandbox, as on a device
        new File(AllUtils.DOWN_PATH, "v1.mp4").delete();
    }

    /** Video post 14002, opened as a feed card opens it. */
    private TopicVideoDetailActivity open() {
        TopicVideoDetailActivity page = start(TopicVideoDetailActivity.class,
                TopicVideoDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "14002"));
        settle(() -> page.article != null);
        return page;
    }

    @Test
    public void playsTheVideoWithItsCommentsAndTheOtherVideos() {
        TopicVideoDetailActivity page = open();
        assertEquals("开箱：一箱老窖", page.tvTitle.getText().toString());
        // The fan and video counts come from the loaded article, joined by three spaces.
        assertEquals("1粉丝   1视频", page.tvFansNum.getText().toString());
        assertEquals("开箱 · 老窖", page.tvVideoInfo.getText().toString());
        assertEquals("其它视频", page.pagerAdapter.getPageTitle(1));

        String url = server.url() + "oss/community/v1.mp4";
        // ShadowMediaPlayer prepares only sources it has been told about, so the video url is
        // registered with a 5000 ms duration before play is pressed.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // Tapping the player's fourth child view starts playback.
        tap(page.videoPlayer.getChildAt(3));
        settle(() -> page.videoPlayer.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING);
        assertEquals(page.videoPlayer, GSYVideoManager.playing());

        // Moving to the second page shows the other-videos fragment, which fetches its single
        // item.
        page.viewPager.setCurrentItem(1);
        VideoListFragment others = (VideoListFragment) page.fragments.get(1);
        settle(() -> others.items.size() == 1);
        assertEquals("窖藏参观", text(row(others.recyclerView, 0), R.id.tvTitle));

        // the comment bar opens the comment tab's input
        tap(page.layoutComment);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input_message)).setText("拍得好");
        tap(input.findViewById(R.id.confirm_btn));
        // The comment lands in the comment tab's fragment and is stored under cl_id 14002.
        settle(() -> page.commentFragment.comments.size() == 1);
        assertEquals("拍得好", records(server, "post_comments", "cl_id", "14002").get(0).get("content").getAsString());
    }

    @Test
    public void copiesThePostsLinkReportsItAndBlocksItsAuthor() {
        TopicVideoDetailActivity page = open();
        tap(page.btnShare);
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(share.getContentView().findViewById(R.id.ly_copy_link));
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the server's community share path for the post.
        assertEquals(server.url() + "community/share/14002", clipboard.getText().toString());

        tap(page.btnShare);
        share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(share.getContentView().findViewById(R.id.ly_jubao));
        // Reporting and blocking each ask for confirmation in a dialog before they are sent.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        settle(() -> "举报成功".equals(toastText()));
        assertEquals(1, records(server, "reports", "cl_id", "14002").size());

        tap(page.btnShare);
        share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(share.getContentView().findViewById(R.id.ly_lahei));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        settle(() -> "拉黑成功".equals(toastText()));
        // Blocking stores a black_users record for user 1 whose blocked id is 14002.
        assertEquals("14002", records(server, "black_users", "userId", "1").get(0).get("black_userid").getAsString());
    }

    /** The download button's dialog, with the service the app starts run on its intent. */
    private Dialog download(TopicVideoDetailActivity page) {
        Application app = RuntimeEnvironment.getApplication();
        // storage as the user allows it; the app's own broadcast permission as installing grants it
        shadowOf(app).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE", "com.dc.jiuchengjiu.permissions.MY_BROADCAST");
        tap(page.btnDownload);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Robolectric only records started services, so the intent is taken and the service is
        // built and run here on the test thread.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(FileDownloadService.class.getName(), service.getComponent().getClassName());
        FileDownloadService s = Robolectric.buildService(FileDownloadService.class, service).create().get();
        s.onHandleIntent(service);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void savesThePostsVideoAndReportsItsProgress() {
        TopicVideoDetailActivity page = open();
        Dialog dialog = download(page);
        File saved = new File(AllUtils.DOWN_PATH, "v1.mp4");
        assertTrue(saved.exists());
        // The file holds 4120 bytes; 4120 / 1024 is about 4.02, shown as 4.0KB.
        assertEquals(4120, saved.length());
        assertEquals("正在保存：100%", ((TextView) dialog.findViewById(R.id.tvProgress)).getText().toString());
        assertEquals("文件大小：4.0KB", ((TextView) dialog.findViewById(R.id.tvTotal)).getText().toString());
    }

    @Test
    public void downloadingAVideoAlreadySavedSaysSoAndCloses() {
        TopicVideoDetailActivity page = open();
        download(page);
        // The second download finds v1.mp4 already saved, so it shows a toast and closes its
        // dialog.
        Dialog again = download(page);
        assertEquals("文件已存在", toastText());
        assertTrue(!again.isShowing());
    }
}
