/*
 * Reports a cover upload result back to the pre-live layout together with the local url it was
 * created for; a failure passes null as the network URL.
 */
package com.pelraria.busniess.live.view;

import com.pelraria.cloud.upload.CloudUploader;

class UploadCallback implements CloudUploader.UploadCallback {
    final LivePreLayout preLayout;
    final String url;

    UploadCallback(LivePreLayout livePreLayout, String url) {
        this.preLayout = livePreLayout;
        this.url = url;
    }

    @Override
    public void onSuccess(String imageNetworkUrl) {
        this.preLayout.onCoverUploaded(true, this.url, imageNetworkUrl);
    }

    @Override
    public void onFail() {
        this.preLayout.onCoverUploaded(false, this.url, null);
    }
}
