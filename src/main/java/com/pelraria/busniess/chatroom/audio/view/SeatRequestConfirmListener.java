/*
 * Cancel handler that sends a leave-seat request for the stored target with no callback, then
 * dismisses the dialog if one is given.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.app.Dialog;
import android.view.View;

import com.pelraria.ui.dialog.CommonDialog;
import com.pelraria.busniess.chatroom.manager.ChatRoomRequestApi;

class SeatRequestConfirmListener implements CommonDialog.CancelListener {
    final AudioViewContainer container;
    final String target;

    SeatRequestConfirmListener(AudioViewContainer container, String s) {
        this.container = container;
        this.target = s;
    }

    @Override
    public void onCancel(Dialog dialog, View v) {
        // The request is sent before the null check, so it goes out even when dialog is null.
        ChatRoomRequestApi.leaveSeat(target, null);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
