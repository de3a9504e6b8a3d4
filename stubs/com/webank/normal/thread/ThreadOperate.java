package com.webank.normal.thread;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the WeBank common library (ThreadOperate): runs work on the main thread. */
public class ThreadOperate {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
