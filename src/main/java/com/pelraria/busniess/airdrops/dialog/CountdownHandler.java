/*
 * Runs the open dialog's one-second countdown on the main looper, reading and writing the dialog's
 * fields directly.
 */
package com.pelraria.busniess.airdrops.dialog;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.DateUtils;
import com.xyz.qingtian.R;

class CountdownHandler extends Handler
{
    final AirdropOpenDialog dialog;
    
    CountdownHandler(final AirdropOpenDialog dialog, final Looper looper) {
        super(looper);
        this.dialog = dialog;
    }
    
    @Override
    public void handleMessage(final Message message) {
        super.handleMessage(message);
        // Each tick shows the current value before lowering it, so 1 is the last value shown; the
        // next tick, at 0, takes the else branch and posts nothing more.
        if (this.dialog.remainingSeconds > 0) {
            this.dialog.openButton.setText(DateUtils.formatMinutesSeconds(this.dialog.remainingSeconds) + "\u540e\u53ef\u62a2");
            // At a few checkpoints the countdown is resynced with the end time instead of just ticking down
            if (this.dialog.remainingSeconds == 30 || this.dialog.remainingSeconds == 10 || this.dialog.remainingSeconds == 5) {
                if (this.dialog.openEndTime > 0) {
                    final AirdropOpenDialog dialog = this.dialog;
                    // Example: at 30 with openEndTime 1000 and a clock of 972, the value becomes
                    // 28, pulling the count back into line with the clock when delayed ticks have
                    // drifted.
                    dialog.remainingSeconds = (int)(dialog.openEndTime - System.currentTimeMillis() / 1000L);
                }
                else {
                    --this.dialog.remainingSeconds;
                }
            }
            else {
                --this.dialog.remainingSeconds;
            }
            // Removing first keeps exactly one pending tick.
            this.dialog.countdownHandler.removeMessages(0);
            this.dialog.countdownHandler.sendEmptyMessageDelayed(0, 1000L);
        }
        else {
            final AirdropOpenDialog dialog2 = this.dialog;
            dialog2.remainingSeconds = 0;
            dialog2.openButton.setText("\u62a2\u7a7a\u6295");
            this.dialog.openButton.setTextColor(ResourceUtils.getColor2(R.color.white));
            this.dialog.openButton.setBackground(ResourceUtils.getDrawable2(R.drawable.video_chat_card_dialog_use_btn));
        }
    }
}
