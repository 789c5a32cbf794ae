/*
 * Permission callback that starts photo capture through the held activity's takePhoto once all
 * requested permissions are granted. Denials fall through to toasts.
 */
package app.about;

import com.dc.drink.ui.activity.AboutMeActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class AboutMeStoragePermissionCallback implements OnPermissionCallback {

    public final AboutMeActivity activity;

    public AboutMeStoragePermissionCallback(AboutMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        // A partial grant leaves the activity untouched. takePhoto runs only when every requested
        // permission came back granted.
        if (all) {
            activity.takePhoto();
        }
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        // A permanent denial shows a manual-grant toast and calls
        // XXPermissions.startPermissionActivity. Other denials only toast.
        if (never) {
            activity.showToast("被永久拒绝授权，请手动授予存储权限");
            XXPermissions.startPermissionActivity(activity, permissions);
        } else {
            activity.showToast("获取权限失败");
        }
    }
}
