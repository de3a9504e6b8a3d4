package com.pelraria.busniess.family.activity;

import android.view.View;

import com.pelraria.domain.EventDispatcher;
import com.pelraria.chatroom.callback.SimpleCallback;

class ChatRoomPrivacyOffCallback implements SimpleCallback {

    final FamilyChatRoomSettingActivity activity;

    ChatRoomPrivacyOffCallback(FamilyChatRoomSettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Skipped when isFinishingOrDestroyed() is true. Turning public off also hides the seat mode row
     * and sets mode 0. Event 116 is sent last, after the views change.
     */
    @Override
    public void onSuccess() {
        if (activity.isFinishingOrDestroyed()) {
            return;
        }
        activity.publicRoomSwitch.setSelected(false);
        activity.seatModeLayout.setVisibility(View.GONE);
        activity.updateSeatMode(0);
        EventDispatcher.getInstance().sendEvent(116);
    }

    @Override
    public void onError(String msg) {
    }
}
