/*
 * Applies a successful request that makes the room public: it selects the public-room switch,
 * shows the seat mode row for non-video rooms and then sends event 116; failures change nothing.
 */
package com.pelraria.busniess.family.activity;

import android.view.View;

import com.pelraria.domain.EventDispatcher;
import com.pelraria.chatroom.callback.SimpleCallback;

class ChatRoomPublicOnCallback implements SimpleCallback {

    final ChatRoomPublicToggleDialogListener owner;

    ChatRoomPublicOnCallback(ChatRoomPublicToggleDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        if (owner.activity.isFinishingOrDestroyed()) {
            return;
        }
        owner.activity.publicRoomSwitch.setSelected(true);
        // Video rooms keep the seat mode row hidden.
        if (!owner.activity.isVideoRoom) {
            owner.activity.seatModeLayout.setVisibility(View.VISIBLE);
        }
        EventDispatcher.getInstance().sendEvent(116);
    }

    @Override
    public void onError(String msg) {
    }
}
