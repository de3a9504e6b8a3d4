/*
 * Waits on the long connection after a reconnect attempt. An answer resumes the manager's call
 * status check, and a hang-up aborts the call through the rejection, log, error and reset path.
 * Both paths then remove this listener from the connection, so later events no longer reach it.
 */
package com.pelraria.videochat.call;

import android.app.Activity;

import com.pelraria.im.connect.LongConnection;
import com.pelraria.videochat.callback.CallStateListener;

class ReconnectListener implements CallStateListener {
    final VideoChatManager owner;
    final Activity activity;

    ReconnectListener(VideoChatManager manager, Activity activity) {
        this.owner = manager;
        this.activity = activity;
    }

    @Override
    public void onAnswered() {
        owner.checkCallStatus(activity);
        LongConnection.getInstance().removeMessageListener(this);
    }

    @Override
    public void onHangUp() {
        if (owner.callListener != null) {
            owner.callListener.onCallRejected(owner.chatParam);
        }
        owner.logCallEvent("长链接重新连接失败");
        owner.showError(1);
        owner.resetCallState();
        LongConnection.getInstance().removeMessageListener(this);
    }
}
