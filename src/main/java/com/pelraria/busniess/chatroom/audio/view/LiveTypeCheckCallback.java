/*
 * Chooses how to enter the room from the live type. For "2" or "3" it calls enterRoomLive with
 * false then true. For any other value, null included, it passes true then false.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;

class LiveTypeCheckCallback implements CompleteCallback<String> {
    final AudioViewContainer container;

    LiveTypeCheckCallback(AudioViewContainer container) {
        this.container = container;
    }

    @Override
    public void onComplete(String liveType) {
        boolean matched = TextUtils.equals(liveType, "2") || TextUtils.equals(liveType, "3");
        if (matched) {
            this.container.enterRoomLive(this.container.liveId, false, true);
        } else {
            this.container.enterRoomLive(this.container.liveId, true, false);
        }

    }

}
