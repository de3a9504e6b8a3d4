/*
 * Posted to the main thread when the RTC connection is lost; it logs the timeout reason and then
 * releases the room.
 */
package com.pelraria.videochat.call;

class CallTimeoutTask implements Runnable {
    final RtcEventListener listener;

    CallTimeoutTask(RtcEventListener rtcEventListener) {
        this.listener = rtcEventListener;
    }

    @Override
    public void run() {
        VideoChatCallController.logReason(listener.room, "离开房间-声网超时断开");
        listener.room.release();
    }
}
