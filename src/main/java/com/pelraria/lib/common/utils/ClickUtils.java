package com.pelraria.lib.common.utils;

import android.os.SystemClock;

/**
 * Guards against double taps: a click counts only when the last counted one is at least
 * {@link #MIN_CLICK_INTERVAL} ms ago.
 */
public class ClickUtils {
    private static final long MIN_CLICK_INTERVAL = 500;
    private static long lastClickTime = -MIN_CLICK_INTERVAL;

    public static synchronized boolean isValidClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
