/*
 * On dismissal, resets the progress ring, drops every pending countdown message or callback so
 * ticking stops, and unregisters the dialog from the dispatcher that DialogShowListener added it
 * to.
 */
package com.pelraria.live.taskdialog;

import android.content.DialogInterface;

import com.pelraria.domain.EventDispatcher;

class DialogDismissListener implements DialogInterface.OnDismissListener {

    final RoomTaskDialog dialog;

    DialogDismissListener(RoomTaskDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        dialog.progressView.resetProgress();
        dialog.countdownHandler.removeCallbacksAndMessages(null);
        EventDispatcher.getInstance().deleteObserver(dialog);
    }
}
