/*
 * Passes the seat mode picked in the bottom menu straight to the settings screen's updateSeatMode,
 * without checking the mode value here.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.busniess.chatroom.dialog.SimpleBottomDialog;

class ChatRoomBottomDialogListener implements SimpleBottomDialog.OnMenuItemSelectedListener {

    final FamilyChatRoomSettingActivity activity;

    ChatRoomBottomDialogListener(FamilyChatRoomSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int mode) {
        activity.updateSeatMode(mode);
    }
}
