/*
 * Runs on the main thread for each RTC connection-state change and releases the room only when the
 * state is 1; every other state is ignored.
 */
package com.pelraria.videochat.call;

class LeaveRoomTask implements Runnable {
    final RtcEventListener listener;
    final int type;

    LeaveRoomTask(RtcEventListener rtcEventListener, int i) {
        this.listener = rtcEventListener;
        this.type = i;
    }

    @Override
    public void run() {
        if (this.type == 1) {
            listener.room.release();
        }
    }
}
