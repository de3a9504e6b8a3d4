package com.pelraria.busniess.chatroom.audio.view;

import android.app.Dialog;
import android.view.View;

import com.pelraria.ui.dialog.CommonDialog;
import com.pelraria.busniess.chatroom.manager.ChatRoomRequestApi;

/**
 * ContainerConfirmListener —— AudioViewContainer 弹框的 CancelListener：关闭弹框后调用 ChatRoomRequestApi.exitRoom。
 */
class ContainerConfirmListener implements CommonDialog.CancelListener {

    final AudioViewContainer container;
    final String url;

    ContainerConfirmListener(AudioViewContainer container, String url) {
        this.container = container;
        this.url = url;
    }

    @Override
    public void onCancel(Dialog dialog, View btnCancel) {
        // The dialog is closed before the exit request. exitRoom still runs when the dialog is
        // null, and no completion callback is passed.
        if (dialog != null) dialog.dismiss();
        ChatRoomRequestApi.exitRoom(url, null);
    }
}
