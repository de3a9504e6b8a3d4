/*
 * Requests runtime permissions through one shared instance. If PendingTaskStore finds everything
 * granted, the callback answers at once. Otherwise a BaseActivity keeps the callback and the
 * system request goes out with REQUEST_CODE. The later grant array reaches handleResult, which
 * picks onGranted or onDenied. requestPermission and request only forward to requestPermissions.
 */
package com.pelraria.app.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import com.pelraria.business.app.base.BaseActivity;

/**
 * Asks for runtime permissions: granted ones answer at once, otherwise the system asks and the
 * activity's result (a {@link BaseActivity} hands it to {@link #handleResult}) answers.
 */
public class PermissionManager {

    /**
     * A permission result carrying this code is the one for handleResult. Another request in the
     * same activity that used 2001 could not be told apart.
     */
    public static final int REQUEST_CODE = 2001;

    private static final PermissionManager INSTANCE = new PermissionManager();

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    public void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        if (activity == null) {
            return;
        }
        // A null array counts as granted in PendingTaskStore, and so does an empty one, whose loop
        // has nothing to check. Either way the callback fires with no system dialog.
        if (PendingTaskStore.hasPermissions(activity, permissions)) {
            if (callback != null) {
                callback.onGranted();
            }
            return;
        }
        // Only a BaseActivity keeps the callback for the later result; any other activity gets the
        // system request alone.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setPermissionCallback(callback);
        }
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }

    public void requestPermission(Activity activity, String[] permissions, PermissionCallback callback) {
        requestPermissions(activity, permissions, callback);
    }

    public void request(Activity activity, String[] permissions, PermissionCallback callback) {
        requestPermissions(activity, permissions, callback);
    }

    /** Granted only when every requested permission was. */
    public void handleResult(int[] grantResults, PermissionCallback callback) {
        if (callback == null) {
            return;
        }
        // All entries must be PERMISSION_GRANTED (0). For example, [0, -1] gives onDenied. An
        // empty array, which the system can return when the request is interrupted, also counts as
        // denied.
        if (grantResults != null && grantResults.length > 0 && PendingTaskStore.allGranted(grantResults)) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }
}
