/*
 * Keeps the countdown running between server syncs by adding one second to the manager's
 * serverTime for each message on the main looper and queuing the next message. While 0 to
 * showDuration ms remain it asks for the popup, and once the target has passed it resets the
 * manager.
 */
package com.pelraria.busniess.newyear;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class CountdownHandler extends Handler {
    final NewYearsManager manager;
    CountdownHandler(NewYearsManager manager, Looper mainLooper) {
        super(mainLooper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        manager.serverTime += 1000L;
        // Clearing before queuing leaves exactly one pending tick, even if a sync has also queued
        // one.
        manager.handler.removeCallbacksAndMessages(null);
        manager.handler.sendEmptyMessageDelayed(0, 1000L);
        if (NewYearsManager.targetTime - manager.serverTime <= NewYearsManager.showDuration && NewYearsManager.targetTime - manager.serverTime >= 0) {
            manager.showPopup();
        } else if (NewYearsManager.targetTime - manager.serverTime < 0L) {
            manager.reset();
        }
    }
}
