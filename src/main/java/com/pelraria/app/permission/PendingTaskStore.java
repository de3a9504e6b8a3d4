package com.pelraria.app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.pelraria.prefs.SharedPrefsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Permission checks, the start's permission request, and the system settings page where the user
 * turns on what was refused.
 */
public class PendingTaskStore {

    /** A refused start permission is not asked again for two days. */
    static final long ASK_AGAIN_AFTER = 48L * 60 * 60 * 1000;

    public static boolean hasPermissions(Context context, String... permissions) {
        if (permissions == null) {
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean allGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The start's permissions (phone state, storage) still to ask for: not granted, and not
     * refused in the last two days (the welcome screen stores when they were).
     */
    public static List<String> getPendingPermissions(Activity activity) {
        List<String> pending = new ArrayList<>();
        long now = System.currentTimeMillis();
        if (now - SharedPrefsHelper.getLong2("key_user_reject_phone_permission_time", 0L) > ASK_AGAIN_AFTER) {
            addIfMissing(activity, pending, Manifest.permission.READ_PHONE_STATE);
        }
        if (now - SharedPrefsHelper.getLong2("key_user_reject_storage_permission_time", 0L) > ASK_AGAIN_AFTER) {
            addIfMissing(activity, pending, Manifest.permission.READ_EXTERNAL_STORAGE);
            addIfMissing(activity, pending, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return pending;
    }

    private static void addIfMissing(Context context, List<String> list, String permission) {
        if (!hasPermissions(context, permission)) {
            list.add(permission);
        }
    }

    /** Opens the app's page in the system settings, for the given request code. */
    public static void openPermissionSettings(Activity activity, int requestCode) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void start(Activity activity, int requestCode) {
        openPermissionSettings(activity, requestCode);
    }

    public static void add(Activity activity, int requestCode) {
        openPermissionSettings(activity, requestCode);
    }

    public static void addPendingTask(Activity activity, int requestCode) {
        openPermissionSettings(activity, requestCode);
    }
}
