/*
 * Stores the uploaded avatar URL on success and, on either result, posts LoadingDismissTask to the
 * UI thread; after a failure, avatarUrl keeps its previous value.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.cloud.upload.CloudUploader;

class HeadImageUploadCallback implements CloudUploader.UploadCallback {

    final CreateFamilyHeadImageCompressTask owner;

    HeadImageUploadCallback(CreateFamilyHeadImageCompressTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String imgUrl) {
        owner.activity.avatarUrl = imgUrl;
        owner.activity.runOnUiThread(new LoadingDismissTask(this));
    }

    @Override
    public void onFail() {
        owner.activity.runOnUiThread(new LoadingDismissTask(this));
    }
}
