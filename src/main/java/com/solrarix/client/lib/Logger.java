/*
 * Wraps android.util.Log with a level gate: each method logs only when Config.getLogLevel()
 * reaches its threshold, from 1 for error up to 5 for verbose, and prefixes each message with a
 * fixed marker.
 */
package com.solrarix.client.lib;

import android.util.Log;

public class Logger {

    public static void verbose(String tag, String msg) {
        // A level of 0 or below silences all five methods, while a level of 2 passes only warn and
        // error.
        if (Config.getLogLevel() >= 5) {
            Log.v(tag, "<chatsdk>" + msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (Config.getLogLevel() >= 4) {
            Log.d(tag, "<chatsdk>" + msg);
        }
    }

    public static void info(String tag, String msg) {
        if (Config.getLogLevel() >= 3) {
            Log.i(tag, "<chatsdk>" + msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (Config.getLogLevel() >= 2) {
            Log.w(tag, "<chatsdk>" + msg);
        }
    }

    public static void error(String tag, String msg) {
        if (Config.getLogLevel() >= 1) {
            Log.e(tag, "<chatsdk>" + msg);
        }
    }
}
