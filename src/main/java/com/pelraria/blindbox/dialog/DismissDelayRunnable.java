/*
 * Runs on the main handler after DismissContextListener's delay. It passes that listener's
 * context, already checked there to be an Activity, to ScreenUtils.hideSoftInput.
 */
package com.pelraria.blindbox.dialog;

import android.app.Activity;

import com.pelraria.common.drawable.ScreenUtils;

class DismissDelayRunnable implements Runnable {
    final DismissContextListener listener;

    DismissDelayRunnable(DismissContextListener dismissContextListener) {
        this.listener = dismissContextListener;
    }

    @Override
    public void run() {
        ScreenUtils.hideSoftInput((Activity) this.listener.context);
    }
}
