/*
 * Does the same bookkeeping as the IM log callback, but for the agora log batch. Each success adds
 * the URL and deletes the local file, and each failure removes the path. The batch ends when the
 * uploaded and expected sizes match, and the URLs are then reported with code 14.
 */
package com.pelraria.busniess.social.api;

import com.pelraria.cloud.upload.CloudUploader;

/**
 * 声网日志上传回调
 */
class LogUploadCallbackB implements CloudUploader.UploadCallback {

    LogUploader owner;
    String path;

    LogUploadCallbackB(LogUploader owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public void onSuccess(String url) {
        owner.agoraUploadedPaths.add(url);
        owner.deleteFile(path);
        if (owner.agoraUploadedPaths.size() == owner.agoraPaths.size()) {
            owner.agoraUploading = false;
            owner.reportUploadResult(14, owner.agoraUploadedPaths);
        }
    }

    @Override
    public void onFail() {
        owner.agoraPaths.remove(path);
        if (owner.agoraUploadedPaths.size() == owner.agoraPaths.size()) {
            owner.agoraUploading = false;
            owner.reportUploadResult(14, owner.agoraUploadedPaths);
        }
    }
}
