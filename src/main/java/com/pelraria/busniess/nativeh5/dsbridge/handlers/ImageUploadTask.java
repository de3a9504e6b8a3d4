/*
 * Compresses the image at path, then uploads the compressed file. ImageUploadCallback routes the
 * result back to the stored CompletionHandler.
 */
package com.pelraria.busniess.nativeh5.dsbridge.handlers;

import com.pelraria.busniess.nativeh5.dsbridge.CompletionHandler;
import com.pelraria.cloud.upload.CloudUploader;
import com.pelraria.common.imagepicker.utils.ImageCompressor;

import java.io.File;

class ImageUploadTask implements Runnable {
    final String path;
    final DsBridgeApi handler;
    final CompletionHandler callback;

    ImageUploadTask(DsBridgeApi handler, String path, CompletionHandler callback) {
        this.handler = handler;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Runs on whatever thread executes this task, and compression finishes before the upload
        // starts.
        File cpsFile = ImageCompressor.compressImage(path);
        CloudUploader.getInstance().upload(cpsFile.getAbsolutePath(), new ImageUploadCallback(this));
    }
}
