/*
 * Tracks one IM log upload within LogUploader's IM batch. On success it records the URL and
 * deletes the local file; on failure it drops the path from the expected list. Whichever callback
 * makes the uploaded count equal the expected count clears imUploading and reports the URLs with
 * code 13.
 */
package com.pelraria.busniess.social.api;

import com.pelraria.cloud.upload.CloudUploader;

/**
 * 日志上传回调
 */
class LogUploadCallbackA implements CloudUploader.UploadCallback {

    LogUploader owner;
    String path;

    LogUploadCallbackA(LogUploader owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public void onSuccess(String url) {
        owner.imUploadedPaths.add(url);
        owner.deleteFile(path);
        if (owner.imUploadedPaths.size() == owner.imPaths.size()) {
            owner.imUploading = false;
            owner.reportUploadResult(13, owner.imUploadedPaths);
        }
    }

    @Override
    public void onFail() {
        owner.imPaths.remove(path);
        if (owner.imUploadedPaths.size() == owner.imPaths.size()) {
            owner.imUploading = false;
            owner.reportUploadResult(13, owner.imUploadedPaths);
        }
    }
}
