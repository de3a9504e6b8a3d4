/*
 * Receives the result of the cover upload started by FamilyRoomCoverCompressTask. Success stores
 * the returned URL in familyCover. Both outcomes post a runnable that hides loading on the UI
 * thread, and failure also shows a retry toast.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.cloud.upload.CloudUploader;
import com.pelraria.toast.UserErrorToaster;

class FamilyHeadFrameUploadCallback implements CloudUploader.UploadCallback {
    final FamilyRoomCoverCompressTask parent;

    FamilyHeadFrameUploadCallback(FamilyRoomCoverCompressTask parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String url) {
        parent.parent.activity.familyCover = url;
        parent.parent.activity.runOnUiThread(new FamilyHeadFrameRefreshRunnable(this));
    }

    @Override
    public void onFail() {
        parent.parent.activity.runOnUiThread(new FamilyHeadFrameRefreshRunnable(this));
        UserErrorToaster.showErrorMessage("上传失败,请重试");
    }
}
