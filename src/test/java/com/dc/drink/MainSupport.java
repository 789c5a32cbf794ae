package com.dc.drink;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;

import app.common.UserSession;

/**
 * What the tests of the start screen share: the app started from its launcher activity with the
 * consent already given (unless a test asks for the dialog), and the views of the map.
 */
public final class MainSupport {
    /** Where the device is (the Baidu location stand-in's setting): near the recycling items in 贵阳. */
    public static final String HERE = "26.58,106.70";

    private MainSupport() {
    }

    /** A fresh process of a device that has agreed to the terms before; signed out, home mode. */
    public static void freshDevice(boolean consented) {
        AppTestSupport.freshStart();
        EventBus.getDefault().removeAllStickyEvents();
        UserSession.logout();
        SPUtils.getInstance().put("key_apply_proctocol", consented);
        SPUtils.getInstance().put("key_user_type", 0);
        System.setProperty("app.baidu.location", HERE);
    }

    /** MainActivity as the launcher starts it, once its first replies have come. */
    /** The controller of the MainActivity started last (to pause and resume it). */
    public static org.robolectric.android.controller.ActivityController<MainActivity> controller;

    public static MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        AppTestSupport.awaitRequests();
        return main;
    }

    /** The home page at the tab's position, selected through its tab. */
    public static <T extends Fragment> T tab(MainActivity main, int position, Class<T> type) {
        LoginSupport.tap(new View[]{main.rlTab0, main.rlTab1, main.rlTab2, main.rlTab3}[position]);
        AppTestSupport.awaitRequests();
        return type.cast(main.fragments.get(position));
    }

    /** The next screen the activity opens (the system's permission requests passed over), waiting for it. */
    public static android.content.Intent next(android.app.Activity activity) {
        android.content.Intent[] next = new android.content.Intent[1];
        AppTestSupport.await(() -> {
            next[0] = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
            return next[0] != null && next[0].getComponent() != null;
        });
        return next[0];
    }

    /** The marker views of a map view (each described by its marker's title). */
    public static View marker(ViewGroup map, String title) {
        for (int i = 0; i < map.getChildCount(); i++) {
            View v = map.getChildAt(i);
            if (title.contentEquals(v.getContentDescription())) return v;
        }
        return null;
    }
}
