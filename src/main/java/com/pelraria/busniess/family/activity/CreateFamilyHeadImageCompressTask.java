/*
 * Compresses the chosen image, records the compressed file's path as avatarPath and uploads it;
 * HeadImageUploadCallback then stores the resulting URL and hides loading.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.common.imagepicker.utils.ImageCompressor;
import com.pelraria.cloud.upload.CloudUploader;

import java.io.File;

class CreateFamilyHeadImageCompressTask implements Runnable {

    final CreateFamilyActivity activity;
    final String path;

    CreateFamilyHeadImageCompressTask(CreateFamilyActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        File file = ImageCompressor.compressImageTo(path, 100, 500);
        // avatarPath points at the compressed copy, not the original path, and is set before the
        // upload starts.
        activity.avatarPath = file.getAbsolutePath();
        CloudUploader.getInstance().upload(activity.avatarPath, new HeadImageUploadCallback(this));
    }
}
