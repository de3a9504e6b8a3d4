/*
 * Handles the result of the request that yields the receiver's accid. On success it stores the
 * accid in the manager's chatParam and continues with checkReceiverAndConnect. On error it
 * notifies the call listener of a rejection, logs, shows error 1 and resets the call state.
 */
package com.pelraria.videochat.call;

import android.app.Activity;

import com.pelraria.callback.RequestCallback;

class AccidVerifyListener implements RequestCallback<String> {
    final VideoChatManager owner;
    final Activity activity;

    AccidVerifyListener(VideoChatManager manager, Activity activity) {
        this.owner = manager;
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        owner.chatParam.setReceiverAccid(result);
        owner.checkReceiverAndConnect(activity);
    }

    @Override
    public void onError(int errorType, String errorMsg) {
        if (owner.callListener != null) {
            owner.callListener.onCallRejected(owner.chatParam);
        }
        owner.logCallEvent("accid校验失败");
        owner.showError(1);
        owner.resetCallState();
    }
}
