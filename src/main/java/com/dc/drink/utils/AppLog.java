/*
 * Sends error and debug lines to the Android log only in debug builds; in release nothing is
 * logged and no message text is built.
 */
package com.dc.drink.utils;

import android.util.Log;

import app.common.BuildConfig;

/**
 * Logging that stays quiet in release builds.
 */
public class AppLog {
    public static void e(String msg) {
        e("AppLog", msg);
    }

    public static void e(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            // A null message is logged as the text "null".
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void dTag(String tag, Object... contents) {
        if (BuildConfig.DEBUG) {
            StringBuilder sb = new StringBuilder();
            for (Object content : contents) {
                sb.append(content).append(' ');
            }
            Log.d(tag, sb.toString());
        }
    }
}
