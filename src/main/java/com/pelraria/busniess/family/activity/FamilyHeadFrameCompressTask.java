/*
 * Compresses a picked avatar image, stores the compressed file's path in
 * activity.uploadedAvatarUrl, then uploads that file. The result is handed to
 * FamilyHeadFrameUploadResultCallback.
 */
package com.pelraria.busniess.family.activity;

import java.io.File;

import com.pelraria.common.imagepicker.utils.ImageCompressor;
import com.pelraria.cloud.upload.CloudUploader;

class FamilyHeadFrameCompressTask implements Runnable {
    final FamilyHeadFrameActivity activity;
    final String imagePath;

    FamilyHeadFrameCompressTask(FamilyHeadFrameActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public void run() {
        File file = ImageCompressor.compressImageTo(imagePath, 100, 500);
        activity.uploadedAvatarUrl = file.getAbsolutePath();
        CloudUploader instance = CloudUploader.getInstance();
        instance.upload(activity.uploadedAvatarUrl, new FamilyHeadFrameUploadResultCallback(this));
    }
}
