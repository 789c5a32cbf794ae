// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves. A share goes to the
// target's app (WeChat or QQ): where that app is not installed on this device the listener hears error 2008,
// as from the SDK; else the share is recorded in SHARED (what a test or the start can read) and reported done.
package com.umeng.socialize;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {
    /** What was handed to an installed target app, in order: the target and the page or picture. */
    public static final List<Object[]> SHARED = new ArrayList<>();

    private final Activity activity;
    private UMShareListener listener;
    private SHARE_MEDIA platform;
    private Object media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction withMedia(Object media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public void share() {
        if (listener != null) listener.onStart(platform);
        try {
            activity.getPackageManager().getPackageInfo(platform.packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            if (listener != null) listener.onError(platform, new Throwable("错误码：2008 没有安装应用"));
            return;
        }
        SHARED.add(new Object[]{platform, media});
        if (listener != null) listener.onResult(platform);
    }
}
