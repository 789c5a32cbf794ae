/*
 * Checks the community screens of a logged-in buyer, user 1, against a fresh seeded backend: a
 * user's profile with its tabs and follow button, recommended users, a topic's zone, the topic
 * ranking and the article list. Screens load asynchronously, so each test waits with settle on a
 * condition over the loaded data before asserting. Follows are proved both on the screen and in
 * the backend's store, and taps on rows are checked by the intent they start.
 */
package com.dc.drink.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dc.drink.AppTestSupport;
import com.dc.drink.base.model.EventMsg;
import com.dc.drink.model.TopicZan;
import com.dc.drink.ui.fragment.ExchangeRecommendFragment;
import com.dc.jiuchengjiu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

import static com.dc.drink.CommunitySupport.count;
import static com.dc.drink.CommunitySupport.follows;
import static com.dc.drink.CommunitySupport.list;
import static com.dc.drink.LoginSupport.nextStarted;
import static com.dc.drink.LoginSupport.tap;
import static com.dc.drink.MallSupport.settle;
import static com.dc.drink.ShopSupport.logInBuyer;
import static com.dc.drink.ShopSupport.row;
import static com.dc.drink.ShopSupport.start;
import static com.dc.drink.ShopSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommunityScreensTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.freshStart();
        logInBuyer();
    }

    /**
     * Keeps the screen's own type, so tests reach its fields without casts.
     */
    private static <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        return start(type, intent);
    }

    @Test
    public void showsAUsersProfileWithArticleAndVideoTabsAndFollowsThem() {
        UserInfoTopicActivity page = open(UserInfoTopicActivity.class,
                UserInfoTopicActivity.createIntent(RuntimeEnvironment.getApplication(), "14002"));
        // The pager adapter is set only once the profile has loaded, so its presence marks the
        // data as ready.
        settle(() -> page.pagerAdapter != null);
        assertEquals("老酒鬼", page.nicknameView.getText().toString());
        // Two posts in all, shown on the tabs below as one article and one video.
        assertEquals("2", page.topicNumView.getText().toString());
        assertEquals("1", page.fansNumView.getText().toString());
        assertEquals("文章(1)", page.pagerAdapter.getPageTitle(0));
        assertEquals("视频(1)", page.pagerAdapter.getPageTitle(1));
        // The first page of the pager is the article tab.
        ExchangeRecommendFragment articles = (ExchangeRecommendFragment) page.fragments.get(0);
        settle(() -> articles.adapter != null && articles.adapter.getData().size() == 1);
        assertEquals("周末酒局", articles.adapter.getData().get(0).getTitle());

        assertEquals("+关注", page.favButton.getText().toString());
        tap(page.favButton);
        settle(() -> "已关注".equals(page.favButton.getText().toString()));
        // The follow is stored as user 1 following user 14002, not only shown on the button.
        assertTrue(follows(server, "1", "14002"));
    }

    @Test
    public void myOwnProfileOffersNoFollowButton() {
        UserInfoTopicActivity page = open(UserInfoTopicActivity.class,
                UserInfoTopicActivity.createIntent(RuntimeEnvironment.getApplication(), "1"));
        settle(() -> page.userInfo != null);
        assertEquals(View.GONE, page.favButton.getVisibility());
    }

    @Test
    public void listsRecommendedUsersAndFollowsOne() {
        FavRecommendActivity page = open(FavRecommendActivity.class, new Intent(RuntimeEnvironment.getApplication(), FavRecommendActivity.class));
        // Three users are listed, though the seed also has the buyer, who is left out.
        settle(() -> page.userList.size() == 3);
        // the most followed first; I am not among them
        assertEquals("酒窖小李", text(row(page.recyclerView, 0), R.id.tvName));
        View second = row(page.recyclerView, 1);
        assertEquals("老酒鬼", text(second, R.id.tvName));
        tap(second.findViewById(R.id.btnFav));
        // The follow also updates the list's own model for that row, where is_follow becomes 1.
        settle(() -> page.userList.get(1).getIs_follow() == 1);
        assertTrue(follows(server, "1", "14002"));
        tap(row(page.recyclerView, 2));
        // A row opens that user's profile, with the id passed under the activity_id extra.
        assertEquals("14003", nextStarted(page).getStringExtra("activity_id"));
    }

    @Test
    public void showsTheZoneOfATopicAndOpensItsPosts() {
        BBSZoneActivity zone = open(BBSZoneActivity.class,
                BBSZoneActivity.newIntent(RuntimeEnvironment.getApplication(), "论坛专区", "14003"));
        // The post list has no field on the screen, so it is found by id in the window's views.
        RecyclerView posts = list(zone.getWindow().getDecorView(), R.id.recyclerView);
        settle(() -> count(posts) == 2);
        assertEquals("窖藏参观", text(row(posts, 0), R.id.tvTitle));
        // Posts of the zone come newest first: 窖藏参观 before 周末酒局.
        assertEquals("周末酒局", text(row(posts, 1), R.id.tvTitle));
        tap(row(posts, 1));
        Intent detail = nextStarted(zone);
        assertEquals(TopicImageDetailActivity.class.getName(), detail.getComponent().getClassName());
        // A post opens its image detail screen with its id under activity_id.
        assertEquals("14005", detail.getStringExtra("activity_id"));
    }

    @Test
    public void aLikeForAZoneWithNoPostsChangesNothing() {
        BBSZoneActivity zone = open(BBSZoneActivity.class,
                BBSZoneActivity.newIntent(RuntimeEnvironment.getApplication(), "论坛专区", "99999"));
        RecyclerView posts = list(zone.getWindow().getDecorView(), R.id.recyclerView);
        settle(() -> count(posts) == 1);
        TopicZan zan = new TopicZan();
        zan.setId("14005");
        zan.setZan(true);
        // A like for post 14005 at position 0, as another screen would announce it.
        zan.setPosition(0);
        // the empty view is the only row: the like from another screen must not reach into the posts
        zone.receiveEvent(new EventMsg<>(EventMsg.CODE_REFRESH_TOPIC_ZAN_STATUS, zan));
        // The empty view is still the one row, so the event was ignored.
        assertEquals(1, count(posts));
    }

    @Test
    public void ranksTheTopicsByPostsAndOpensAZone() {
        // An empty argument opens the ranking without a preselected topic.
        TopicHotRankActivity rank = open(TopicHotRankActivity.class, TopicHotRankActivity.newIntent(RuntimeEnvironment.getApplication(), ""));
        settle(() -> rank.topics.size() == 5);
        assertEquals("酒局分享", rank.topics.get(0).getTitle());
        tap(row(rank.recyclerView, 0));
        // The top topic's row opens its zone, 14003.
        assertEquals("14003", nextStarted(rank).getStringExtra("activity_id"));
    }

    @Test
    public void theArticleListShowsTheCommunitysPostsNewestFirst() {
        ActivityController<BBSWineActivity> screen = Robolectric.buildActivity(BBSWineActivity.class,
                BBSWineActivity.createIntent(RuntimeEnvironment.getApplication(), "酒友圈")).create().start().resume();
        BBSWineActivity page = screen.get();
        assertEquals("酒友圈", ((TextView) page.findViewById(R.id.tv_centre_text)).getText().toString());
        // the five seeded posts, with the hot topics row after the second
        settle(() -> page.articles.size() == 6);
        assertEquals("收了一瓶98年的飞天", page.articles.get(0).getTitle());
        assertEquals("窖藏参观", page.articles.get(4).getTitle());
        // The entry at index 2 is told by its type, 11, not by a title.
        assertEquals(11, page.articles.get(2).getArticleType());
        screen.pause().stop().destroy();
    }
}
