// Stand-in for Tencent's QQ open SDK (com.tencent.tauth), which no registry serves: whether QQ on this
// device can take a share, read from the installed packages.
package com.tencent.tauth;

import android.content.Context;
import android.content.pm.PackageManager;

public class Tencent {
    private Tencent() {
    }

    public static boolean isSupportShareToQQ(Context context) {
        return qqInstalled(context);
    }

    public static boolean isSupportPushToQZone(Context context) {
        return qqInstalled(context);
    }

    private static boolean qqInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
