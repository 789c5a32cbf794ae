/*
 * Drives the community pages of a logged-in buyer against a fresh backend, each page hosted
 * through CommunitySupport.host. Covered are the home page's hot topics, types and publish menu,
 * the follow feed, the recommend feed with its hot-topic row, and the comment sheet. Navigation is
 * checked by reading the intent the host activity was last asked to start, not by running the next
 * screen. One test returns content URIs from the gallery and checks that the publish screen
 * receives file paths holding the same bytes.
 */
package com.dc.drink.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.dc.drink.AppTestSupport;
import com.dc.drink.ui.activity.BBSZoneActivity;
import com.dc.drink.ui.activity.FavRecommendActivity;
import com.dc.drink.ui.activity.PublishAskActivity;
import com.dc.drink.ui.activity.PublishTopicActivity;
import com.dc.drink.ui.activity.PublishVideoActivity;
import com.dc.drink.ui.activity.TopicHotRankActivity;
import com.dc.drink.ui.dialog.CommentDetailPop;
import com.dc.jiuchengjiu.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import app.home.pages.BbsFragment;
import backend.BackendServer;

import static com.dc.drink.CommunitySupport.count;
import static com.dc.drink.CommunitySupport.host;
import static com.dc.drink.CommunitySupport.records;
import static com.dc.drink.LoginSupport.nextStarted;
import static com.dc.drink.LoginSupport.tap;
import static com.dc.drink.MallSupport.settle;
import static com.dc.drink.ShopSupport.logInBuyer;
import static com.dc.drink.ShopSupport.row;
import static com.dc.drink.ShopSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommunityFeedsTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.freshStart();
        logInBuyer();
    }

    /**
     * The view's context is the hosting activity; returns the class name of the last intent it
     * started.
     */
    private static String started(View from) {
        return nextStarted((android.app.Activity) from.getContext()).getComponent().getClassName();
    }

    @Test
    public void theCommunityHomeShowsHotTopicsAndTypesAndOpensAZone() {
        BbsFragment home = host(BbsFragment.newInstance(""));
        // Waits for both the three topics and the two types before reading either list.
        settle(() -> home.topics.size() == 3 && home.types.size() == 2);
        // the topics with the most posts first
        assertEquals("酒局分享", home.topics.get(0).getTitle());
        assertEquals("新手入门", home.types.get(0).getTitle());
        assertEquals("推荐", home.pagerAdapter.getPageTitle(0));
        tap(row(home.topicRecycler, 0));
        Intent zone = nextStarted(home.getActivity());
        assertEquals(BBSZoneActivity.class.getName(), zone.getComponent().getClassName());
        // The zone screen receives the tapped topic's id as the activity_id extra.
        assertEquals("14003", zone.getStringExtra("activity_id"));
    }

    @Test
    public void thePublishButtonOffersTopicQuestionOrVideo() {
        BbsFragment home = host(BbsFragment.newInstance(""));
        // Publish opens a choice dialog; the ask choice starts the question screen.
        tap(home.publishImage);
        Dialog choice = ShadowDialog.getLatestDialog();
        tap(choice.findViewById(R.id.ivAsk));
        assertEquals(PublishAskActivity.class.getName(), started(home.publishImage));
    }

    @Test
    public void aPhotoOrVideoTheGalleryHandsBackAsContentReachesThePublishPageAsAFile() throws Exception {
        // Permissions are granted before the page opens; the choice taps below launch the media
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.MANAGE_EXTERNAL_STORAGE");
        BbsFragment home = host(BbsFragment.newInstance(""));
        Activity activity = home.getActivity();
        String[] picked = new String[2];
        int[] choices = {R.id.ivTopic, R.id.ivVideo};
        for (int i = 0; i < 2; i++) {
            // a gallery that gives no file path, only the content address
            Uri content = Uri.parse("content://media/external/images/media/" + (80 + i));
            // The content resolver serves "picked 0" or "picked 1" as the bytes behind that URI.
            shadowOf(activity.getContentResolver()).registerInputStream(content, new ByteArrayInputStream(("picked " + i).getBytes()));
            LocalMedia media = new LocalMedia();
            media.setPath(content.toString());
            // Resetting the click time keeps the second round's publish tap from being taken as a
            // repeated quick click.
            ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
            tap(home.publishImage);
            tap(ShadowDialog.getLatestDialog().findViewById(choices[i]));
            // Delivers the picker's result as if the picker had returned, with the one media item
            // wrapped by putIntentResult.
            shadowOf(activity).receiveResult(nextStarted(activity), Activity.RESULT_OK,
                    PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(media))));
            Intent publish = nextStarted(activity);
            // The topic screen gets a photo list and reads its first path; the video screen gets a
            // single path string.
            picked[i] = i == 0 ? publish.getStringArrayListExtra(PublishTopicActivity.EXTRA_PHOTO_LIST).get(0)
                    : publish.getStringExtra(PublishVideoActivity.VIDEO_LIST_KEY);
        }
        // Reading the files back proves the content bytes were copied to real files.
        assertEquals("picked 0", new String(Files.readAllBytes(new File(picked[0]).toPath())));
        assertEquals("picked 1", new String(Files.readAllBytes(new File(picked[1]).toPath())));
    }

    @Test
    public void theFollowFeedShowsMyUsersAndTheirPostsAndAddsMore() {
        ExchangeFavFragment feed = host(ExchangeFavFragment.newInstance("关注"));
        settle(() -> feed.articleList.size() == 2 && feed.userList.size() == 2);
        assertEquals("酒窖小李", text(row(feed.recyclerViewUser, 0), R.id.tvName));
        assertEquals("收了一瓶98年的飞天", text(row(feed.recyclerView, 0), R.id.tvTitle));
        assertEquals("窖藏参观", text(row(feed.recyclerView, 1), R.id.tvTitle));
        // Row 1's add button leads to the recommended-users screen.
        tap(row(feed.recyclerViewUser, 1).findViewById(R.id.layoutAdd));
        assertEquals(FavRecommendActivity.class.getName(), started(feed.recyclerView));
    }

    @Test
    public void theRecommendFeedMixesPostsWithTheHotTopicRow() {
        ExchangeRecommendFragment feed = host(ExchangeRecommendFragment.newInstance(""));
        // The adapter stays null until data arrives, so the wait checks for null before counting
        // its six items.
        settle(() -> feed.adapter != null && feed.adapter.getData().size() == 6);
        // Item 2 has article type 11, the hot-topic row mixed in among the posts.
        assertEquals(11, feed.adapter.getData().get(2).getArticleType());
        RecyclerView list = feed.getView().findViewById(R.id.recyclerView);
        View topics = row(list, 2);
        tap(topics.findViewById(R.id.tvMore));
        assertEquals(TopicHotRankActivity.class.getName(), started(list));
        // The topic row holds its own nested list of topic chips; chip 1 starts a screen with
        // activity_id 14001.
        RecyclerView chips = topics.findViewById(R.id.recyclerView);
        tap(row(chips, 1));
        assertEquals("14001", nextStarted(feed.getActivity()).getStringExtra("activity_id"));
    }

    @Test
    public void aCardsCommentButtonOpensTheCommentSheetThatAddsOne() {
        ExchangeFavFragment feed = host(ExchangeFavFragment.newInstance("关注"));
        settle(() -> feed.articleList.size() == 2);
        tap(row(feed.recyclerView, 0).findViewById(R.id.tvComment));
        CommentDetailPop sheet = (CommentDetailPop) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        settle(() -> sheet.comments.size() == 2);
        // The title counts three comments while only two are loaded, so it follows a total rather
        // than the list size. After one is added it reads four.
        assertEquals("共3条评论", sheet.tvTitle.getText().toString());
        tap(sheet.rlInputdlgView);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input_message)).setText("眼力不错");
        tap(input.findViewById(R.id.confirm_btn));
        settle(() -> sheet.comments.size() == 3);
        assertEquals("共4条评论", sheet.tvTitle.getText().toString());
        // Exactly one comment record with the typed text was stored.
        assertEquals(1, records(server, "post_comments", "content", "眼力不错").size());
    }
}
