/*
 * A successful request resets the single chat's shakeGameId to an empty string; on error the id
 * stays as it was.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.callback.RequestCallback;

class SingleChatDraftResetCallback implements RequestCallback<String> {

    final SingleChatActivity activity;

    SingleChatDraftResetCallback(SingleChatActivity singleChatActivity) {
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
