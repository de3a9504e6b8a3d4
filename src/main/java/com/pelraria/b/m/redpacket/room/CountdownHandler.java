/*
 * Drives the open countdown of RoomRedPacketDialog on the looper it is given. Each message shows
 * the remaining seconds, decrements them and posts the next message a second later. At zero it
 * completes the ring, drops pending ticks and swaps the countdown for the open button.
 */
package com.pelraria.b.m.redpacket.room;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.pelraria.common.drawable.DateUtils;

/**
 * Ticks once per second until the red packet can be opened.
 */
class CountdownHandler extends Handler {

    final RoomRedPacketDialog dialog;

    CountdownHandler(RoomRedPacketDialog dialog, Looper looper) {
        super(looper);
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // With 3 seconds left the label shows 3, 2 and 1 on successive ticks, and the fourth tick
        // takes the else branch.
        if (dialog.countdownSeconds > 0) {
            dialog.countDownText.setText(DateUtils.formatMinutesSeconds(dialog.countdownSeconds));
            dialog.countdownSeconds--;
            dialog.countdownHandler.sendEmptyMessageDelayed(0, 1000);
        } else {
            dialog.countdownSeconds = 0;
            dialog.progressView.completeProgress();
            dialog.countdownHandler.removeMessages(0);
            dialog.countDownLayout.setVisibility(View.GONE);
            dialog.openButton.setVisibility(View.VISIBLE);
        }
    }
}
