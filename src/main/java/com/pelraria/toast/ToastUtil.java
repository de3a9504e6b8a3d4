/*
 * Shows the two CustomToast styles from any thread. On the main looper a toast is shown at once;
 * from any other thread a ShowToastRunnable or ShowOvalToastRunnable is posted to a handler on the
 * main looper. The methods ending in Now do the actual make and show, and they log any exception
 * instead of throwing it.
 */
package com.pelraria.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.pelraria.app.AppGlobals;

public class ToastUtil {
    /**
     * Bound to the main looper when the class loads, so runnables posted from any thread run on
     * the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static boolean isMainThread() {
        // myLooper is null on a thread that has no looper, so such a thread counts as off the main
        // thread.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public static void showToast(Context context, String message, int duration) {
        if (isMainThread()) {
            showToastNow(context, message, duration);
        } else {
            mainHandler.post(new ShowToastRunnable(context, message, duration));
        }
    }

    /**
     * A short toast with the application context; an empty message shows nothing.
     */
    public static void show(String message) {
        if (!TextUtils.isEmpty(message)) {
            showToast(AppGlobals.getContext(), message, Toast.LENGTH_SHORT);
        }
    }

    public static void showOvalToast(Context context, String message, int duration) {
        if (isMainThread()) {
            showOvalToastNow(context, message, duration);
        } else {
            mainHandler.post(new ShowOvalToastRunnable(context, message, duration));
        }
    }

    /**
     * Must run on the main thread; showToast and ShowToastRunnable route calls there.
     */
    static void showToastNow(Context context, String message, int duration) {
        try {
            Toast toast = CustomToast.makeText(context, message, duration);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run on the main thread; showOvalToast and ShowOvalToastRunnable route calls there.
     */
    static void showOvalToastNow(Context context, String message, int duration) {
        try {
            Toast toast = CustomToast.makeOvalText(context, message, duration);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
