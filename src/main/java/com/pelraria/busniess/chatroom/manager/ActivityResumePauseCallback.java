/*
 * Keeps the floating drag view attached to whichever activity is in front: on each pause it is
 * removed from that activity's content view, and on each resume it goes back through the
 * singleton's showDragView checks.
 */
package com.pelraria.busniess.chatroom.manager;

import android.app.Activity;

import com.pelraria.business.app.base.AppLifecycleMonitor;

class ActivityResumePauseCallback implements AppLifecycleMonitor.ActivityPauseResumeListener {
    final FindMasterManager manager;

    ActivityResumePauseCallback(FindMasterManager manager) {
        this.manager = manager;
    }

    @Override
    public void onActivityPause(Activity activity) {
        FindMasterManager.getInstance().removeDragView(activity);
    }

    @Override
    public void onActivityResume(Activity activity) {
        FindMasterManager.getInstance().showDragView(activity);
    }
}
