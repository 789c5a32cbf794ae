package com.dc.drink;

import android.app.Activity;

import com.dc.drink.ui.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void startCommandShowsTheNamedScreenAndSavesItsPicture() throws Exception {
        AppTestSupport.freshStart();
        // the README's example: the user agreement that the stand-in serves, on the address the build sets
        String url = BackendServer.start().url() + "pages/protocol.html";
        Activity activity = StartApp.launch(WebViewActivity.class.getName(), "url={base}pages/protocol.html");

        assertEquals(url, shadowOf(((WebViewActivity) activity).webView).getLastLoadedUrl());
        java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        assertTrue(new String(page.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("用户协议"));
        assertTrue(StartApp.visibleTexts(activity.getWindow().getDecorView()).size() > 0);
        // The path follows from screenshot naming the file after the activity's simple class name.
        assertTrue(new File("target/screenshots/WebViewActivity.png").length() > 0);
    }
}
