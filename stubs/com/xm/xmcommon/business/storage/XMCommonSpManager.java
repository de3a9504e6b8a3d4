// Part of the stand-in for the XM common and log SDK (com.xm), which no registry serves.
package com.xm.xmcommon.business.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.xm.xmcommon.base.XMGlobal;

/**
 * The common SDK's preferences file.
 */
public class XMCommonSpManager {

    private static final XMCommonSpManager INSTANCE = new XMCommonSpManager();

    public static XMCommonSpManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        return XMGlobal.getContext().getSharedPreferences("xm_common_sp", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        if (XMGlobal.getContext() == null) {
            return defValue;
        }
        return sp().getString(key, defValue);
    }

    public void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public void remove(String... keys) {
        SharedPreferences.Editor editor = sp().edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }
}
