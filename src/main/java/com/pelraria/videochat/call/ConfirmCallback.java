/*
 * Listens to the answer/decline dialog for an incoming call. Accepting submits a call request
 * through CallHelper, with a VerifyCallback that reads this object's token and manager when the
 * check finishes. Declining runs the decline sequence on the manager's shared chatParam.
 */
package com.pelraria.videochat.call;

import android.app.Activity;

import com.pelraria.videochat.call2.CallEndHandler;
import com.pelraria.videochat.call2.CallHelper;
import com.pelraria.videochat.call2.VideoCallLogger;
import com.pelraria.videochat.dialog.ReceiveCallDialog;

/** 弹窗确认回调 */
class ConfirmCallback implements ReceiveCallDialog.ReceiveCallListener {
    final VideoChatManager controller;
    final Activity activity;
    final String token;

    ConfirmCallback(VideoChatManager manager, Activity activity, String token) {
        this.controller = manager;
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void onAccept() {
        // Passing this to VerifyCallback gives the verification result access to both controller
        // and token once the asynchronous request finishes.
        CallHelper.submitCallRequest(activity, controller.chatParam, new VerifyCallback(this));
    }

    @Override
    public void onCancel() {
        // Decline order: log the event, end the call record, report rewards, send ACTIVE_HANG_UP
        // to the peer, then reset local state last so the earlier steps still see chatParam.
        controller.logCallEvent("拒绝");
        CallEndHandler.endCall(controller.chatParam);
        VideoCallLogger.reportCallRewards(controller.chatParam);
        controller.sendInviteSignal("ACTIVE_HANG_UP");
        controller.resetCallState();
    }
}
