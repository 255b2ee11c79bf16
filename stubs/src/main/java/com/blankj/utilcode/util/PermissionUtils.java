// Stand-in for AndroidUtilCode's PermissionUtils: answers the callback from the permissions already granted.
package com.blankj.utilcode.util;

import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public final class PermissionUtils {
    private final String[] permissions;
    private SimpleCallback callback;

    private PermissionUtils(String... permissions) {
        this.permissions = permissions;
    }

    public static boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(Utils.getApp(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    /** No system dialog is shown by this stand-in, so there is never a rationale to give. */
    public PermissionUtils rationale(OnRationaleListener listener) {
        return this;
    }

    public PermissionUtils callback(SimpleCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Unlike AndroidUtilCode, which asks the user for missing permissions, this only checks what
     * is already granted.
     */
    public void request() {
        if (callback == null) {
            return;
        }
        if (isGranted(permissions)) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }

    public interface OnRationaleListener {
        void rationale(ShouldRequest shouldRequest);

        interface ShouldRequest {
        }
    }

    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }
}
