/*
 * Registers the dialog as an event observer when it appears, so its update method receives
 * dispatcher events only while it is shown.
 */
package com.pelraria.live.taskdialog;

import android.content.DialogInterface;

import com.pelraria.domain.EventDispatcher;

class DialogShowListener implements DialogInterface.OnShowListener {

    final RoomTaskDialog dialog;

    DialogShowListener(RoomTaskDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        EventDispatcher.getInstance().addObserver(dialog);
    }
}
