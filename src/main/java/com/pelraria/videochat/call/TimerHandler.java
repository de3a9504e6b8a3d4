/*
 * A one-second tick that drives the call clock. Unless the room is destroyed, each message
 * re-posts message 0 one second later on the room's timeoutHandler and updates talk time. Based on
 * seconds since connectStartTime, it either ends an unanswered call at 60 or runs the no-money
 * check.
 */
package com.pelraria.videochat.call;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

class TimerHandler extends Handler {
    final VideoChatCallController room;

    TimerHandler(VideoChatCallController videoChatCallController, Looper looper) {
        super(looper);
        this.room = videoChatCallController;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (this.room.isDestroyed) {
            return;
        }
        this.room.timeoutHandler.removeMessages(0);
        this.room.timeoutHandler.sendEmptyMessageDelayed(0, 1000L);
        // Whole seconds since the connection attempt began; before connection, each tick also
        // stores this value in noMoneySeconds.
        int elapsedRealtime = (int) ((SystemClock.elapsedRealtime() - this.room.connectStartTime) / 1000);
        if (this.room.callParam.isConnect()) {
            this.room.callParam.setTalktime((int) ((SystemClock.elapsedRealtime() - this.room.ringStartTime) / 1000));
            // Example: if the last unconnected tick was at second 19, noMoneySeconds stays 19 and
            // onNoMoney first fires at elapsed 79.
            if (elapsedRealtime - this.room.noMoneySeconds >= 60) {
                VideoChatCallController videoChatCallController = this.room;
                VideoChatCallController.onNoMoney(videoChatCallController, elapsedRealtime);
                return;
            }
            return;
        }
        // Not connected yet: give up after 60 seconds
        long j = elapsedRealtime;
        if (j >= 60) {
            this.room.onNoAnswer();
            return;
        }
        this.room.callParam.setTalktime((int) j);
        this.room.noMoneySeconds = j;
    }
}
