package com.pelraria.busniess.chatroom.audio.view;

import android.app.Dialog;
import android.view.View;

import com.pelraria.ui.dialog.CommonDialog;

/**
 * "Let me think" on the relation auction's leave-seat question: only closes the question.
 */
class TempLeaveConfirmListener implements CommonDialog.ConfirmListener {
    final AudioSeatsLayoutRelationAuction layout;

    TempLeaveConfirmListener(AudioSeatsLayoutRelationAuction layout) {
        this.layout = layout;
    }

    @Override
    public void onConfirm(Dialog dialog, View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
