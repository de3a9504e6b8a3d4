/*
 * Passes the upload outcome to UserProfileActivity.onHeadImgUploaded: true with the uploaded
 * file's URL on success, and false with a null URL on failure.
 */
package com.pelraria.busniess.mine.userprofile;

import com.pelraria.cloud.upload.CloudUploader;

class UploadResultListener implements CloudUploader.UploadCallback {
    final AvatarUploadTask task;

    UploadResultListener(AvatarUploadTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String url) {
        task.activity.onHeadImgUploaded(true, url);
    }

    @Override
    public void onFail() {
        task.activity.onHeadImgUploaded(false, null);
    }
}
