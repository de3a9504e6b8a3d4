/*
 * On dismissal of the room red packet dialog, stops the ring animation and removes every pending
 * message and callback from the countdown handler, so no later tick writes to its views.
 */
package com.pelraria.b.m.redpacket.room;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final RoomRedPacketDialog dialog;

    DialogDismissListener(RoomRedPacketDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.dialog.progressView.stopAnimation();
        this.dialog.countdownHandler.removeCallbacksAndMessages(null);
    }
}
