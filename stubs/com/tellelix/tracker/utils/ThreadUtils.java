// Part of the stand-in for the event-tracker SDK (com.tellelix.tracker), which no registry serves.
package com.tellelix.tracker.utils;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

public class ThreadUtils {

    private static final Handler uiHandler = new Handler(Looper.getMainLooper());

    public static boolean runningOnUiThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void postOnUiThread(Runnable runnable) {
        uiHandler.post(runnable);
    }

    public static void postOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        uiHandler.postDelayed(runnable, delayMillis);
    }

    public static void cancelTaskOnUiThread(Runnable runnable) {
        uiHandler.removeCallbacks(runnable);
    }

    /**
     * Runs at once on the WebView's own thread, else posts to it.
     */
    public static void runOnWebViewThread(WebView webView, Runnable runnable) {
        Looper looper = webView.getHandler() == null ? Looper.getMainLooper() : webView.getHandler().getLooper();
        if (Looper.myLooper() == looper) {
            runnable.run();
        } else {
            webView.post(runnable);
        }
    }
}
