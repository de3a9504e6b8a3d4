/*
 * Handles the result of confirming a CP invitation. On true it sends a game invite tip with the
 * dialog's toAccid and fromAccid, in that order, and dismisses the dialog; on false the dialog
 * stays open.
 */
package com.pelraria.busniess.im.dialog;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.chat.message.MessageSender;

class InvitationConfirmCallback implements CompleteCallback<Boolean> {
    final CpInvitationDialog dialog;

    InvitationConfirmCallback(CpInvitationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onComplete(Boolean result) {
        if (result) {
            MessageSender.sendGameInviteTip(dialog.toAccid, dialog.fromAccid, 2049, 6, 1, "");
            dialog.dismiss();
        }
    }
}
