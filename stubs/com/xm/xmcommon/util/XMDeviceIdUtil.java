// Part of the stand-in for the XM common and log SDK (com.xm), which no registry serves.
package com.xm.xmcommon.util;

import android.Manifest;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Device ids; each answers "" when the permission or the value is missing.
 */
public class XMDeviceIdUtil {

    public static String getAndroidID(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getIme(Context context) {
        return getImei(context, 1);
    }

    /**
     * The IMEI of SIM slot 1 or 2.
     */
    public static String getImei(Context context, int slot) {
        if (!XMPermissionUtil.hasPermissions(context, Manifest.permission.READ_PHONE_STATE)) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getImei(slot - 1);
            return imei == null ? "" : imei;
        } catch (Throwable e) {
            return "";
        }
    }
}
