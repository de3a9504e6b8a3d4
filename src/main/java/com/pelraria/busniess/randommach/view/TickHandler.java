/*
 * Main-looper timer for RandomPreAnimView with two self-repeating messages: what 1 adds a user
 * avatar through refreshUsers every 1500 ms, and what 2 adds a star every 500 ms.
 */
package com.pelraria.busniess.randommach.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class TickHandler extends Handler {

    final RandomPreAnimView animView;

    TickHandler(RandomPreAnimView animView, Looper mainLooper) {
        super(mainLooper);
        this.animView = animView;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 1:
                animView.userView.refreshUsers();
                // Pending copies are removed before rescheduling, so only one message of each kind
                // stays queued and repeated sends cannot speed up the loop.
                animView.handler.removeMessages(1);
                animView.handler.sendEmptyMessageDelayed(1, 1500);
                break;
            case 2:
                animView.handler.removeMessages(2);
                animView.handler.sendEmptyMessageDelayed(2, 500);
                animView.addStar();
                break;
        }
    }
}
