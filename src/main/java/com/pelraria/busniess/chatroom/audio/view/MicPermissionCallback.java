package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.app.permission.PendingTaskStore;
import com.pelraria.dialog.DialogFactory;

/**
 * The microphone-permission sheet of the voice room: "go to settings" opens the app's permission
 * settings, cancel leaves the user off the mic.
 */
class MicPermissionCallback implements DialogFactory.ActionSheetListener {
    final AudioViewContainer container;

    MicPermissionCallback(AudioViewContainer container) {
        this.container = container;
    }

    @Override
    public void onConfirm(String from) {
        PendingTaskStore.openPermissionSettings(container.activity, 102);
    }

    @Override
    public void onCancel(String from) {
    }
}
