/*
 * Compresses the picked video-room cover, keeps the compressed file's path in familyRemark, then
 * uploads that file to FamilyHeadFrameUploadCallback. The create callback deletes the file at that
 * path after a successful creation.
 */
package com.pelraria.busniess.family.activity;

import java.io.File;

import com.pelraria.common.imagepicker.utils.ImageCompressor;
import com.pelraria.cloud.upload.CloudUploader;

class FamilyRoomCoverCompressTask implements Runnable {
    final FamilyRoomCoverPickCallback parent;
    final String imagePath;

    FamilyRoomCoverCompressTask(FamilyRoomCoverPickCallback parent, String imagePath) {
        this.parent = parent;
        this.imagePath = imagePath;
    }

    @Override
    public void run() {
        File file = ImageCompressor.compressImageTo(imagePath, 100, 500);
        parent.activity.familyRemark = file.getAbsolutePath();
        CloudUploader instance = CloudUploader.getInstance();
        instance.upload(parent.activity.familyRemark, new FamilyHeadFrameUploadCallback(this));
    }
}
