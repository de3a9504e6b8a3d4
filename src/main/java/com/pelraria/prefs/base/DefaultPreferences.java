/*
 * Process-wide BasePreferences instance whose file is PrefsKeys.h5ModulePrefs, created lazily with
 * double-checked locking so that only the first callers contend for the lock.
 */
package com.pelraria.prefs.base;

public class DefaultPreferences extends BasePreferences {
    private static DefaultPreferences instance;

    public static DefaultPreferences getPrefs() {
        if (instance == null) {
            synchronized (DefaultPreferences.class) {
                if (instance == null) {
                    instance = new DefaultPreferences();
                }
            }
        }

        return instance;
    }

    @Override
    protected String getPrefsName() {
        return PrefsKeys.h5ModulePrefs;
    }
}
