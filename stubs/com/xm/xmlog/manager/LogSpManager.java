// Part of the stand-in for the XM common and log SDK (com.xm), which no registry serves.
package com.xm.xmlog.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.xm.xmcommon.base.XMGlobal;

/**
 * The log module's preferences file.
 */
public class LogSpManager {

    private static final LogSpManager INSTANCE = new LogSpManager();

    public static LogSpManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        return XMGlobal.getContext().getSharedPreferences("xm_log_sp", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return XMGlobal.getContext() == null ? defValue : sp().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
