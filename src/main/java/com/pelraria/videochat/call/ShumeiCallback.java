/*
 * Receives the result of the stream check request started for a call. On success it copies the
 * request id and both rate values into chatParam and opens the chat page. On failure it rejects
 * the call, shows an error, sends call-end reports and resets the call state.
 */
package com.pelraria.videochat.call;

import android.app.Activity;

import com.pelraria.videochat.call2.VideoCallLogger;
import com.pelraria.videochat.request.VideoChatRequests;

class ShumeiCallback implements VideoChatRequests.ShumeiResultListener {
    final VideoChatManager owner;
    final Activity activity;

    ShumeiCallback(VideoChatManager manager, Activity activity) {
        this.owner = manager;
        this.activity = activity;
    }

    @Override
    public void onSuccess(String requestId, double perSecond, String perHour) {
        owner.chatParam.setShumeiStreamRequestId(requestId);
        owner.chatParam.setEverySecondAdd(perSecond);
        owner.chatParam.setEverySecondLess(perHour);
        owner.openChatPage(activity);
    }

    @Override
    public void onFail() {
        if (owner.callListener != null) {
            owner.callListener.onCallRejected(owner.chatParam);
        }
        owner.showError(1);
        owner.logCallEvent("校验数美失败");
        // Two call-end reports are sent, each with its own log code set on chatParam just before
        // it. The second code stays on chatParam afterwards.
        owner.chatParam.setLogCode("1408");
        VideoCallLogger.reportCallEnd(owner.chatParam);
        owner.chatParam.setLogCode("2404");
        VideoCallLogger.reportCallEnd(owner.chatParam);
        owner.resetCallState();
    }
}
