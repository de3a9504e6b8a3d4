/*
 * Continues a cover change once the compressed image has uploaded. The returned path becomes
 * roomInfo's cover, and a save request with liveId and cover is sent, whose reply
 * CoverSaveCallback handles.
 */
package com.pelraria.busniess.family.activity;

import java.util.HashMap;
import java.util.Map;

import com.pelraria.cloud.upload.CloudUploader;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.b.m.callbacks.LiveRoomApi;

class CoverUploadCallback implements CloudUploader.UploadCallback {
    final SettingCoverUploadTask owner;

    CoverUploadCallback(SettingCoverUploadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String path) {
        // Relies on roomInfo having been loaded by ChatRoomInfoCallback2, which also set the
        // liveId sent below.
        owner.activity.roomInfo.setCover(path);
        final Map<String, String> params = new HashMap<>();
        params.put("liveId", owner.activity.roomInfo.getLiveId());
        params.put("cover", owner.activity.roomInfo.getCover());
        LiveRoomApi.fetchByParams(params, new CoverSaveCallback(this));
    }

    /**
     * Upload failure dismisses loading and asks the user to try again.
     */
    @Override
    public void onFail() {
        owner.activity.dismissLoading();
        UserErrorToaster.showErrorMessage("上传失败,请重试");
    }
}
