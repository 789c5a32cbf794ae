/*
 * Opens each settings sub-page from a plain intent with a buyer logged in and checks its taps. The
 * about and help pages open web pages whose addresses are checked through url. Feedback is reached
 * through help's feedback entry, then waits for its three categories. Submissions are checked
 * against the feedbacks list in the backend store.
 */
package com.dc.drink.ui.activity;

import android.content.Intent;
import android.provider.Settings;

import com.dc.drink.AppTestSupport;
import com.dc.drink.ShopSupport;
import com.dc.drink.utils.ActivityJumpUtils;
import com.dc.jiuchengjiu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.common.BuildConfig;
import backend.BackendServer;

import static com.dc.drink.LoginSupport.dialogTexts;
import static com.dc.drink.LoginSupport.nextStarted;
import static com.dc.drink.LoginSupport.tap;
import static com.dc.drink.MallSupport.itemCount;
import static com.dc.drink.MallSupport.settle;
import static com.dc.drink.ShopSupport.row;
import static com.dc.drink.ShopSupport.start;
import static com.dc.drink.ShopSupport.startNext;
import static com.dc.drink.ShopSupport.text;
import static com.dc.drink.ShopSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The settings pages the settings screen opens: privacy, notices, about, help, feedback. */
@RunWith(RobolectricTestRunner.class)
public class SettingPagesTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.freshStart();
        ShopSupport.logInBuyer();
    }

    /** The page, started as the settings screen starts it. */
    private static <T extends android.app.Activity> T open(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /**
     * Fails unless the intent targets WebViewActivity, then returns its url extra so tests compare
     * only the address.
     */
    private static String url(Intent web) {
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        return web.getStringExtra("url");
    }

    @Test
    public void privacySwitchesToggle() {
        PrivacySettingActivity privacy = open(PrivacySettingActivity.class);
        // Each switch keeps its own selected state: turning ivMoney on leaves ivSell off, and a
        // second tap turns ivMoney off.
        tap(privacy.ivMoney);
        assertTrue(privacy.ivMoney.isSelected());
        assertFalse(privacy.ivSell.isSelected());
        tap(privacy.ivMoney);
        assertFalse(privacy.ivMoney.isSelected());
    }

    @Test
    public void noticeSettingsShowTheSystemStateAndOpenTheSystemPage() {
        NoticeSettingActivity notice = open(NoticeSettingActivity.class);
        assertEquals("已开启", notice.tvStatus.getText().toString());
        // Tapping the status asks for the system app-notification settings page and names this
        // package in EXTRA_APP_PACKAGE.
        tap(notice.tvStatus);
        Intent system = nextStarted(notice);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, system.getAction());
        assertEquals(notice.getPackageName(), system.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void aboutListsTheLinksChecksForUpdatesAndOpensTheAgreements() {
        AboutActivity about = open(AboutActivity.class);
        assertEquals("当前版本 V1.0.0", about.tvVision.getText().toString());
        // The link list loads asynchronously. Of its three rows, row 2 is the FAQ, served from the
        // API base url.
        settle(() -> itemCount(about.recyclerView) == 3);
        assertEquals("常见问题", text(row(about.recyclerView, 2), R.id.tvText));
        tap(row(about.recyclerView, 2));
        assertEquals(BuildConfig.API_BASE_URL + "pages/faq.html", url(nextStarted(about)));

        tap(about.btnCheck);
        // The update check ends in a dialog saying the version is current.
        settle(() -> dialogTexts().contains("当前已是最新版本"));

        tap(about.tvYHXY);
        // The user agreement and privacy links use the fixed urls in ActivityJumpUtils, not the
        // API base.
        assertEquals(ActivityJumpUtils.PROTOCOL_URL, url(nextStarted(about)));
        tap(about.tvYSZC);
        assertEquals(ActivityJumpUtils.PRIVACY_URL, url(nextStarted(about)));
    }

    @Test
    public void helpOpensTheQuestionsCustomerServiceAndFeedback() {
        HelpActivity help = open(HelpActivity.class);
        tap(help.tvIssue);
        // Help's question link opens the same FAQ page as the about list's row.
        assertEquals(BuildConfig.API_BASE_URL + "pages/faq.html", url(nextStarted(help)));
        tap(help.tvServer);
        assertEquals(ActivityJumpUtils.SERVICE_URL, url(nextStarted(help)));
        tap(help.tvFeedback);
        assertEquals(FeedbackActivity.class.getName(), nextStarted(help).getComponent().getClassName());
    }

    private FeedbackActivity openFeedback() {
        HelpActivity help = open(HelpActivity.class);
        tap(help.tvFeedback);
        // The feedback page is started from the intent help recorded, so it gets whatever extras
        // help sends.
        FeedbackActivity feedback = startNext(help, FeedbackActivity.class);
        settle(() -> itemCount(feedback.recyclerView) == 3);
        return feedback;
    }

    private List<com.google.gson.JsonObject> stored() {
        // The list is copied while holding the store's lock, so a concurrent write from the server
        // can't change it mid-copy.
        synchronized (server.store()) {
            return new java.util.ArrayList<>(server.store().list("feedbacks"));
        }
    }

    @Test
    public void sendsFeedbackOfTheChosenCategory() {
        FeedbackActivity feedback = openFeedback();
        assertEquals("商品问题", text(row(feedback.recyclerView, 1), R.id.tvText));
        // Categories are single choice: picking row 1 after row 0 deselects row 0.
        tap(row(feedback.recyclerView, 0));
        tap(row(feedback.recyclerView, 1));
        assertTrue(row(feedback.recyclerView, 1).findViewById(R.id.tvText).isSelected());
        assertFalse(row(feedback.recyclerView, 0).findViewById(R.id.tvText).isSelected());
        feedback.etContent.setText("图片加载慢");
        // The counter gives the text's length: 5 for the five characters typed.
        assertEquals("5", feedback.tvCount.getText().toString());
        tap(feedback.btnSubmit);
        settle(feedback::isFinishing);
        assertEquals("提交成功", toastText());
        // Row 1's category is stored as error_id 13002, and the typed text as error.
        assertEquals("13002", backend.Store.text(stored().get(0), "error_id"));
        assertEquals("图片加载慢", backend.Store.text(stored().get(0), "error"));
    }

    @Test
    public void feedbackNeedsACategoryAndAText() {
        FeedbackActivity feedback = openFeedback();
        feedback.etContent.setText("没选类型");
        // The category is checked first, so text alone gives 请选择类型.
        tap(feedback.btnSubmit);
        assertEquals("请选择类型", toastText());
        tap(row(feedback.recyclerView, 2));
        // Once a category is chosen, blank text is rejected as missing, and nothing reaches the
        // store.
        feedback.etContent.setText("   ");
        tap(feedback.btnSubmit);
        assertEquals("请输入问题描述", toastText());
        assertFalse(feedback.isFinishing());
        assertTrue(stored().isEmpty());
    }
}
