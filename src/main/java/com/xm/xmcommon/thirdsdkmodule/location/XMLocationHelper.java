/*
 * Starts a location request only when the location permission check passes; otherwise it reports
 * failure to the callback. onFail(true) means the permission was missing, and onFail(false) means
 * the location call itself threw. With a null callback both failures pass silently.
 */
package com.xm.xmcommon.thirdsdkmodule.location;

import android.Manifest;
import android.content.Context;

import com.xm.thirdsdk.alocation.XMLocationCallback;
import com.xm.thirdsdk.alocation.XMLocationFlavor;
import com.xm.xmcommon.util.XMPermissionUtil;

public class XMLocationHelper {
    public static void startLocation(Context context, XMLocationCallback callback) {
        boolean hasPermissions = XMPermissionUtil.hasPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);

        if (hasPermissions) {
            try {
                XMLocationFlavor.getInstance().startLocation(context, callback);
            } catch (Exception e) {
                if (callback != null) {
                    callback.onFail(false);
                }
            }
        } else {
            if (callback != null) {
                callback.onFail(true);
            }
        }
    }
}
