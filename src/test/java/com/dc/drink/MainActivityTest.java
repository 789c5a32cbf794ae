package com.dc.drink;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.dc.drink.base.model.EventMsg;
import com.dc.drink.ui.activity.LoginForCodeActivity;
import com.dc.drink.ui.activity.MarketFavSurveysActivity;
import com.dc.drink.ui.activity.MerchantOrderActivity;
import com.dc.drink.ui.activity.NewUserBagActivity;
import com.dc.drink.ui.activity.NewsDetailActivity;
import com.dc.drink.ui.activity.PoiDetailActivity;
import com.dc.drink.ui.activity.RecycleZoneActivity;
import com.dc.drink.ui.activity.UserTypeSelectedActivity;
import com.dc.jiuchengjiu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.common.UserSession;
import backend.BackendServer;
import cn.jpush.android.api.JPushInterface;

import static com.dc.drink.AppTestSupport.await;
import static com.dc.drink.AppTestSupport.awaitRequests;
import static com.dc.drink.LoginSupport.nextStarted;
import static com.dc.drink.LoginSupport.nextStartedByApp;
import static com.dc.drink.LoginSupport.tap;
import static com.dc.drink.MainSupport.marker;
import static com.dc.drink.MainSupport.start;
import static com.dc.drink.ShopSupport.logInBuyer;
import static com.dc.drink.ShopSupport.stored;
import static com.dc.drink.ShopSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        // Leaves the device consented and signed out, so the terms dialog stays hidden. A test
        // that needs the dialog sets the consent key back to false before it calls start().
        MainSupport.freshDevice(true);
        server = BackendServer.start();
    }

    /**
     * Callers pass only explicit intents; an intent without a component would throw here.
     */
    private static String started(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** The next screen the activity opened (the system's permission requests passed over), or null. */
    private static Intent nextScreenIntent(android.app.Activity activity) {
        // Drains the queue of started intents and skips any without a component. For a queue of a
        // permission request and then the survey, it returns the survey. Intents it passes over
        // are consumed, so a later call sees only newer starts.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) return next;
        }
        // Returns at once when the queue is empty and does not wait, unlike
        // LoginSupport.nextStarted.
        return null;
    }

    private static String nextScreen(android.app.Activity activity) {
        Intent next = nextScreenIntent(activity);
        return next == null ? null : started(next);
    }

    @Test
    public void consentSetsUpTheSdksOffersTheGiftBagAndBindsThePushId() throws Exception {
        // Clears consent so the terms dialog shows, with a buyer signed in so the push id can be
        // bound to that user.
        SPUtils.getInstance().put("key_apply_proctocol", false);
        logInBuyer();
        MainActivity main = start();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // Before consent the push SDK has no registration id yet.
        assertEquals("", JPushInterface.getRegistrationID(main));

        tap(consent.findViewById(R.id.btn_sure));
        assertTrue(SPUtils.getInstance().getBoolean("key_apply_proctocol"));
        String id = JPushInterface.getRegistrationID(main);
        assertFalse(id.isEmpty());
        // The id is not uploaded at once, so the record is absent until the clock moves 5 s and
        // the queued upload runs.
        assertNull(stored(server, "push_registrations", "registrationid", id));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        await(() -> stored(server, "push_registrations", "registrationid", id) != null);
        // The stored binding carries the signed-in buyer's id.
        assertEquals("1", stored(server, "push_registrations", "registrationid", id).get("userId").getAsString());

        // The gift bag dialog shows after the consent dialog has closed.
        Dialog gift = ShadowDialog.getLatestDialog();
        assertTrue(gift.isShowing());
        tap(gift.findViewById(R.id.gifTextureView));
        assertEquals(NewUserBagActivity.class.getName(), started(nextStarted(main)));
        assertEquals("1", stored(server, "user_actions", "page", "open").get("ac").getAsString());
        // Goes through the shared controller of the last start, whose destroy sends the page's
        // close action.
        MainSupport.controller.pause().stop().destroy();
        await(() -> stored(server, "user_actions", "page", "close") != null);
    }

    @Test
    public void decliningTheTermsRestartsTheAppWithoutConsent() {
        SPUtils.getInstance().put("key_apply_proctocol", false);
        MainActivity main = start();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel));
        assertFalse(SPUtils.getInstance().getBoolean("key_apply_proctocol"));
        // The activity finishes and starts itself again. The CLEAR_TASK bit is tested by masking,
        // because other flags may be set.
        assertTrue(main.isFinishing());
        Intent restart = nextStarted(main);
        assertEquals(MainActivity.class.getName(), started(restart));
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void theTabsAndTheBadgesCountedByTheStandIn() throws Exception {
        logInBuyer();
        MainActivity main = start();
        com.dc.drink.ui.fragment.HomeMallFragment mall = MainSupport.tab(main, 1, com.dc.drink.ui.fragment.HomeMallFragment.class);
        assertEquals(1, main.nsViewPager.getCurrentItem());
        assertTrue(main.tvTab1.isSelected() && !main.tvTab0.isSelected());
        // The badge is read after it shows, so the test depends only on the change and not on the
        // seeded cart count.
        await(() -> mall.ivCartDot.getVisibility() == View.VISIBLE);
        int before = Integer.parseInt(mall.ivCartDot.getText().toString());
        app.api.ApiRequests.addToCart("6", 1, new AppTestSupport.Reply());
        awaitRequests();
        // Pause and resume make the activity ask again, and the badge must then read one more than
        // before.
        MainSupport.controller.pause().resume();
        await(() -> String.valueOf(before + 1).equals(mall.ivCartDot.getText().toString()));
        MainSupport.tab(main, 3, com.dc.drink.ui.fragment.HomeMineFragment.class);
        assertEquals(3, main.nsViewPager.getCurrentItem());
    }

    @Test
    public void aSignedOutTapOnTheMineTabOpensTheLogin() {
        MainActivity main = start();
        tap(main.rlTab3);
        // The pager stays on page 0; the login is started from the app context, so the activity's
        // own queue would stay empty.
        assertEquals(0, main.nsViewPager.getCurrentItem());
        assertEquals(LoginForCodeActivity.class.getName(), started(nextStartedByApp()));
        assertTrue(main.waitingLogin);
    }

    @Test
    public void theMarketSurveyIsAskedUntilAnswered() throws Exception {
        logInBuyer();
        MainActivity main = start();
        // nextScreenIntent is used because permission requests may be queued ahead of the survey.
        Intent survey = nextScreenIntent(main);
        assertEquals(MarketFavSurveysActivity.class.getName(), started(survey));
        MarketFavSurveysActivity form = ShopSupport.start(MarketFavSurveysActivity.class, survey);
        assertEquals(2, form.questions.size());
        tap(form.btnSubmit);
        // An empty submit toasts the title of the first unanswered question.
        assertEquals("请回答：" + form.questions.get(0).title, toastText());
        // Ticks the first box of every question, which is enough for a valid submit.
        for (List<android.widget.CheckBox> boxes : form.answers.values()) tap(boxes.get(0));
        tap(form.btnSubmit);
        await(form::isFinishing);
        assertEquals("飞天", stored(server, "survey_answers", "userId", "1").get("answer_2001").getAsString());

        // A second start of the app asks no survey once it has been answered.
        assertNull(nextScreen(start()));
    }

    @Test
    public void twoBacksWithinTwoSecondsLeaveTheApp() throws Exception {
        MainActivity main = start();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出应用", toastText());
        assertNull(nextScreen(main));
        // Sleeps in real time, not the shadow clock, so that 2.3 s passes the two-second window
        // and the next press counts as a first press again.
        Thread.sleep(2300);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(nextScreen(main));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The press within the window leaves the app, which shows up as a started MainActivity
        // intent.
        assertEquals(MainActivity.class.getName(), nextScreen(main));
    }

    @Test
    public void stickyEventsSwitchTheTabOrOpenTheNews() {
        MainActivity main = start();
        // Codes 88 and 89 select pages 1 and 2, and code 80 with a URL opens the news page.
        com.dc.drink.utils.EventBusUtil.sendStickyEvent(new EventMsg<>(88));
        assertEquals(1, main.nsViewPager.getCurrentItem());
        com.dc.drink.utils.EventBusUtil.sendStickyEvent(new EventMsg<>(89));
        assertEquals(2, main.nsViewPager.getCurrentItem());
        com.dc.drink.utils.EventBusUtil.sendStickyEvent(new EventMsg<>(80, "http://localhost/news/1"));
        assertEquals(NewsDetailActivity.class.getName(), started(nextStarted(main)));
    }

    @Test
    public void theMerchantModeMapItsMarkersShortcutsAndDrawer() throws Exception {
        logInBuyer();
        // Granted before start, so the map can locate the device at MainSupport.HERE.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = start();
        assertEquals(View.VISIBLE, main.layoutHome.getVisibility());
        // Picking the merchant type on that screen switches the running main screen from the home
        // layout to the merchant layout.
        UserTypeSelectedActivity choose = ShopSupport.start(UserTypeSelectedActivity.class,
                new Intent(main, UserTypeSelectedActivity.class));
        tap(choose.findViewById(R.id.layoutMerchant));
        assertTrue(UserSession.isMerchant());
        assertEquals(View.VISIBLE, main.layoutMerchant.getVisibility());
        assertEquals(View.GONE, main.layoutHome.getVisibility());

        // Markers come in asynchronously, so the test waits for the first one before checking
        // which items appear and which do not.
        await(() -> marker(main.mapView, "12001") != null);
        assertEquals("贵阳市", main.tvCity.getText().toString());
        assertNull(marker(main.mapView, "12004"));
        assertNull(marker(main.mapView, "12002"));
        tap(marker(main.mapView, "12003"));
        Intent poi = nextStarted(main);
        assertEquals(PoiDetailActivity.class.getName(), started(poi));
        // The tapped marker's title is passed on as the activity_id extra.
        assertEquals("12003", poi.getStringExtra("activity_id"));

        tap(main.findViewById(R.id.ivOrder));
        assertEquals(MerchantOrderActivity.class.getName(), started(nextStarted(main)));
        tap(main.findViewById(R.id.ivSeeAll));
        Intent all = nextStarted(main);
        assertEquals(RecycleZoneActivity.class.getName(), started(all));
        assertEquals("贵州省", all.getStringExtra("act_key_address"));
        tap(main.findViewById(R.id.ivMine));
        Dialog drawer = ShadowDialog.getLatestDialog();
        assertEquals("老王", ((android.widget.TextView) drawer.findViewById(R.id.tvNickname)).getText().toString());
        tap(drawer.findViewById(R.id.tvLogOut));
        // Logging out asks for confirmation, and the last dialog's confirm button ends the
        // session.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        assertFalse(UserSession.isLoggedIn());
        assertEquals(View.VISIBLE, main.layoutHome.getVisibility());
        // After logout the home layout shows again with its four tab fragments.
        assertEquals(4, main.fragments.size());
    }
}
