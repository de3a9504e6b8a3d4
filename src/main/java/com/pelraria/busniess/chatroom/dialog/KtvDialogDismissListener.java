/*
 * Unregisters KtvTuningDialog from the EventDispatcher observers when the dialog is dismissed, so
 * it stops receiving events once closed.
 */
package com.pelraria.busniess.chatroom.dialog;

import android.content.DialogInterface;

import com.pelraria.domain.EventDispatcher;

class KtvDialogDismissListener implements DialogInterface.OnDismissListener {

    final KtvTuningDialog dialog;

    KtvDialogDismissListener(KtvTuningDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog1) {
        EventDispatcher.getInstance().deleteObserver(dialog);
    }
}
