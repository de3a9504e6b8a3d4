/*
 * Handles the result of the room status fetch started in AudioRoomListener.onAnswered.
 */
package com.pelraria.busniess.chatroom.audio.activity;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;

class RoomStatusCallback implements CompleteCallback<String> {
    final AudioRoomListener listener;

    RoomStatusCallback(AudioRoomListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete(String type) {
        // Only the result "0" refreshes the room state; null or any other value is ignored, since
        // TextUtils.equals accepts null.
        if (TextUtils.equals("0", type)) {
            listener.activity.audioContainer.refreshRoomState();
        }
    }
}
