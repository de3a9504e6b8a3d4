/*
 * Forwards the outcome of the save-tag request to onSaveResult: true with the response data on
 * success, false with the error message on failure; the error code is not passed on.
 */
package com.pelraria.busniess.mine.view.activity;

import com.pelraria.callback.RequestCallback;

/**
 * 功能：保存个人标签请求回调
 */
class UserTagSettingSaveCallback implements RequestCallback<String> {

    final UserTagSettingActivity activity;

    UserTagSettingSaveCallback(UserTagSettingActivity roof) {
        activity = roof;
    }

    @Override
    public void onSuccess(String data) {
        activity.onSaveResult(true, data);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        activity.onSaveResult(false, errorMsg);
    }
};
