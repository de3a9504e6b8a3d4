/*
 * Confirm handler that closes a MiniRoomActionListener dialog, calls reportSimple("210", 1), then
 * refreshes owner.container.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.app.Dialog;
import android.view.View;

import com.pelraria.ui.dialog.CommonDialog;
import com.pelraria.report.sender.ViewReporter;

/**
 * HostConfirmTrackListener —— MiniRoomActionListener 弹框的 CancelListener：关闭弹框、上报 "210" 后刷新。
 */
class HostConfirmTrackListener implements CommonDialog.ConfirmListener {

    final MiniRoomActionListener owner;

    HostConfirmTrackListener(MiniRoomActionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm(Dialog dialog, View cancelButton) {
        if (dialog != null) dialog.dismiss();
        // The report goes out before the refresh, and both run even when the dialog is null.
        ViewReporter.reportSimple("210", 1);
        owner.container.onRefresh();
    }
}
