/*
 * Worker-looper handler that flushes the pending reports on every message it gets.
 */
package com.pelraria.im.reportqueue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONArray;

class ReportHandler extends Handler {
    final ReportQueue owner;

    ReportHandler(ReportQueue queue, Looper looper) {
        super(looper);
        owner = queue;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (!owner.pending.isEmpty()) {
            // Copies the entries in order into one JSONArray, clears the list and hands the array
            // to the sender.
            JSONArray array = new JSONArray();
            for (int i = 0; i < owner.pending.size(); i++) {
                array.put(owner.pending.get(i));
            }
            owner.pending.clear();
            owner.sender.onArrayReceived(array);
        }
        // Re-arms itself by replacing anything queued with a message 0 due in 3000 ms, so flushes
        // repeat about every 3 s.
        owner.flushHandler.removeCallbacksAndMessages(null);
        owner.flushHandler.sendEmptyMessageDelayed(0, 3000L);
    }
}
