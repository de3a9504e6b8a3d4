/*
 * Run on ThreadPools by ImagePickCallback. It compresses the picked image, stores the compressed
 * file's absolute path in the activity's roomName field, then uploads that file, with
 * UploadResultCallback receiving the result.
 */
package com.pelraria.busniess.family.activity;

import java.io.File;

import com.pelraria.common.imagepicker.utils.ImageCompressor;
import com.pelraria.cloud.upload.CloudUploader;

class CreateRoomCoverUploadTask implements Runnable {
    final ImagePickCallback owner;
    final String path;

    CreateRoomCoverUploadTask(ImagePickCallback owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public void run() {
        final File compressTarget = ImageCompressor.compressImageTo(path, 100, 500);
        owner.activity.roomName = compressTarget.getAbsolutePath();
        CloudUploader.getInstance().upload(owner.activity.roomName, new UploadResultCallback(this));
    }
}
