/*
 * Forwards the share target chosen in a LiveShareDialog to inputActions.container.showShareDialog.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.busniess.live.dialog.LiveShareDialog;

/**
 * InputCallbackListener —— ContainerInputActions 的分享目标回调，转交给 container.shareToTarget。
 */
class InputCallbackListener implements LiveShareDialog.ShareTargetListener {

    final ContainerInputActions inputActions;

    InputCallbackListener(ContainerInputActions inputActions) {
        this.inputActions = inputActions;
    }

    @Override
    public void onShareTargetSelected(String target) {
        // The target string is passed on unchanged, and inputActions.container must be non-null
        // when the choice arrives.
        inputActions.container.showShareDialog(target);
    }
}
