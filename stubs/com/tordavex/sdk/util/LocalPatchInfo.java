// Part of the stand-in for the TordaVex hot-patch SDK over Tinker (com.tordavex.sdk), which no registry serves.
package com.tordavex.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The version of the patch this device has received (0: none), kept in the preferences.
 */
public class LocalPatchInfo {

    private final SharedPreferences preferences;

    public LocalPatchInfo(Context context) {
        preferences = context.getSharedPreferences("tordavex_patch", Context.MODE_PRIVATE);
    }

    public Integer getCurrentVersion() {
        return preferences.getInt("patch_version", 0);
    }

    public void setCurrentVersion(int version) {
        preferences.edit().putInt("patch_version", version).apply();
    }
}
