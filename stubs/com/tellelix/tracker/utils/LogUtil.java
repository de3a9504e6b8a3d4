// Part of the stand-in for the event-tracker SDK (com.tellelix.tracker), which no registry serves.
package com.tellelix.tracker.utils;

import android.util.Log;

import com.tellelix.tracker.PConfig;

/**
 * The tracker's log: debug and info lines only while PConfig.DEBUG is on, errors always.
 */
public class LogUtil {

    public static void d(String tag, Object... messages) {
        if (PConfig.DEBUG) {
            Log.d(tag, join(messages));
        }
    }

    public static void d(Throwable throwable) {
        if (PConfig.DEBUG) {
            Log.d("TelleLix", String.valueOf(throwable), throwable);
        }
    }

    public static void i(String tag, Object... messages) {
        if (PConfig.DEBUG) {
            Log.i(tag, join(messages));
        }
    }

    public static void e(String tag, Object... messages) {
        Log.e(tag, join(messages));
    }

    private static String join(Object... messages) {
        StringBuilder sb = new StringBuilder();
        for (Object message : messages) {
            sb.append(message);
        }
        return sb.toString();
    }
}
