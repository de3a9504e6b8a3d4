/*
 * Keeps the floating order view following the foreground screen. On each pause the view is removed
 * from the activity, and on each resume it is added back, but only for activities that canShowOn
 * allows.
 */
package com.pelraria.order.floating;

import android.app.Activity;

import com.pelraria.business.app.base.AppLifecycleMonitor;

class ActivityLifecycleHook implements AppLifecycleMonitor.ActivityPauseResumeListener {

    final FloatingOrderManager manager;

    ActivityLifecycleHook(FloatingOrderManager manager) {
        this.manager = manager;
    }

    @Override
    public void onActivityPause(Activity activity) {
        if (manager.canShowOn(activity)) {
            FloatingOrderManager.getInstance().removeFromActivity(activity);
        }
    }

    @Override
    public void onActivityResume(Activity activity) {
        if (manager.canShowOn(activity)) {
            FloatingOrderManager.getInstance().addToActivity(activity);
        }
    }
}
