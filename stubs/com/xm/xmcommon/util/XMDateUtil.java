// Part of the stand-in for the XM common and log SDK (com.xm), which no registry serves.
package com.xm.xmcommon.util;

import java.util.TimeZone;

public class XMDateUtil {

    /**
     * The device's zone as an offset, e.g. "GMT+08:00".
     */
    public static String getCurrentTimeZone() {
        int offsetMinutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        int abs = Math.abs(offsetMinutes);
        return String.format(java.util.Locale.US, "GMT%s%02d:%02d", offsetMinutes < 0 ? "-" : "+", abs / 60, abs % 60);
    }
}
