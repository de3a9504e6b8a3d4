/*
 * Turns a selection in the speaking-mode sheet into a server request, and SpeakTypeCallback
 * applies the result.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.text.TextUtils;

import com.pelraria.busniess.chatroom.dialog.SimpleBottomDialog;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.LiveRoomApi;

/**
 * 发言模式选择
 */
class SpeakTypeSelectListener implements SimpleBottomDialog.OnMenuItemSelectedListener {
    final MoreMenuListener owner;

    SpeakTypeSelectListener(MoreMenuListener owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(int position) {
        // Row 0 maps to speak type 1 and any other row maps to 2. Picking the type the room
        // already has sends nothing.
        int speakType = position == 0 ? 1 : 2;
        if (TextUtils.equals(ChatRoomState.getInstance().getSpeakType2(), speakType + ""))
            return;
        owner.container.bridgeListener.onKicked();
        LiveRoomApi.fetchSpeakState(ChatRoomState.getInstance().getLiveId(), String.valueOf(speakType), new SpeakTypeCallback(this, speakType));
    }
}
