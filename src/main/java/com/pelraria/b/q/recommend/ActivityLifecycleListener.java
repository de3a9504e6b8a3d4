/*
 * Keeps RecommendAnchorManager's current activity in step with pause and resume. When a showable
 * activity resumes, it queues one delayed message on the manager's handler, to fire after 5000 ms.
 */
package com.pelraria.b.q.recommend;

import android.app.Activity;

import com.pelraria.business.app.base.AppLifecycleMonitor;

class ActivityLifecycleListener implements AppLifecycleMonitor.ActivityPauseResumeListener {
    final RecommendAnchorManager manager;

    ActivityLifecycleListener(RecommendAnchorManager manager) {
        this.manager = manager;
    }

    @Override
    public void onActivityPause(Activity activity) {
        manager.activity = null;
        // Dropping queued messages stops a delayed check from firing after this activity has left
        // the foreground.
        manager.delayHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onActivityResume(Activity activity) {
        manager.activity = activity;
        manager.delayHandler.removeCallbacksAndMessages(null);
        if (manager.isShowableActivity(activity)) {
            manager.delayHandler.sendEmptyMessageDelayed(0, 5000L);
        }
    }
}
