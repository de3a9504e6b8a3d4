/*
 * Keeps FloatMsgManager.currentActivity set to the resumed activity. On pause it clears the field
 * and releases the manager for that activity.
 */
package com.pelraria.busniess.danmaku;

import android.app.Activity;

import com.pelraria.business.app.base.AppLifecycleMonitor;

class FloatMsgActivityListener implements AppLifecycleMonitor.ActivityPauseResumeListener {
    final FloatMsgManager manager;

    FloatMsgActivityListener(FloatMsgManager manager) {
        this.manager = manager;
    }

    @Override
    public void onActivityPause(Activity activity) {
        FloatMsgManager floatMsgManager = this.manager;
        // Cleared before release, so FloatMsgReceiveTask's placement checks see no activity from
        // pause until the next resume.
        floatMsgManager.currentActivity = null;
        floatMsgManager.release(activity);
    }

    @Override
    public void onActivityResume(Activity activity) {
        this.manager.currentActivity = activity;
    }
}
