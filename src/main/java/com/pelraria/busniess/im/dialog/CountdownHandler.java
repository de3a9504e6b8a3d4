/*
 * Runs the accept-order countdown for a PlayGameOrderDialog by reading and writing its
 * countdownSeconds, acceptButton and countdownHandler fields directly. Each message renders one
 * tick and queues the next, until the count runs out and the button shows a fixed timeout label.
 */
package com.pelraria.busniess.im.dialog;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.DateUtils;
import com.xyz.qingtian.R;

class CountdownHandler extends Handler {

    final PlayGameOrderDialog dialog;

    CountdownHandler(PlayGameOrderDialog the, Looper looper) {
        super(looper);
        dialog = the;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (dialog.countdownSeconds > 0) {
            String dateStr = DateUtils.formatMinutesSeconds(dialog.countdownSeconds);
            dialog.acceptButton.setText(ResourceUtils.getFormattedString(
                    R.string.game_play_push_accept_order_str, new Object[]{dateStr}));
            // The value is shown before it is decremented. A count of 3 shows 3, 2 and 1 on
            // successive ticks, and the timeout branch runs one second after 1.
            dialog.countdownSeconds--;
            // Removing pending what-0 messages first keeps a single tick queued.
            dialog.countdownHandler.removeMessages(0);
            dialog.countdownHandler.sendEmptyMessageDelayed(0, 1000);
        } else {
            dialog.countdownSeconds = 0;
            dialog.countdownHandler.removeMessages(0);
            dialog.acceptButton.setText("已超时");
            dialog.dismissIfNeeded();
        }
    }
}
