package com.dc.drink.utils;

import android.content.Context;

import app.common.BuildConfig;
import app.common.UserSession;

/**
 * Small helpers shared by the screens.
 */
public class AppUtils {
    /** Server statuses: 1 is success, -1 a missing or expired login. */
    public static final int STATUS_OK = 1;
    public static final int STATUS_NOT_LOGGED_IN = -1;

    /**
     * True for a success status. A lost login signs the user out and opens the login screen.
     */
    public static boolean requestSucceed(Context context, int status) {
        if (status == STATUS_OK) {
            return true;
        }
        if (status == STATUS_NOT_LOGGED_IN) {
            UserSession.logout();
            UserSession.gotoLogin();
        }
        return false;
    }

    /** Two digits, as in a countdown: 5 gives "05". */
    public static String numberFormat00(long number) {
        return number < 10 && number >= 0 ? "0" + number : String.valueOf(number);
    }

    /** A password of 6 to 20 characters that holds both letters and digits. */
    public static boolean isPassWord(String password) {
        return password != null && password.matches("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,20}$");
    }

    public static String getAppVersionName() {
        return BuildConfig.VERSION_NAME;
    }
}
