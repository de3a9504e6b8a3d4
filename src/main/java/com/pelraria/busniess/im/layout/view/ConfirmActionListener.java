package com.pelraria.busniess.im.layout.view;

import com.pelraria.busniess.live.dialog.NobleRemindDialog;

/** Confirmation of "take this user off the mic": leaves the seat in a match party, kicks otherwise. */
class ConfirmActionListener implements NobleRemindDialog.NobleRemindListener {
    final ChatRoomGiftTopUserInfoView view;
    final boolean isMatchParty;

    ConfirmActionListener(ChatRoomGiftTopUserInfoView view, boolean isMatchParty) {
        this.view = view;
        this.isMatchParty = isMatchParty;
    }

    @Override
    public void onConfirm() {
        view.operateSeat(isMatchParty);
    }

    @Override
    public void onCancel() {
    }
}
