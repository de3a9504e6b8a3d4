/*
 * Handles the cancel action of a confirmation dialog by only dismissing it, so no request is sent
 * and the room settings stay unchanged.
 */
package com.pelraria.busniess.family.activity;

import android.app.Dialog;
import android.view.View;

import com.pelraria.ui.dialog.CommonDialog;

class ChatRoomDialogCancelListener implements CommonDialog.CancelListener {

    final FamilyChatRoomSettingActivity activity;

    ChatRoomDialogCancelListener(FamilyChatRoomSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(Dialog dialog, View views) {
        dialog.dismiss();
    }
}
