/*
 * Receives the avatar upload result for the head-frame activity. Success stores the URL in
 * pendingHeadImg, which makes the back button ask before leaving, and posts the image load to the
 * UI thread. Both outcomes hide the loading indicator.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.cloud.upload.CloudUploader;

class FamilyHeadFrameUploadResultCallback implements CloudUploader.UploadCallback {
    final FamilyHeadFrameCompressTask parent;

    FamilyHeadFrameUploadResultCallback(FamilyHeadFrameCompressTask parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String url) {
        parent.activity.pendingHeadImg = url;
        parent.activity.runOnUiThread(new FamilyHeadFrameAvatarRunnable(this, url));
        parent.activity.dismissLoading();
    }

    @Override
    public void onFail() {
        parent.activity.dismissLoading();
    }
}
