/*
 * Deferred task that creates a remote RTC view for one seat and binds it on the tourist broadcast
 * view.
 */
package com.pelraria.busniess.chatroom.video.view;

import android.app.Activity;

import com.pelraria.busniess.chatroom.manager.RtcEngineManager;

class ShowPreviewRunnable implements Runnable {

    final FamilyVideoTouristBroadcastView owner;
    final int index;

    ShowPreviewRunnable(FamilyVideoTouristBroadcastView owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run() {
        // The owner's context is cast to Activity, so it must be an Activity. The true flag
        // differs from the false passed in RefreshSeatRunnable.
        owner.bindSeatView(index, RtcEngineManager.getInstance().createRemoteView(index, (Activity) owner.context), true);
    }
}
