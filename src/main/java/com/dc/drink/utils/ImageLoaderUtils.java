package com.dc.drink.utils;

import android.app.Activity;
import android.content.Context;

/**
 * Image loads are only started for a context that can still show them.
 */
public class ImageLoaderUtils {
    public static boolean assertValidRequest(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }
}
