/*
 * Handles success the same way as ChatRoomPublicOnCallback, but for the group live request in the
 * else branch of ChatRoomPublicToggleDialogListener: the switch is selected, the seat mode row is
 * shown unless isVideoRoom, and event 116 is sent.
 */
package com.pelraria.busniess.family.activity;

import android.view.View;

import com.pelraria.domain.EventDispatcher;
import com.pelraria.family.callback.SuccessErrorCallback;

class ChatRoomPublicOnFallbackCallback implements SuccessErrorCallback {

    final ChatRoomPublicToggleDialogListener owner;

    ChatRoomPublicOnFallbackCallback(ChatRoomPublicToggleDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        // Results that arrive after the screen closes are dropped.
        if (owner.activity.isFinishingOrDestroyed()) {
            return;
        }
        owner.activity.publicRoomSwitch.setSelected(true);
        if (!owner.activity.isVideoRoom) {
            owner.activity.seatModeLayout.setVisibility(View.VISIBLE);
        }
        EventDispatcher.getInstance().sendEvent(116);
    }

    @Override
    public void onError(String msg) {
    }
}
