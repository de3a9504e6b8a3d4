package com.pelraria.busniess.live.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class LivePreHandler extends Handler {
    /** 外部类 */
    final LivePreLayout layout;

    LivePreHandler(LivePreLayout outer, Looper looper) {
        super(looper);
        this.layout = outer;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Message 1 is a repeating tick (the share's timeout). Each one starts the live still
        // waiting for the share (resumeIfPending) and then queues the next, until publishing
        // starts or the page pauses (cancelTimeout).
        if (msg.what == 1) {
            layout.resumeIfPending();
            layout.scheduleTimeout();
        }
    }
}
