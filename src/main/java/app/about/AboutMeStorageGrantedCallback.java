/*
 * Permission callback that opens the gallery picker on the activity it holds, but only once every
 * requested permission is granted. A denial shows a toast instead.
 */
package app.about;

import com.dc.drink.ui.activity.AboutMeActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class AboutMeStorageGrantedCallback implements OnPermissionCallback {

    public final AboutMeActivity activity;

    public AboutMeStorageGrantedCallback(AboutMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        // A partial grant, where all is false, does nothing. The picker opens only when the
        // callback reports that every requested permission was granted.
        if (all) {
            activity.pickFromGallery();
        }
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        // A permanent denial gets its own toast and then XXPermissions.startPermissionActivity,
        // while a one-time denial only shows a toast.
        if (never) {
            activity.showToast("被永久拒绝授权，请手动授予存储权限");
            XXPermissions.startPermissionActivity(activity, permissions);
        } else {
            activity.showToast("获取存储权限失败");
        }
    }
}
