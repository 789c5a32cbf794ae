package app.util;

import com.dc.drink.base.BaseApplication;

/**
 * Facts about the installed app.
 */
public class AppInfo {
    public static String getPackageName() {
        return BaseApplication.getAppContext().getPackageName();
    }
}
