/*
 * Compresses the image picked for FamilyChatRoomSettingActivity's cover, records the compressed
 * file's path in tempImagePath and uploads that file. CoverUploadCallback then saves the uploaded
 * cover, and CoverSaveCallback reports the result.
 */
package com.pelraria.busniess.family.activity;

import java.io.File;

import com.pelraria.common.imagepicker.utils.ImageCompressor;
import com.pelraria.cloud.upload.CloudUploader;

class SettingCoverUploadTask implements Runnable {
    final FamilyChatRoomSettingActivity activity;
    final String path;

    SettingCoverUploadTask(FamilyChatRoomSettingActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        final File compressTarget = ImageCompressor.compressImageTo(path, 100, 500);
        activity.tempImagePath = compressTarget.getAbsolutePath();
        CloudUploader.getInstance().upload(activity.tempImagePath, new CoverUploadCallback(this));
    }
}
