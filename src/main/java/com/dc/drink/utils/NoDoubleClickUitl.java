package com.dc.drink.utils;

import android.os.SystemClock;

/**
 * Drops a second click on the same view that comes within the given window.
 */
public class NoDoubleClickUitl {
    private static int lastId;
    private static long lastTime;

    public static boolean isFastDoubleClick(int viewId, long window) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = viewId == lastId && now - lastTime < window;
        lastId = viewId;
        lastTime = now;
        return fast;
    }

    public static boolean isFastDoubleClick(int viewId) {
        return isFastDoubleClick(viewId, 500L);
    }
}
