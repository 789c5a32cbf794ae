/*
 * Checks two paths of the web page screen. Given a URL, it loads that URL, shows a received page
 * title in the title bar, and closes from its right image; given no address, it shows a toast and
 * finishes.
 */
package com.dc.drink.ui.activity;

import android.os.Looper;

import com.dc.drink.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void opensTheGivenPageAndItsTitleWithTheCloseButton() {
        // The page address is the fresh backend's base URL with "help" appended.
        String url = AppTestSupport.freshStart().url() + "help";
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.createBlackIntent(RuntimeEnvironment.getApplication(), url, true)).setup().get();
        assertEquals(url, shadowOf(activity.webView).getLastLoadedUrl());

        // Called directly, as the web chrome would call it when the page reports its title.
        activity.onReceivedTitle(activity.webView, "帮助");
        assertEquals("帮助", activity.getCentreText().getText().toString());
        activity.getRightImage().performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAnAddressItSaysSoAndCloses() {
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.createIntent(RuntimeEnvironment.getApplication(), null)).setup().get();
        // Runs the main looper's queued work, so the posted toast and finish happen before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("获取失败", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
