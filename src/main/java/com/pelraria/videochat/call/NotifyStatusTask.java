/*
 * Forwards a remote video state change to the room callback on the main thread; RtcEventListener
 * passes the remote uid as status and the new state as extra.
 */
package com.pelraria.videochat.call;

class NotifyStatusTask implements Runnable {
    final RtcEventListener listener;
    final int status;
    final int extra;

    NotifyStatusTask(RtcEventListener rtcEventListener, int status, int extra) {
        this.listener = rtcEventListener;
        this.status = status;
        this.extra = extra;
    }

    @Override
    public void run() {
        if (listener.room.callback != null) {
            listener.room.callback.onPositionChanged(status, extra);
        }
    }
}
