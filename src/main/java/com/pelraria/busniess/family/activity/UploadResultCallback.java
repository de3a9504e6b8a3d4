/*
 * Receives the create-room cover upload result. Success stores the uploaded path in coverUrl, both
 * outcomes post RefreshRunnable to the UI thread, and failure also shows a retry toast.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.cloud.upload.CloudUploader;
import com.pelraria.toast.UserErrorToaster;

class UploadResultCallback implements CloudUploader.UploadCallback {
    final CreateRoomCoverUploadTask owner;

    UploadResultCallback(CreateRoomCoverUploadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String path) {
        owner.owner.activity.coverUrl = path;
        this.owner.owner.activity.runOnUiThread(new RefreshRunnable(this));
    }

    @Override
    public void onFail() {
        this.owner.owner.activity.runOnUiThread(new RefreshRunnable(this));
        UserErrorToaster.showErrorMessage("上传失败,请重试");
    }
}
