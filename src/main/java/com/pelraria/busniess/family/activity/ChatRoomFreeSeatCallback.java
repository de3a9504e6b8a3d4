/*
 * On a successful request, turns the public-room switch off, hides the seat mode row, resets the
 * seat mode to 0 through updateSeatMode and then sends event 116; errors are ignored.
 */
package com.pelraria.busniess.family.activity;

import android.view.View;

import com.pelraria.domain.EventDispatcher;
import com.pelraria.family.callback.SuccessErrorCallback;

class ChatRoomFreeSeatCallback implements SuccessErrorCallback {

    final FamilyChatRoomSettingActivity activity;

    ChatRoomFreeSeatCallback(FamilyChatRoomSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // Skips all view work once the screen is finishing or destroyed.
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
