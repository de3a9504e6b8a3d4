package com.webank.facelight.ui.verify;

import android.util.Log;

import com.webank.normal.tools.WLogger;

/**
 * Forwards the camera library's logging to WLogger: a to d, b to e, c to i, d to v, e to w.
 */
class LoggerAdapter extends b.h.b.a.c.b_2.c_2 {
    final FaceRecordFragment parent;

    LoggerAdapter(FaceRecordFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void a(String tag, Throwable throwable, String format, Object... args) {
        // Each call writes two entries, the formatted message and then the stack trace. A null
        // throwable yields an empty stack trace string.
        WLogger.d(tag, String.format(format, args));
        WLogger.d(tag, Log.getStackTraceString(throwable));
    }

    @Override
    public void b(String tag, Throwable throwable, String format, Object... args) {
        WLogger.e(tag, String.format(format, args));
        WLogger.e(tag, Log.getStackTraceString(throwable));
    }

    @Override
    public void c(String tag, Throwable throwable, String format, Object... args) {
        WLogger.i(tag, String.format(format, args));
        WLogger.i(tag, Log.getStackTraceString(throwable));
    }

    @Override
    public void d(String tag, Throwable throwable, String format, Object... args) {
        WLogger.v(tag, String.format(format, args));
        WLogger.v(tag, Log.getStackTraceString(throwable));
    }

    @Override
    public void e(String tag, Throwable throwable, String format, Object... args) {
        WLogger.w(tag, String.format(format, args));
        WLogger.w(tag, Log.getStackTraceString(throwable));
    }
}
