/*
 * Checks the buyer's follow list page. It shows the followed user with a fan count and a followed
 * button; tapping that button unfollows, so the backend no longer records the follow; tapping the
 * row opens the user's page.
 */
package com.dc.drink.ui.fragment;

import android.view.View;

import com.dc.drink.AppTestSupport;
import com.dc.drink.ui.activity.UserInfoTopicActivity;
import com.dc.jiuchengjiu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

import static com.dc.drink.CommunitySupport.follows;
import static com.dc.drink.CommunitySupport.host;
import static com.dc.drink.LoginSupport.nextStarted;
import static com.dc.drink.LoginSupport.tap;
import static com.dc.drink.MallSupport.settle;
import static com.dc.drink.ShopSupport.logInBuyer;
import static com.dc.drink.ShopSupport.row;
import static com.dc.drink.ShopSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class FollowTopicFragmentTest {

    @Test
    public void listsTheUsersIFollowUnfollowsOneAndOpensTheirPage() throws Exception {
        BackendServer server = AppTestSupport.freshStart();
        logInBuyer();
        // the 2nd tab of my follows
        FollowTopicFragment page = host(FollowTopicFragment.newInstance("2"));
        // The buyer follows exactly one user here.
        settle(() -> page.userList.size() == 1);
        View user = row(page.recyclerView, 0);
        assertEquals("酒窖小李", text(user, R.id.tvName));
        assertEquals("粉丝：1", text(user, R.id.tvFansNum));
        assertEquals("已关注", text(user, R.id.btnFav));

        tap(user.findViewById(R.id.btnFav));
        // The row is read again on each poll, since the list may rebind it; the wait ends when the
        // button reads "+关注".
        settle(() -> "+关注".equals(text(row(page.recyclerView, 0), R.id.btnFav)));
        // The backend no longer holds a follow from user 1 to user 14001.
        assertFalse(follows(server, "1", "14001"));

        // The unfollowed user stays in the list, and tapping the row still opens the user page.
        tap(row(page.recyclerView, 0));
        assertEquals(UserInfoTopicActivity.class.getName(), nextStarted(page.getActivity()).getComponent().getClassName());
    }
}
