package com.pelraria.busniess.live.view;

import com.pelraria.cloud.upload.CloudUploader;

/**
 * Both outcomes go to the same LivePreLayout handler with a success flag. A failure passes a null
 * result.
 */
class UploadCallback implements CloudUploader.UploadListener {
    final LivePreLayout preLayout;
    final String url;

    UploadCallback(LivePreLayout livePreLayout, String url) {
        this.preLayout = livePreLayout;
        this.url = url;
    }

    @Override
    public void onSuccess(String str) {
        LivePreLayout.access$9700(this.preLayout, true, this.url, str);
    }

    @Override
    public void onFail() {
        LivePreLayout.access$9700(this.preLayout, false, this.url, null);
    }
}
