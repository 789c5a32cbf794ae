// Stand-in for the page-analytics SDK of the 1499 screen (outside code that no registry serves):
// it measures how long the screen is in front, per visit, and keeps the visits on this device.
package com.vendor.sdk;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

public final class AnalyticsHelper {
    /** The visits ended so far: milliseconds the screen was in front, one entry per visit. */
    public static final List<Long> visits = new ArrayList<>();
    private static long resumedAt = -1;
    private static long shown;

    private AnalyticsHelper() {
    }

    /** The screen comes to the front. */
    public static synchronized void resume() {
        resumedAt = SystemClock.elapsedRealtime();
    }

    /** The screen leaves the front; its time in front is added to the visit. */
    public static synchronized void pause() {
        if (resumedAt >= 0) shown += SystemClock.elapsedRealtime() - resumedAt;
        resumedAt = -1;
    }

    /** The screen is gone: the visit ends and is kept. */
    public static synchronized void destroy() {
        pause();
        visits.add(shown);
        shown = 0;
    }
}
