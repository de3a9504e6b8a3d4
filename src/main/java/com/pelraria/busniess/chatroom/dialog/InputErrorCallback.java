/*
 * Passes the reason typed into the family join dialog to the RoomInfoDialog held by the
 * PopupCallback, which sends the join request.
 */
package com.pelraria.busniess.chatroom.dialog;

import com.pelraria.family.dialog.FamilyJoinDialog;

class InputErrorCallback implements FamilyJoinDialog.ReasonListener {

    final PopupCallback popup;

    InputErrorCallback(PopupCallback popup) {
        this.popup = popup;
    }

    @Override
    public void onReason(String content) {
        popup.dialog.sendJoinRequest(content);
    }
}
