/*
 * Drives the retry loop of the online check on a given looper: each what-1 message counts one
 * attempt on the manager's callState, then either sends CHECK_ONLINE and schedules the next
 * timeout or, after too many attempts, gives up and resets the call.
 */
package com.pelraria.videochat.call;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** 呼叫超时处理 */
class CallTimeoutHandler extends Handler {
    final VideoChatManager controller;

    CallTimeoutHandler(VideoChatManager manager, Looper looper) {
        super(looper);
        this.controller = manager;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what != 1) {
            return;
        }
        // Clears any other queued what-1 messages on the manager's mainHandler so only the timeout
        // scheduled below stays pending.
        controller.mainHandler.removeMessages(1);
        controller.callState++;
        // Starting from 0, ticks that raise callState to 1, 2 and 3 each resend CHECK_ONLINE; the
        // tick that raises it to 4 logs the timeout, zeroes the counter and resets the call.
        if (controller.callState > 3) {
            controller.logCallEvent("接听超时");
            controller.callState = 0;
            controller.resetCallState();
            return;
        }
        controller.sendInviteSignal("CHECK_ONLINE");
        controller.scheduleOnlineTimeout();
    }
}
