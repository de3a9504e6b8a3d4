/*
 * Reports the outcome of a family join request as a toast, but only while the room dialog is still
 * showing.
 */
package com.pelraria.busniess.chatroom.dialog;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.family.callback.FamilyCountCallback;
import com.xyz.qingtian.R;

class JoinRequestCallback implements FamilyCountCallback {

    final RoomInfoDialog dialog;

    JoinRequestCallback(RoomInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCount(int mode) {
        if (dialog.isShowing()) {
            // Mode 3 shows the join-success text; any other mode shows the ask-join-reason text.
            UserErrorToaster.showErrorToast(3 == mode ? R.string.family_join_success :
                R.string.family_ask_join_reason);
        }
    }

    @Override
    public void onCountFailed(String error) {
        if (dialog.isShowing()) {
            UserErrorToaster.showErrorMessage(error);
        }
    }
}
