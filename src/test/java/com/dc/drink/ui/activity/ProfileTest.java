/*
 * Tests profile editing and the user pages for the logged-in buyer, user 1, checking each change
 * on screen and in the backend's users and follows rows. Helpers read a stored user field, open my
 * own page, pick a titled entry from the latest list dialog, and collect a view tree's
 * NumberPicker wheels for the birthday picker. The edit test goes from my page to AboutMeActivity,
 * feeds a gallery result holding a temp file, sets gender and birthday, saves, then checks the
 * store, the session's user and event 18, which my page reacts to. Other tests cover the intro
 * editor, the name editor's modes, following a seller, the fans and followings lists, and two
 * pages unfollowing the same seller.
 */
package com.dc.drink.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.dc.drink.AppTestSupport;
import com.dc.drink.MallSupport;
import com.dc.drink.ShopSupport;
import data.db.SessionProviderHolder;
import com.dc.drink.db.bean.UserEntity;
import com.dc.jiuchengjiu.R;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.common.OssConfig;
import app.common.UserSession;
import backend.BackendServer;
import backend.Store;

import static com.dc.drink.LoginSupport.nextStarted;
import static com.dc.drink.LoginSupport.tap;
import static com.dc.drink.MallSupport.itemCount;
import static com.dc.drink.MallSupport.settle;
import static com.dc.drink.ShopSupport.row;
import static com.dc.drink.ShopSupport.start;
import static com.dc.drink.ShopSupport.startNext;
import static com.dc.drink.ShopSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My profile and the user pages: editing it, a seller's page, fans and followings. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.freshStart();
        ShopSupport.logInBuyer();
    }

    /**
     * Returns one field of a stored user as text, read under the store's lock.
     */
    private String storedUser(String userId, String field) {
        synchronized (server.store()) {
            return Store.text(server.store().find("users", "userId", userId), field);
        }
    }

    /** My page, opened as the mine page's picture opens it (my own user id). */
    private UserInfoActivity myPage() {
        // User id 1 is the logged-in buyer, so this opens my own page rather than someone else's.
        UserInfoActivity mine = start(UserInfoActivity.class, UserInfoActivity.newIntent(RuntimeEnvironment.getApplication(), "1"));
        settle(() -> "老王".equals(mine.tvNickname.getText().toString()));
        return mine;
    }

    /** Picks the item of the list dialog shown last. */
    private static void pick(String item) {
        // The entries are DailogItem objects, matched by title. An entry that is not there throws
        // AssertionError, so a changed label fails the test.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.listView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(((com.dc.drink.model.DailogItem) list.getAdapter().getItem(i)).getTitle())) {
                shadowOf(list).performItemClick(i);
                // The always-true condition only gives the work queued by the click a chance to
                // run before returning.
                MallSupport.settle(() -> true);
                return;
            }
        }
        throw new AssertionError("no " + item);
    }

    /**
     * Collects the pickers depth-first into the given list, so they come in layout order. The
     * birthday dialog yields year, month and day at indices 0, 1 and 2.
     */
    private static List<NumberPicker> wheels(View root, List<NumberPicker> into) {
        if (root instanceof NumberPicker) into.add((NumberPicker) root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) wheels(((ViewGroup) root).getChildAt(i), into);
        }
        return into;
    }

    @Test
    public void editsThePictureGenderAndBirthdayFromMyPage() throws Exception {
        // Granted first so the avatar pick goes ahead without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        UserInfoActivity mine = myPage();
        tap(mine.findViewById(R.id.btnEdit));
        AboutMeActivity me = startNext(mine, AboutMeActivity.class);

        tap(me.avatarLayout);
        // Choosing the album starts the gallery, whose intent is captured next so a result can be
        // returned to it.
        pick("从相册选择");
        Intent gallery = nextStarted(me);
        File picture = File.createTempFile("avatar", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setCutPath(picture.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>(List.of(media));
        // Returns the selection the way the gallery would, with the file as the cut path. The
        // screen then uploads it and sets pic to an address under OssConfig.ENDPOINT plus
        // user_pic/.
        shadowOf(me).receiveResult(gallery, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        settle(() -> me.currentUser.getPic() != null && me.currentUser.getPic().startsWith(OssConfig.ENDPOINT + "user_pic/"));

        tap(me.genderLayout);
        // Picking 女 shows it on screen and is saved as gender 1.
        pick("女");
        assertEquals("女", me.genderText.getText().toString());
        tap(me.birthdayLayout);
        List<NumberPicker> date = wheels(me.timePicker.getDialog().getWindow().getDecorView(), new ArrayList<>());
        date.get(0).setValue(1990);
        date.get(1).setValue(3);
        date.get(2).setValue(15);
        // The confirm button is found by its 确定 text. The birthday is then shown with dots:
        // 1990.03.15.
        tap(MallSupport.withText(me.timePicker.getDialog().getWindow().getDecorView(), "确定"));
        assertEquals("1990.03.15", me.birthdayText.getText().toString());

        me.nicknameEdit.setText("老王头");
        // Registered just before saving, so it catches the code the save sends.
        ShopSupport.Events events = new ShopSupport.Events();
        tap(me.rightText);
        settle(me::isFinishing);
        events.stop();
        // The uploaded picture address is what ends up stored for user 1.
        assertEquals(me.currentUser.getPic(), storedUser("1", "pic"));
        assertEquals("1", storedUser("1", "gender"));
        assertEquals("1990.03.15", storedUser("1", "birthday"));
        // Besides the backend, the session's stored user is updated too.
        UserEntity saved = SessionProviderHolder.getSessionProvider().getUser();
        assertEquals("1990.03.15", saved.getBirthday());
        assertTrue(events.codes.contains(18));
        // my page hears event 18 and shows what was saved
        settle(() -> "老王头".equals(mine.tvNickname.getText().toString()));
    }

    @Test
    public void editsTheIntro() {
        // Opened directly, not through my page.
        AboutMeActivity me = start(AboutMeActivity.class, new Intent(RuntimeEnvironment.getApplication(), AboutMeActivity.class));
        tap(me.introLayout);
        Intent edit = nextStarted(me);
        UserIntroActivity intro = start(UserIntroActivity.class, edit);
        assertEquals("收藏老酒二十年", intro.introEdit.getText().toString());
        intro.introEdit.setText("只收老酒");
        tap(intro.confirmButton);
        assertTrue(intro.isFinishing());
        // Hands the intro screen's result code and intent back to the waiting screen, as happens
        // when it returns.
        shadowOf(me).receiveResult(edit, shadowOf(intro).getResultCode(), shadowOf(intro).getResultIntent());
        assertEquals("只收老酒", me.introText.getText().toString());
        tap(me.rightText);
        settle(me::isFinishing);
        // Saving writes the intro as sign, both in the store and in the current session user.
        assertEquals("只收老酒", storedUser("1", "sign"));
        assertEquals("只收老酒", UserSession.getCurrentUser().getSign());
    }

    @Test
    public void editsAShopsNameOrAddressText() {
        // With empty text and TYPE_ADDRESS, the editor takes its title and hint from the address
        // mode.
        UserEditNameActivity edit = start(UserEditNameActivity.class, UserEditNameActivity.newIntent(
                RuntimeEnvironment.getApplication(), "", UserEditNameActivity.TYPE_ADDRESS));
        assertEquals("店铺地址", edit.centreText.getText().toString());
        assertEquals("请输入您的店铺地址", edit.nameEdit.getHint().toString());
    }

    @Test
    public void theEditFieldStartsWithThePassedText() {
        UserEditNameActivity edit = start(UserEditNameActivity.class, UserEditNameActivity.newIntent(
                RuntimeEnvironment.getApplication(), "老酒坊", UserEditNameActivity.TYPE_NAME));
        assertEquals("老酒坊", edit.nameEdit.getText().toString());
    }

    @Test
    public void showsASellersPageAndFollowsIt() {
        UserInfoActivity seller = start(UserInfoActivity.class, UserInfoActivity.newIntent(RuntimeEnvironment.getApplication(), "101"));
        settle(() -> "老酒坊".equals(seller.tvNickname.getText().toString()));
        // Seller 101 starts unfollowed and with no fans.
        assertEquals("+关注", seller.btnFollow.getText().toString());
        assertEquals("0", seller.tvFansNum.getText().toString());
        tap(seller.btnFollow);
        settle(() -> "已关注".equals(seller.btnFollow.getText().toString()));
        // Following leaves exactly one row for user 1 and seller 101.
        assertEquals(1, follows("1", "101"));
    }

    /**
     * Counts follow rows for one follower and one seller, reading under the store's lock.
     */
    private int follows(String userId, String sellerId) {
        synchronized (server.store()) {
            return server.store().where("follows", f -> userId.equals(Store.text(f, "userId"))
                    && sellerId.equals(Store.text(f, "seller_id"))).size();
        }
    }

    /**
     * Seeds a follow row straight into the store, under the store's lock.
     */
    private void follow(String userId, String sellerId) {
        synchronized (server.store()) {
            JsonObject f = new JsonObject();
            f.addProperty("userId", userId);
            f.addProperty("seller_id", sellerId);
            server.store().list("follows").add(f);
        }
    }

    @Test
    public void listsMyFansAndFollowingsAndFollowsBack() {
        // User 2 following me gives one fan, and my following 101 gives one following.
        follow("2", "1");
        follow("1", "101");
        UserInfoActivity mine = myPage();
        assertEquals("1", mine.tvFansNum.getText().toString());
        assertEquals("1", mine.tvFollowNum.getText().toString());

        tap(mine.tvFansNum);
        UserFansListActivity fans = startNext(mine, UserFansListActivity.class);
        settle(() -> itemCount(fans.recyclerView) == 1);
        View fan = row(fans.recyclerView, 0);
        assertEquals("小李", text(fan, R.id.tvNickname));
        assertEquals("+关注", text(fan, R.id.btn));
        // Following back adds the row from 1 to 2.
        tap(fan.findViewById(R.id.btn));
        settle(() -> "已关注".equals(text(row(fans.recyclerView, 0), R.id.btn)));
        assertEquals(1, follows("1", "2"));

        tap(mine.tvFollowNum);
        UserFansListActivity followings = startNext(mine, UserFansListActivity.class);
        // Followings are now two: 101 seeded first, then user 2 followed from the fans list.
        settle(() -> itemCount(followings.recyclerView) == 2);
        assertEquals("老酒坊", text(row(followings.recyclerView, 0), R.id.tvNickname));
        assertEquals("小李", text(row(followings.recyclerView, 1), R.id.tvNickname));
    }

    @Test
    public void theOlderShopPageOpensTheFansAndFollowLists() {
        // On this page, fans open the list with activity_type 1 and follows with 2.
        MallUserActivity page = start(MallUserActivity.class, new Intent(RuntimeEnvironment.getApplication(), MallUserActivity.class));
        tap(page.tvFansNum);
        Intent fans = nextStarted(page);
        assertEquals(UserFansListActivity.class.getName(), fans.getComponent().getClassName());
        assertEquals(1, fans.getIntExtra("activity_type", 0));
        tap(page.tvFollow);
        assertEquals(2, nextStarted(page).getIntExtra("activity_type", 0));
    }

    @Test
    public void unfollowingTwiceLeavesTheSellerUnfollowed() {
        follow("1", "101");
        // Two pages for the same seller are both loaded while the follow exists.
        UserInfoActivity first = start(UserInfoActivity.class, UserInfoActivity.newIntent(RuntimeEnvironment.getApplication(), "101"));
        UserInfoActivity second = start(UserInfoActivity.class, UserInfoActivity.newIntent(RuntimeEnvironment.getApplication(), "101"));
        settle(() -> "已关注".equals(first.btnFollow.getText().toString()) && "已关注".equals(second.btnFollow.getText().toString()));
        tap(first.btnFollow);
        settle(() -> "+关注".equals(first.btnFollow.getText().toString()));
        // The second page still shows 已关注 after the first unfollow. Tapping it must still end with
        // the seller unfollowed and no follow row left.
        tap(second.btnFollow);
        settle(() -> "+关注".equals(second.btnFollow.getText().toString()));
        assertEquals(0, follows("1", "101"));
    }
}
