/*
 * Cancel handler that closes a MiniRoomActionListener dialog and reports "209". Unlike the confirm
 * handlers, it does not refresh the container.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.app.Dialog;
import android.view.View;

import com.pelraria.ui.dialog.CommonDialog;
import com.pelraria.report.sender.ViewReporter;

/**
 * HostDismissTrackListener —— MiniRoomActionListener 弹框的 ConfirmListener：关闭弹框并上报 "209"。
 */
class HostDismissTrackListener implements CommonDialog.CancelListener {

    final MiniRoomActionListener owner;

    HostDismissTrackListener(MiniRoomActionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(Dialog dialog, View dismissButton) {
        if (dialog != null) dialog.dismiss();
        // The report is sent whether or not a dialog was passed.
        ViewReporter.reportSimple("209", 1);
    }
}
