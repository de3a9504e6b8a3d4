/*
 * Completes the accept flow that ConfirmCallback started. If verification fails, the steps match a
 * user decline: end the call record, report rewards, send ACTIVE_HANG_UP and reset. If it
 * succeeds, the token held by the ConfirmCallback is stored on the shared chatParam, any open
 * live-play or audio chat-room pages are finished, and the chat page is opened from the
 * application context.
 */
package com.pelraria.videochat.call;

import android.app.Activity;

import com.pelraria.app.AppGlobals;
import com.pelraria.domain.ActivityStack;
import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.busniess.live.activity.LivePlayActivity;
import com.pelraria.videochat.callback.OperationCallback;
import com.pelraria.videochat.call2.CallEndHandler;
import com.pelraria.videochat.call2.VideoCallLogger;

import java.util.List;

/** 校验回调 */
class VerifyCallback implements OperationCallback {
    final ConfirmCallback callback;

    VerifyCallback(ConfirmCallback confirmCallback) {
        this.callback = confirmCallback;
    }

    @Override
    public void onFail() {
        // The failure is logged with its own event name, but the remaining steps are the same as
        // ConfirmCallback.onCancel, so the peer sees an ordinary hang-up.
        callback.controller.logCallEvent("校验失败走拒绝");
        CallEndHandler.endCall(callback.controller.chatParam);
        VideoCallLogger.reportCallRewards(callback.controller.chatParam);
        callback.controller.sendInviteSignal("ACTIVE_HANG_UP");
        callback.controller.resetCallState();
    }

    @Override
    public void onSuccess() {
        // The token is stored before the chat page opens, so the page can read it from chatParam.
        callback.controller.chatParam.setAgoraToken(callback.token);
        List<Activity> activities = ActivityStack.getActivities();
        for (int i = 0; i < activities.size(); i++) {
            // Only live-play and audio chat-room activities are finished; other activities in the
            // stack stay open.
            if ((activities.get(i) instanceof LivePlayActivity) || (activities.get(i) instanceof ChatRoomAudioActivity)) {
                activities.get(i).finish();
            }
        }
        callback.controller.openChatPage(AppGlobals.getContext());
    }
}
