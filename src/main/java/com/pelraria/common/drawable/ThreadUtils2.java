/*
 * Holds one lazily started background HandlerThread and a Handler bound to the main Looper for
 * posting work.
 */
package com.pelraria.common.drawable;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * 后台线程
 */
public class ThreadUtils2 {

    private static final HandlerThread backgroundThread = new HandlerThread("app_background_thread");
    /**
     * This handler is built from the main Looper when the class loads, so runnables posted to it
     * run on the UI thread whichever thread posts them.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static Handler workerHandler;

    /**
     * Double-checked locking on the class makes start() run once; starting the same thread a
     * second time would throw.
     */
    public static Handler getWorkerHandler() {
        if (workerHandler == null) {
            synchronized (ThreadUtils2.class) {
                if (workerHandler == null) {
                    backgroundThread.start();
                    workerHandler = new Handler(backgroundThread.getLooper());
                }
            }
        }
        return workerHandler;
    }

    public static void runOnMainThread(Runnable runnable) {
        getMainHandler().post(runnable);
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

}
