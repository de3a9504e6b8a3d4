/*
 * Result of the switch request sent by SwitchConfirmListener. It reads the view and target id
 * through its owner, clears loading and applies the target on success.
 */
package com.pelraria.busniess.chatroom.video.view;

import com.pelraria.callback.CompleteCallback;

class SwitchResultCallback implements CompleteCallback<Boolean> {

    final SwitchConfirmListener owner;

    SwitchResultCallback(SwitchConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Boolean success) {
        // The loading dialog closes on both outcomes, and only success switches to the stored
        // target.
        owner.view.dismissLoadingDialog();
        if (success) {
            owner.view.onSubLiveTypeChanged(owner.targetId);
        }
    }
}
