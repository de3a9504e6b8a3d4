/*
 * Handles a tap on a family voice-room-created message. Type "4" opens the voice room directly;
 * any other type first asks the family API about the group owner and lets ChatRoomJoinCallback
 * decide whether to enter.
 */
package com.pelraria.busniess.im.layout.holder;

import android.text.TextUtils;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.family.api.FamilyApi;

class FamilyChatCreatedClickListener implements View.OnClickListener {

    /**
     * holder and roomId are package-visible because ChatRoomJoinCallback reads them when the async
     * check returns.
     */
    final CustomMessageFamilyChatCreatedHolder holder;
    private final String type;
    final String roomId;
    private final String callType;

    FamilyChatCreatedClickListener(CustomMessageFamilyChatCreatedHolder familyChatCreatedHolder, String type, String roomId, String callType) {
        this.holder = familyChatCreatedHolder;
        this.type = type;
        this.roomId = roomId;
        this.callType = callType;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // Type "4" skips the owner request entirely.
        if (TextUtils.equals("4", type)) {
            ChatRoomAudioActivity.start(holder.context, roomId, "16");
            return;
        }
        FamilyApi.requestGroupOwner(callType, new ChatRoomJoinCallback(this));
    }
}
