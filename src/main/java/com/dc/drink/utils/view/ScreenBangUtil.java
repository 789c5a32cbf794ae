package com.dc.drink.utils.view;

import android.content.Context;

/**
 * Height of the status bar (and notch) that full-screen title bars leave free at the top.
 */
public class ScreenBangUtil {
    public static int getPhoneHeaderHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
