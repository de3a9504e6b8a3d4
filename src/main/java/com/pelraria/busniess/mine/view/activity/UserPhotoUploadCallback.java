/*
 * Reports one cloud upload back to the upload screen, keyed by the original path. Success hands
 * the returned URL to uploadImage; failure toasts an error and reports status 3 with an empty URL.
 */
package com.pelraria.busniess.mine.view.activity;

import com.pelraria.cloud.upload.CloudUploader;
import com.pelraria.toast.UserErrorToaster;
import com.xyz.qingtian.R;

/**
 * 功能：相册照片上传回调
 */
class UserPhotoUploadCallback implements CloudUploader.UploadCallback {

    final UserUploadPhotoTask owner;
    final String path;

    UserPhotoUploadCallback(UserUploadPhotoTask roof, String path) {
        owner = roof;
        this.path = path;
    }

    @Override
    public void onSuccess(String qiniuUrl) {
        owner.activity.uploadImage(path, qiniuUrl);
    }

    @Override
    public void onFail() {
        UserErrorToaster.showErrorToast(R.string.photo_upload_error);
        owner.activity.onImageUploaded(3, path, "");
    }
}
