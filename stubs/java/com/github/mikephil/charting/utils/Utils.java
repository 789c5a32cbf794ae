// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry serves: the SDK level.
package com.github.mikephil.charting.utils;

import android.os.Build;

public final class Utils {
    private Utils() {
    }

    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }
}
