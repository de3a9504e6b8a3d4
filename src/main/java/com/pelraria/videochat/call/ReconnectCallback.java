/*
 * Waits for the long connection to reconnect on behalf of the manager. On success the manager
 * starts the online check; on failure the call is logged with code 4002, reported and reset.
 * Either way this listener removes itself, so it acts at most once per registration.
 */
package com.pelraria.videochat.call;

import com.pelraria.im.connect.LongConnection;
import com.pelraria.videochat.callback.CallStateListener;
import com.pelraria.videochat.call2.VideoCallLogger;

/** 重连回调 */
class ReconnectCallback implements CallStateListener {
    final VideoChatManager controller;

    ReconnectCallback(VideoChatManager manager) {
        this.controller = manager;
    }

    @Override
    public void onAnswered() {
        controller.startOnlineCheck();
        // The listener is removed after the online check starts, so it cannot fire again for this
        // call.
        LongConnection.getInstance().removeMessageListener(this);
    }

    @Override
    public void onHangUp() {
        controller.logCallEvent("长链接重新连接失败");
        controller.chatParam.setLogCode("4002");
        VideoCallLogger.reportCallEnd(controller.chatParam);
        controller.resetCallState();
        LongConnection.getInstance().removeMessageListener(this);
    }
}
