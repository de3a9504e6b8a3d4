/*
 * Handles the reply to JoinGroupDialog's requestGroupBanList call. On success it opens
 * FamilyJoinDialog to collect a join reason, which GroupJoinReasonListener forwards to
 * sendJoinRequest; on failure it shows the error message.
 */
package com.pelraria.busniess.chatroom.dialog;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.family.callback.FamilyStatusCallback;
import com.pelraria.family.dialog.FamilyJoinDialog;

class JoinGroupResultCallback implements FamilyStatusCallback {
    final JoinGroupDialog dialog;

    JoinGroupResultCallback(JoinGroupDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onStatusUpdated() {
        // If the user closed JoinGroupDialog first, no reason dialog opens and the join flow ends
        // here.
        if (!dialog.isShowing()) return;
        
        FamilyJoinDialog joinDialog = new FamilyJoinDialog(dialog.getContext());
        joinDialog.setListener(new GroupJoinReasonListener(this));
        joinDialog.show();
    }

    @Override
    public void onStatusFailed(String errorMsg) {
        if (dialog.isShowing()) {
            UserErrorToaster.showErrorMessage(errorMsg);
        }
    }
}
