/*
 * Passes the string returned by a request straight to sendPkInvite on the single chat activity;
 * errors are ignored.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.callback.RequestCallback;

/**
 * 单聊字符串回调。
 */
class SingleChatStringCallback implements RequestCallback<String> {
    final SingleChatActivity activity;

    SingleChatStringCallback(SingleChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        activity.sendPkInvite(s);
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
    }
}
