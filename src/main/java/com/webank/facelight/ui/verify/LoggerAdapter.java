/*
 * Camera logger for FaceRecordFragment. Each level writes two entries through WLogger: the
 * formatted message first, then the throwable's stack trace.
 */
package com.webank.facelight.ui.verify;

import android.util.Log;

import com.webank.mbank.wecamera.log.WeCameraLogger;
import com.webank.normal.tools.WLogger;

/**
 * Forwards the camera library's logging to WLogger: debug to d, error to e, info to i, verbose to v,
 * warning to w.
 */
class LoggerAdapter extends WeCameraLogger.Logger {
    final FaceRecordFragment parent;

    LoggerAdapter(FaceRecordFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void debug(String tag, Throwable throwable, String format, Object... args) {
        // The message is formatted before logging, so a format string that does not match args
        // throws IllegalFormatException here rather than inside WLogger.
        WLogger.d(tag, String.format(format, args));
        WLogger.d(tag, Log.getStackTraceString(throwable));
    }

    @Override
    public void error(String tag, Throwable throwable, String format, Object... args) {
        WLogger.e(tag, String.format(format, args));
        WLogger.e(tag, Log.getStackTraceString(throwable));
    }

    @Override
    public void info(String tag, Throwable throwable, String format, Object... args) {
        WLogger.i(tag, String.format(format, args));
        WLogger.i(tag, Log.getStackTraceString(throwable));
    }

    @Override
    public void verbose(String tag, Throwable throwable, String format, Object... args) {
        WLogger.v(tag, String.format(format, args));
        WLogger.v(tag, Log.getStackTraceString(throwable));
    }

    @Override
    public void warning(String tag, Throwable throwable, String format, Object... args) {
        // All five levels follow the same format-then-stack-trace order, so a change to one should
        // be copied to the others.
        WLogger.w(tag, String.format(format, args));
        WLogger.w(tag, Log.getStackTraceString(throwable));
    }
}
