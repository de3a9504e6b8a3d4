/*
 * Moves the shared danmaku layer between the app's pages. When a danmaku page pauses, the layer is
 * removed from it. When one resumes, the layer is attached there, which also redraws the running
 * message or starts the next one.
 */
package com.pelraria.busniess.danmaku;

import android.app.Activity;

import com.pelraria.business.app.base.AppLifecycleMonitor;

class ActivityLifecycleCallback implements AppLifecycleMonitor.ActivityPauseResumeListener {
    final DanmakuManager manager;

    ActivityLifecycleCallback(DanmakuManager manager) {
        this.manager = manager;
    }

    @Override
    public void onActivityPause(Activity activity) {
        if (manager.isDanmakuPage(activity)) {
            manager.removeFromActivity(activity);
        }
    }

    @Override
    public void onActivityResume(Activity activity) {
        if (manager.isDanmakuPage(activity)) {
            manager.attachToActivity(activity);
        }
    }
}
