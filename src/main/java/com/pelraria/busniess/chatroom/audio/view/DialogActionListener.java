/*
 * Handles a CommonDialog button callback. It dismisses the dialog, requests to join the current
 * live room with the stored message, and reports view event "54".
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.app.Dialog;
import android.view.View;

import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.ui.dialog.CommonDialog;

/**
 * 按钮点击：先关闭对话框，再发起请求并上报点击。
 */
class DialogActionListener implements CommonDialog.CancelListener {
    final AudioViewContainer container;
    final String message;

    DialogActionListener(AudioViewContainer container, String message) {
        this.container = container;
        this.message = message;
    }

    @Override
    public void onCancel(Dialog dialog, View v) {
        // The dialog may be null, and the join request and report still run.
        if (dialog != null) {
            dialog.dismiss();
        }
        // The live id is read from the ChatRoomState singleton at click time, not when the
        // listener is built.
        LiveRoomApi.requestJoin(ChatRoomState.getInstance().getLiveId(), message);
        ViewReporter.reportDetailed("54", 1, "", "", null);
    }
}
