/*
 * Confirm handler that dismisses its dialog, if one is given, and then finishes the room activity
 * held by the owner's container.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.app.Dialog;
import android.view.View;

import com.pelraria.ui.dialog.CommonDialog;

class RoomExitConfirmListener implements CommonDialog.ConfirmListener
{
    final AudioRoomEventListener owner;

    RoomExitConfirmListener(AudioRoomEventListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onConfirm(Dialog dialog, View view) {
        if (dialog != null)
            dialog.dismiss();

        // Runs even when the dialog is null, so confirming always leaves the room page.
        owner.container.activity.finish();
    }
}
