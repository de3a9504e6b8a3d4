/*
 * On success, this callback passes the fetched flag to the room input layout's setPupilTaskTips.
 * Errors are ignored, which leaves the tips unchanged.
 */
package com.pelraria.busniess.live.view;

import com.pelraria.callback.RequestCallback;

class PupilTaskTipsCallback implements RequestCallback<Boolean> {
    final FamilyVideoRoomPlayView  roomView;

    PupilTaskTipsCallback(FamilyVideoRoomPlayView view) {
        this.roomView = view;
    }

    @Override
    public void onSuccess(Boolean showTips) {
        this.roomView.liveInputLayout.setPupilTaskTips(showTips.booleanValue());
    }

    @Override
    public void onError(int n, String string) {
    }
}
