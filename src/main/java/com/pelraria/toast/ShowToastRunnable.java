/*
 * Deferred call to ToastUtil.showToastNow, posted to the main-thread handler when showToast is
 * called off the main thread, with its arguments captured at posting time.
 */
package com.pelraria.toast;

import android.content.Context;

final class ShowToastRunnable implements Runnable {
    final Context context;
    final String message;
    final int duration;

    ShowToastRunnable(Context context, String message, int duration) {
        this.context = context;
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void run() {
        ToastUtil.showToastNow(context, message, duration);
    }

}
