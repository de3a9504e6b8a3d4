package com.xyz.qingtian.svgaplayer.utils.log;

import android.util.Log;

/** Stand-in for the SVGA animation player core (LogHolder): the player's log. */
public class LogHolder {
    public static final LogHolder instance = new LogHolder();

    public void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
