// Part of the stand-in for the XM common and log SDK (com.xm), which no registry serves.
package com.xm.xmcommon.business.mdid;

import android.content.Context;

/**
 * Loads the MSA OAID SDK's native library as early as the base context exists; where it is
 * missing the OAID stays empty.
 */
public class XMJLibraryHelper {

    private static boolean loaded;

    public static void initEntry(Context context) {
        if (loaded) {
            return;
        }
        try {
            System.loadLibrary("msaoaidsec");
            loaded = true;
        } catch (Throwable e) {
            android.util.Log.d("XMCommon", "OAID library not loaded: " + e.getMessage());
        }
    }
}
