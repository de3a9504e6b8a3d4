/*
 * Ties the detail screen's viewing-time tracking to the app lifecycle. Going to the background
 * reports the elapsed duration, and coming back to the foreground restarts the clock by setting
 * startTime to now.
 */
package com.pelraria.busniess.lovestory.activity;

import android.app.Activity;

import com.pelraria.business.app.base.AppLifecycleMonitor;

class AppLifecycleListener implements AppLifecycleMonitor.AppStateListener {
    final LoveStoryDetailActivity activity;

    @Override
    public void tryTriggerAppForeground() {
    }

    AppLifecycleListener(LoveStoryDetailActivity loveStoryDetailActivity) {
        this.activity = loveStoryDetailActivity;
    }

    @Override
    public void onAppBackground(Activity activity) {
        this.activity.reportDuration();
    }

    @Override
    public void onAppForeground(Activity activity) {
        this.activity.startTime = System.currentTimeMillis();
    }
}
