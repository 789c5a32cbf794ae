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
        String url = BackendServer.start().url() + "help";
        Activity activity = StartApp.launch(WebViewActivity.class.getName(), "url=" + url);

        assertEquals(url, shadowOf(((WebViewActivity) activity).webView).getLastLoadedUrl());
        assertTrue(StartApp.visibleTexts(activity.getWindow().getDecorView()).size() > 0);
        assertTrue(new File("target/screenshots/WebViewActivity.png").length() > 0);
    }
}
