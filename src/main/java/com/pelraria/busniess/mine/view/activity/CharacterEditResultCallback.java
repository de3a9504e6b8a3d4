/*
 * Forwards the outcome of the submit-tag request to the activity's onSaveResult. It passes true
 * with the server tip on success, and false with the error message on failure; the error code is
 * ignored.
 */
package com.pelraria.busniess.mine.view.activity;

import com.pelraria.callback.RequestCallback;

/**
 * 功能：提交个性标签网络请求回调
 */
class CharacterEditResultCallback implements RequestCallback<String> {

    final CharacterEditActivity activity;

    CharacterEditResultCallback(CharacterEditActivity roof) {
        activity = roof;
    }

    @Override
    public void onSuccess(String tipMsg) {
        activity.onSaveResult(true, tipMsg);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        activity.onSaveResult(false, errorMsg);
    }
}
