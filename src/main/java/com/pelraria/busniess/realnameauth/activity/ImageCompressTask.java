/*
 * Compresses the cropped image from AuthenticityResultActivity and uploads the result.
 * ImageCompressCallback carries both this task and the output file to the later steps.
 */
package com.pelraria.busniess.realnameauth.activity;

import com.pelraria.common.imagepicker.utils.ImageCompressor;
import com.pelraria.cloud.upload.CloudUploader;

import java.io.File;

class ImageCompressTask implements Runnable {
    final AuthenticityResultActivity activity;

    ImageCompressTask(AuthenticityResultActivity authenticityresultactivity) {
        this.activity = authenticityresultactivity;
    }

    @Override
    public void run() {

        // croppedImagePath is read when the task runs, not when it is built.
        File outputFile = ImageCompressor.compressImage(activity.croppedImagePath);
        // If compression returns null, nothing is uploaded and the failed-upload path runs.
        if (outputFile != null) {
            // The callback keeps outputFile so that AvatarUploadTask can show the local copy after
            // the upload.
            CloudUploader.getInstance().upload(outputFile.getAbsolutePath(), new ImageCompressCallback(this, outputFile));
        } else {
            // A null file is passed here; the failure path it triggers, through NetworkErrorTask,
            // never reads imageFile.
            new ImageCompressCallback(this, null).onFail();
        }

    }
}
