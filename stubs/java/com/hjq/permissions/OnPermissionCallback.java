// Stand-in for XXPermissions (not served here): the answer to a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** Some were granted; all tells whether every one asked for was. */
    void onGranted(List<String> permissions, boolean all);

    /** Some were refused; never tells whether the user chose not to be asked again. */
    void onDenied(List<String> permissions, boolean never);
}
