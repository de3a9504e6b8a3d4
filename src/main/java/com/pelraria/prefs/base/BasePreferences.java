/*
 * Base for preference stores that each use their own SharedPreferences file. The subclass names
 * the file through getPrefsName, and the file is opened on first access and then cached per
 * instance. Strings are read with a default and written with commit, which reports success.
 */
package com.pelraria.prefs.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelraria.app.AppGlobals;

public abstract class BasePreferences {
    private SharedPreferences prefs;

    private SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = AppGlobals.getContext().getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
        }

        return prefs;
    }

    /**
     * Read only on first access, so a later change to the returned name has no effect on the
     * cached file.
     */
    protected abstract String getPrefsName();

    public String getString2(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    public boolean putString2(String key, String value) {
        return getPrefs().edit().putString(key, value).commit();
    }
}
