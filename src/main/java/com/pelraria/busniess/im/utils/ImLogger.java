/*
 * Thin wrappers over android.util.Log, one per level, plus long-named aliases that forward to the
 * short ones.
 */
package com.pelraria.busniess.im.utils;

import android.util.Log;

/**
 * Log output of the IM screens, by level; every call writes one line under the given tag.
 */
public class ImLogger {

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into "null", which Log would otherwise reject with
        // an exception.
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    /**
     * Aliases go through the short methods, so any change there applies to both names.
     */
    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void warning(String tag, String msg) {
        w(tag, msg);
    }

    public static void logError(String tag, String msg) {
        e(tag, msg);
    }
}
