package app.common;

import android.os.Build;
import android.os.Environment;

/**
 * App-wide constants and the few flags shared between screens.
 */
public class AppConstants {
    /** Sent as the "channel" parameter of every request. */
    public static final String DEVICE_BRAND = Build.BRAND;
    /** Verification-code channels: change password, change phone, forgotten password. */
    public static final int CHANNEL_TYPE_2 = 2;
    public static final int CHANNEL_TYPE_3 = 3;
    public static final int CHANNEL_TYPE_4 = 4;
    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    /** Where DownloadService keeps the downloaded APK. */
    public static final String APK_DOWNLOAD_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/jiuchengjiu/apk/";
    /** True while an update dialog or download is under way, so a second check shows nothing. */
    public static boolean IS_LOADING = false;
}
