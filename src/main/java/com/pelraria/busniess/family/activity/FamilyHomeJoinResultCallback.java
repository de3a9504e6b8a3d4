/*
 * Reaches the activity and the member list through its TransferConfirmCallback owner. On success
 * it passes that member list to activity.sendTransferMessages, and on failure it shows the message
 * text.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.family.callback.FamilyOperationCallback;

class FamilyHomeJoinResultCallback implements FamilyOperationCallback {


    final TransferConfirmCallback owner;

    FamilyHomeJoinResultCallback(TransferConfirmCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onOperationDone() {
        // Skipped while isFinishingOrDestroyed() is true.
        if (owner.activity.isFinishingOrDestroyed()) {
            return;
        }
        owner.activity.sendTransferMessages(owner.memberList);
    }

    @Override
    public void onOperationFailed(String s, String msg) {
        if (owner.activity.isFinishingOrDestroyed()) {
            return;
        }
        // Only msg reaches the user; the first argument is not displayed.
        UserErrorToaster.showErrorMessage(msg);
    }

}
