/*
 * Ends the processing state when the verification-video submission returns either way, and shows
 * the server's message on error.
 */
package com.pelraria.mine.service.impl;

import com.pelraria.callback.RequestCallback;
import com.pelraria.toast.UserErrorToaster;

/**
 * 提交认证视频的请求回调
 */
class PublishRequestCallback implements RequestCallback<String> {
    final VideoPublishManager manager;

    PublishRequestCallback(VideoPublishManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(String response) {
        manager.processing = false;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        manager.processing = false;
        UserErrorToaster.showErrorMessage(errorMessage);
    }
}
