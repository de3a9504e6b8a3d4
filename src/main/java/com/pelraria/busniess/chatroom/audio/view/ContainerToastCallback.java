/*
 * Action sheet listener for the container: confirming calls PendingTaskStore.start with the
 * container's activity and 100, and cancelling does nothing.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.dialog.DialogFactory;
import com.pelraria.app.permission.PendingTaskStore;

class ContainerToastCallback implements DialogFactory.ActionSheetListener {

    private final AudioViewContainer container;

    ContainerToastCallback(AudioViewContainer container) {
        this.container = container;
    }

    @Override
    public void onConfirm(String text) {
        PendingTaskStore.start(container.activity, 100);
    }

    @Override
    public void onCancel(String text) {
    }
}
