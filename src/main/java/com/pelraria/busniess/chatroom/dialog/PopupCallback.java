/*
 * On a status update, opens a FamilyJoinDialog for entering a reason and wires it to
 * InputErrorCallback, which passes that reason back to this callback's room dialog. A failure
 * shows its message as a toast. Both do nothing once the room dialog is no longer showing.
 */
package com.pelraria.busniess.chatroom.dialog;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.family.callback.FamilyStatusCallback;
import com.pelraria.family.dialog.FamilyJoinDialog;

class PopupCallback implements FamilyStatusCallback {

    final RoomInfoDialog dialog;

    PopupCallback(RoomInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onStatusUpdated() {
        if (dialog.isShowing()) {
            FamilyJoinDialog familyJoinDialog = new FamilyJoinDialog(dialog.getContext());
            familyJoinDialog.setListener(new InputErrorCallback(this));
            familyJoinDialog.show();
        }
    }

    @Override
    public void onStatusFailed(String errorMsg) {
        if (dialog.isShowing()) {
            UserErrorToaster.showErrorMessage(errorMsg);
        }
    }
}
