/*
 * Compresses each selected photo and starts a cloud upload for it, one upload per path in list
 * order. Each upload gets a UserPhotoUploadCallback that reports back using the original path.
 */
package com.pelraria.busniess.mine.view.activity;

import com.pelraria.cloud.upload.CloudUploader;
import com.pelraria.common.imagepicker.utils.ImageCompressor;

import java.io.File;
import java.util.List;

/**
 * 功能：上传照片任务
 */
class UserUploadPhotoTask implements Runnable {

    final UserUploadPhotoActivity activity;
    final List photoPaths;

    UserUploadPhotoTask(UserUploadPhotoActivity roof, List photoPaths) {
        activity = roof;
        this.photoPaths = photoPaths;
    }

    @Override
    public void run() {
        for (int index = 0; index < photoPaths.size(); ++index) {
            String filePath = (String) photoPaths.get(index);
            File file = ImageCompressor.compressImage(filePath);
            String compressedPath;
            // If compression returns null, the uncompressed original file is uploaded instead.
            if (file != null) {
                compressedPath = file.getAbsolutePath();
            } else {
                compressedPath = filePath;
            }
            // The callback gets filePath, not compressedPath, so results match the paths the
            // activity supplied.
            CloudUploader.getInstance().upload(compressedPath,
                    new UserPhotoUploadCallback(UserUploadPhotoTask.this, filePath));
        }
    }
}
