/*
 * Runs on the given looper for a LivePushController: unless the controller is destroyed, any
 * message clears every pending callback and message on the controller's handler and then updates
 * transcoding.
 */
package com.pelraria.b.m.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class TimeoutHandler extends Handler {

    final LivePushController owner;

    TimeoutHandler(LivePushController owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (owner.destroyed) {
            return;
        }
        owner.handler.removeCallbacksAndMessages(null);
        owner.updateTranscoding();
    }
}
