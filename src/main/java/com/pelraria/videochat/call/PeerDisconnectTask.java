/*
 * Handles a remote user going offline, on the main thread: unless the call was already cancelled
 * remotely or finished, it records role-specific log codes, logs a hang-up reason and hangs the
 * call up itself.
 */
package com.pelraria.videochat.call;

import android.text.TextUtils;

import com.pelraria.channel.XMParams;

class PeerDisconnectTask implements Runnable {
    final RtcEventListener listener;
    final int peerId;
    final int reason;

    PeerDisconnectTask(RtcEventListener rtcEventListener, int peerId, int reason) {
        this.listener = rtcEventListener;
        this.peerId = peerId;
        this.reason = reason;
    }

    @Override
    public void run() {
        // An offline event whose id matches the user's own invite code is ignored.
        if (!TextUtils.equals(XMParams.getInviteCode(), "" + this.peerId)) {
            // If either flag is set, the task ends with nothing logged and no hang-up.
            if (listener.room.remoteCancelled) {
                return;
            }
            if (listener.room.finished) {
                return;
            }
            String hangUpReason;
            VideoChatCallController roomController;
            // Reason 1 sets caller and receiver log codes that depend on whether this side is the
            // caller. Any other reason keeps the existing codes and only logs a different message.
            if (this.reason == 1) {
                if (this.listener.room.isCaller()) {
                    listener.room.callParam.setReceiveLogCode("2401");
                    listener.room.callParam.setCallerLogCode("1402");
                } else {
                    listener.room.callParam.setCallerLogCode("1403");
                    listener.room.callParam.setReceiveLogCode("2404");
                }
                roomController = this.listener.room;
                hangUpReason = "离开房间-对方网络断开，退出频道";
            } else {
                roomController = this.listener.room;
                hangUpReason = "离开房间-替代挂断操作/服务端强制断开";
            }
            VideoChatCallController.logReason(roomController, hangUpReason);
            listener.room.callParam.setNeedSelfHandUp(true);
            listener.room.hangUp();
        }
    }
}
