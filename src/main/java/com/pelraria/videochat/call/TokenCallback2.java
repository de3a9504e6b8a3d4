/*
 * Receives the token pair for a call. On success it stores the first token as chatParam's agora
 * token and the second as its token for the Shumei check, then proceeds with checkAndStart. On
 * failure it rejects the call, logs, shows an error and resets state.
 */
package com.pelraria.videochat.call;

import android.app.Activity;

import com.pelraria.videochat.call2.TokenRequests;

class TokenCallback2 implements TokenRequests.TokenListener {
    final VideoChatManager owner;
    final Activity activity;

    TokenCallback2(VideoChatManager manager, Activity activity) {
        this.owner = manager;
        this.activity = activity;
    }

    @Override
    public void onFail(String msg) {
        if (owner.callListener != null) {
            owner.callListener.onCallRejected(owner.chatParam);
        }
        owner.logCallEvent("声网token失败");
        owner.showError(1);
        owner.resetCallState();
    }

    @Override
    public void onSuccess(String agoraToken, String token) {
        owner.chatParam.setAgoraToken(agoraToken);
        owner.chatParam.setAgoraTokenForShuMei(token);
        owner.checkAndStart(activity);
    }
}
