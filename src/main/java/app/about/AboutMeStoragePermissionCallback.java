package app.about;

import com.dc.drink.ui.activity.AboutMeActivity;

import g.q.a.e_2;
import g.q.a.k_2;

import java.util.List;

/**
 * Permission result for AboutMeActivity. It acts on grant only when every requested permission was
 * granted.
 */
public class AboutMeStoragePermissionCallback implements e_2 {

    public final AboutMeActivity activity;

    public AboutMeStoragePermissionCallback(AboutMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        if (all) {
            AboutMeActivity.n0(activity);
        }
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        // A permanent denial shows a manual-grant toast and calls k_2.w. Other denials only toast.
        if (never) {
            activity.showToast("被永久拒绝授权，请手动授予存储权限");
            k_2.w(activity, permissions);
        } else {
            activity.showToast("获取权限失败");
        }
    }
}
