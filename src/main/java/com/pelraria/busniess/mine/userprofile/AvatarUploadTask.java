/*
 * Compresses the cropped image at activity.cropImagePath and uploads the result through
 * CloudUploader, which reports back to the activity through UploadResultListener. If compression
 * returns null or a file that does not exist, it posts UploadFailedRunnable to the main thread
 * instead and never starts an upload.
 */
package com.pelraria.busniess.mine.userprofile;

import com.pelraria.cloud.upload.CloudUploader;
import com.pelraria.common.drawable.ThreadUtils2;
import com.pelraria.common.imagepicker.utils.ImageCompressor;

import java.io.File;

class AvatarUploadTask implements Runnable {
    final UserProfileActivity activity;

    AvatarUploadTask(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        File compressedFile = ImageCompressor.compressImage(activity.cropImagePath);
        if (compressedFile == null || !compressedFile.exists()) {
            ThreadUtils2.runOnMainThread(new UploadFailedRunnable(this));
            return;
        }
        CloudUploader.getInstance().upload(
                compressedFile.getAbsolutePath(),
                new UploadResultListener(this)
        );
    }
}
