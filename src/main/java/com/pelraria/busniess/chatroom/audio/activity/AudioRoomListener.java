/*
 * Reacts to call-state events for the audio room activity: a hang-up does nothing, and an answered
 * call refetches the current room's status, whose result RoomStatusCallback handles.
 */
package com.pelraria.busniess.chatroom.audio.activity;

import android.text.TextUtils;

import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.pelraria.videochat.callback.CallStateListener;

class AudioRoomListener implements CallStateListener {
    final ChatRoomAudioActivity activity;

    AudioRoomListener(ChatRoomAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHangUp() {
    }

    @Override
    public void onAnswered() {
        // Without a live id there is no room to query, so nothing is fetched.
        if (TextUtils.isEmpty(ChatRoomState.getInstance().getLiveId())) {
            return;
        }
        LiveRoomApi.fetchWithRetry(ChatRoomState.getInstance().getLiveId(), 1, new RoomStatusCallback(this));
    }
}
