/*
 * Runnable that sends event 126 only if the view is visible when it runs, not when it was queued.
 */
package com.pelraria.busniess.chatroom.video.view;

import android.view.View;

import com.pelraria.domain.EventDispatcher;

class TouristVisibilityTask implements Runnable {
    final VideoTouristBroadcastView view;

    TouristVisibilityTask(VideoTouristBroadcastView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (this.view.getVisibility() == View.VISIBLE) {
            EventDispatcher.getInstance().sendEvent(126);
        }
    }
}
