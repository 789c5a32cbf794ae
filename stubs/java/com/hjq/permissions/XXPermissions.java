// Stand-in for XXPermissions (not served here): asks for runtime permissions through the system
// dialog (a headless fragment receives the answer) and reports them to an OnPermissionCallback.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    /** For a context that is an activity (a fragment's). */
    public static XXPermissions with(android.content.Context context) {
        // Casts the context directly, so a wrapped context throws ClassCastException here, where
        // the library looks for the activity behind the wrapper.
        return new XXPermissions((Activity) context);
    }

    public XXPermissions permission(String permission) {
        if (!permissions.contains(permission)) permissions.add(permission);
        return this;
    }

    /** Answers at once when all are granted already; otherwise asks the user first. */
    public void request(OnPermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        if (missing.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        if (!(activity instanceof FragmentActivity)) {
            callback.onDenied(missing, false);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.all = new ArrayList<>(permissions);
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, "xxpermissions").commitAllowingStateLoss();
    }

    public static void startPermissionActivity(android.content.Context context, List<String> permissions) {
        startPermissionActivity((Activity) context, permissions);
    }

    /** Opens the app's page of the system settings, where the user grants permissions by hand. */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        // Always opens the app-details page and ignores the permissions, while the library picks a
        // settings page suited to the permissions given.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /** Asks for the permissions once it is added, hands on the answer and removes itself. */
    public static final class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 1025;
        List<String> all;
        OnPermissionCallback callback;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (all == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // Special permissions such as overlay or all-files access go through
            // requestPermissions like any other, where the library sends them to their own
            // settings pages.
            requestPermissions(all.toArray(new String[0]), REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            if (requestCode != REQUEST_CODE || callback == null) return;
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            for (int i = 0; i < names.length; i++) {
                if (results[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(names[i]);
                } else {
                    denied.add(names[i]);
                    if (!shouldShowRequestPermissionRationale(names[i])) never = true;
                }
            }
            OnPermissionCallback answer = callback;
            callback = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (!granted.isEmpty()) answer.onGranted(granted, denied.isEmpty());
            if (!denied.isEmpty()) answer.onDenied(denied, never);
        }
    }
}
