/*
 * Runs on any dismissal of PlayGameOrderDialog. It drops every pending countdown message and
 * callback so ticking stops, then releases the reminder sound player.
 */
package com.pelraria.busniess.im.dialog;

import android.content.DialogInterface;

import com.pelraria.videochat.call2.SoundPlayer;

class PushOrderDismissListener implements DialogInterface.OnDismissListener {
    final PlayGameOrderDialog dialog;
    final SoundPlayer listener;

    PushOrderDismissListener(PlayGameOrderDialog dialog, SoundPlayer listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog1) {
        dialog.countdownHandler.removeCallbacksAndMessages(null);
        listener.release();
    }
}
