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
