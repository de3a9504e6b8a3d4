/*
 * Runs on a ThreadPools thread, started from onPicked, to compress the picked image and upload the
 * result. It hands both this runnable and the compressed file to an AvatarUploadCallback, which
 * later reaches the activity through the activity field.
 */
package com.pelraria.busniess.userdata.activity;

import com.pelraria.common.imagepicker.utils.ImageCompressor;
import com.pelraria.cloud.upload.CloudUploader;

import java.io.File;

class AvatarDecodeRunnable implements Runnable {
    final LoginUserDataActivity activity;
    final String avatarPath;

    AvatarDecodeRunnable(LoginUserDataActivity activity, String avatarPath) {
        this.activity = activity;
        this.avatarPath = avatarPath;
    }

    @Override
    public void run() {
        File avatarFile = ImageCompressor.compressImage(avatarPath);
        if (avatarFile != null) {
            // The absolute path is uploaded, while the File itself goes to the callback so the UI
            // step can record it later.
            CloudUploader.getInstance().upload(avatarFile.getAbsolutePath(), new AvatarUploadCallback(this, avatarFile));
        }
    }
}
