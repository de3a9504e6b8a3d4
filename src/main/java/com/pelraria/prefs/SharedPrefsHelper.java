/*
 * Static accessors over one private SharedPreferences file, which is opened from the application
 * context on first use and then reused. The put methods with a number in their name write
 * synchronously with commit, so the value is on disk when they return. applyInt and applyString
 * queue the write and return at once. Of the put methods, only putString3 reports whether the
 * commit succeeded.
 */
package com.pelraria.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelraria.app.AppGlobals;

public class SharedPrefsHelper {
    private static SharedPreferences prefs;

    private static SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = AppGlobals.getContext().getSharedPreferences("qingtian", Context.MODE_PRIVATE);
        }

        return prefs;
    }

    public static String getString3(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    /**
     * defValue must not be null, because it is unboxed to a primitive boolean.
     */
    public static boolean getBoolean2(String key, Boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    public static int getInt2(String key, int defValue) {
        return getPrefs().getInt(key, defValue);
    }

    public static long getLong2(String key, long defValue) {
        return getPrefs().getLong(key, defValue);
    }

    /**
     * value must not be null, because it is unboxed to a primitive boolean.
     */
    public static void putBoolean2(String key, Boolean value) {
        getPrefs().edit().putBoolean(key, value).commit();
    }

    public static boolean putString3(String key, String value) {
        return getPrefs().edit().putString(key, value).commit();
    }

    public static void putInt2(String key, int value) {
        getPrefs().edit().putInt(key, value).commit();
    }

    public static void putLong2(String key, long value) {
        getPrefs().edit().putLong(key, value).commit();
    }

    /**
     * Returns before the write reaches disk, but reads in this process see the new value right
     * away.
     */
    public static void applyInt(String key, int value) {
        getPrefs().edit().putInt(key, value).apply();
    }

    public static void applyString(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }
}
