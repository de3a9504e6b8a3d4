package com.pelraria.common.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/** Whether the app may draw over other apps (the floating loading overlay of the one-key login). */
public final class OverlayPermission {

    private OverlayPermission() {
    }

    /** Always true below Android M, where the permission is granted at install. */
    public static boolean canDrawOverlays(Context context) {
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }
}
