/*
 * Reads and writes strings in one private preferences file, "app_kit_sp", opened through the
 * app-wide context on every call.
 */
package app.kit.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelraria.app.AppGlobals;

/**
 * The device-info collectors' preferences file.
 */
public class SpUtils {

    /**
     * The file is looked up again on each call, so AppGlobals must already hold a context the
     * first time any method here runs.
     */
    private static SharedPreferences sp() {
        return AppGlobals.getContext().getSharedPreferences("app_kit_sp", Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        // apply returns before the disk write ends, but a getString right after already sees the
        // new value.
        sp().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }
}
