/*
 * Deferred call to ToastUtil.showOvalToastNow, posted to the main-thread handler when
 * showOvalToast is called off the main thread, with its arguments captured at posting time.
 */
package com.pelraria.toast;

import android.content.Context;

final class ShowOvalToastRunnable implements Runnable {
    final Context context;
    final String message;
    final int duration;

    ShowOvalToastRunnable(Context context, String message, int duration) {
        this.context = context;
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void run() {
        ToastUtil.showOvalToastNow(context, message, duration);
    }

}
