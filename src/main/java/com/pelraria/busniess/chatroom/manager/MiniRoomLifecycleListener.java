/*
 * Forwards activity pause and resume events to MiniChatRoomManager. The mini room view is taken
 * out of a paused activity and added to a resumed one. Activities rejected by isSupportedActivity
 * are skipped in both cases.
 */
package com.pelraria.busniess.chatroom.manager;

import android.app.Activity;

import com.pelraria.business.app.base.AppLifecycleMonitor;

class MiniRoomLifecycleListener implements AppLifecycleMonitor.ActivityPauseResumeListener {

    final MiniChatRoomManager manager;

    MiniRoomLifecycleListener(MiniChatRoomManager miniChatRoomManager) {
        this.manager = miniChatRoomManager;
    }

    @Override
    public void onActivityPause(Activity activity) {
        if (this.manager.isSupportedActivity(activity)) {
            MiniChatRoomManager.getInstance().removeFromActivity(activity);
        }
    }

    @Override
    public void onActivityResume(Activity activity) {
        if (this.manager.isSupportedActivity(activity)) {
            MiniChatRoomManager.getInstance().addToActivity(activity);
        }
    }
}
