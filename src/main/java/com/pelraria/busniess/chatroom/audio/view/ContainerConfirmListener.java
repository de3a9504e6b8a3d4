package com.pelraria.busniess.chatroom.audio.view;

import android.app.Dialog;
import android.view.View;

import com.pelraria.ui.dialog.CommonDialog;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.LiveRoomApi;

/**
 * ContainerConfirmListener —— AudioViewContainer 弹框的 CancelListener：关闭弹框后清空麦位金币（LiveRoomApi.requestJoin 发往 clearPositionCoin）。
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
        // The dialog is closed before the request, which clears the seat coins of the given user
        // (all seats when null). It still runs when the dialog is null.
        if (dialog != null) dialog.dismiss();
        LiveRoomApi.requestJoin(ChatRoomState.getInstance().getLiveId(), url);
    }
}
