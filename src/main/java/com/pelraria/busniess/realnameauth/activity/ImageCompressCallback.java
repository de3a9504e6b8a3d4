package com.pelraria.busniess.realnameauth.activity;

import com.pelraria.cloud.upload.CloudUploader;

import java.io.File;

/**
 * Upload callbacks are posted to userIconView so their UI work runs on the main thread. When
 * isFinishingOrDestroyed() is true, nothing is posted and loading is left as is.
 */
class ImageCompressCallback implements CloudUploader.UploadCallback {
    final File imageFile;
    final ImageCompressTask parentTask;

    ImageCompressCallback(ImageCompressTask imagecompresstask, File file) {
        parentTask = imagecompresstask;
        imageFile = file;
    }

    @Override
    public void onFail() {
        if (!this.parentTask.activity.isFinishingOrDestroyed()) {
            this.parentTask.activity.userIconView.post(new NetworkErrorTask(this));
        }
    }

    @Override
    public void onSuccess(String s) {
        if (!this.parentTask.activity.isFinishingOrDestroyed()) {
            this.parentTask.activity.userIconView.post(new AvatarUploadTask(this, s));
        }
    }
}
