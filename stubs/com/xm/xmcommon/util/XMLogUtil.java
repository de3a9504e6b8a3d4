// Part of the stand-in for the XM common and log SDK (com.xm), which no registry serves.
package com.xm.xmcommon.util;

import android.util.Log;

/**
 * The SDK's debug log, under one tag.
 */
public class XMLogUtil {

    private static final String TAG = "XMCommon";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
