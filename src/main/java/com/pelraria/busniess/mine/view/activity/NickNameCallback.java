/*
 * Forwards the nickname update reply to NickNameEditActivity.onNicknameResult with a success flag;
 * the error code is dropped and only the body is passed on.
 */
package com.pelraria.busniess.mine.view.activity;

import com.pelraria.callback.RequestCallback;

class NickNameCallback implements RequestCallback<String> {
    final NickNameEditActivity activity;

    NickNameCallback(NickNameEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        activity.onNicknameResult(true, json);
    }

    @Override
    public void onError(int code, String json) {
        activity.onNicknameResult(false, json);
    }
}
