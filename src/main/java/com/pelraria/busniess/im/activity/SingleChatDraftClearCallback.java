/*
 * A successful request resets the single chat's shakeGameId to an empty string; errors are
 * ignored, so the previous id is kept.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.callback.RequestCallback;

class SingleChatDraftClearCallback implements RequestCallback<String> {

    final SingleChatActivity activity;

    SingleChatDraftClearCallback(SingleChatActivity singleChatActivity) {
        this.activity = singleChatActivity;
    }

    @Override // com.pelraria.callback.RequestCallback
    public void onSuccess(String result) {
        this.activity.shakeGameId = "";
    }

    @Override // com.pelraria.callback.RequestCallback
    public void onError(int code, String msg) {
    }
}
