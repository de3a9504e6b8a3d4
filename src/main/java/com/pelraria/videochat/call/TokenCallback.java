/*
 * Receives the result of the token request. On success the token is passed on to open the channel;
 * on failure the call is tagged with log code 4004, reported, logged and reset.
 */
package com.pelraria.videochat.call;

import com.pelraria.videochat.call2.TokenRequests;
import com.pelraria.videochat.call2.VideoCallLogger;

/** token获取回调 */
class TokenCallback implements TokenRequests.ShumeiTokenListener {
    final VideoChatManager controller;

    TokenCallback(VideoChatManager manager) {
        this.controller = manager;
    }

    @Override
    public void onFail(String msg) {
        controller.chatParam.setLogCode("4004");
        VideoCallLogger.reportCallEnd(controller.chatParam);
        controller.logCallEvent("token获取失败");
        controller.resetCallState();
    }

    @Override
    public void onSuccess(String token) {
        // On this path, startChannelWithToken is the only way the token reaches the manager.
        controller.startChannelWithToken(token);
    }
}
