/*
 * Receives the cloud upload result for ImageUploadTask and hands both outcomes to the main thread:
 * ImageUrlTask gets the URL on success, and FailTask runs on failure.
 */
package com.pelraria.busniess.nativeh5.dsbridge.handlers;

import com.pelraria.cloud.upload.CloudUploader;
import com.pelraria.common.drawable.ThreadUtils2;

class ImageUploadCallback implements CloudUploader.UploadCallback {
    final ImageUploadTask task;

    ImageUploadCallback(ImageUploadTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String imageUrl) {
        ThreadUtils2.runOnMainThread(new ImageUrlTask(this, imageUrl));
    }

    @Override
    public void onFail() {
        ThreadUtils2.runOnMainThread(new FailTask(this));
    }
}
