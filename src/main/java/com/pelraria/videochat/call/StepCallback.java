/*
 * Bridges one step of an outgoing call. Success sends the invite request for the same activity.
 * Failure tells the call listener the call was rejected and resets the call state without showing
 * an error.
 */
package com.pelraria.videochat.call;

import android.app.Activity;

import com.pelraria.videochat.callback.OperationCallback;

class StepCallback implements OperationCallback {
    final VideoChatManager owner;
    final Activity activity;

    StepCallback(VideoChatManager manager, Activity activity) {
        this.owner = manager;
        this.activity = activity;
    }

    @Override
    public void onFail() {
        if (owner.callListener != null) {
            owner.callListener.onCallRejected(owner.chatParam);
        }
        owner.resetCallState();
    }

    @Override
    public void onSuccess() {
        owner.sendInviteRequest(activity);
    }
}
