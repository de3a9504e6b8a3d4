/*
 * Compresses the image at the given path and passes the compressed file's absolute path to the
 * pre-live layout's share method with the type img.
 */
package com.pelraria.busniess.live.view;

import com.pelraria.common.imagepicker.utils.ImageCompressor;

import java.io.File;

class ImageUploadRunnable implements Runnable {
    final LivePreLayout preLayout;
    final String path;

    ImageUploadRunnable(LivePreLayout livePreLayout, String path) {
        this.preLayout = livePreLayout;
        this.path = path;
    }

    @Override
    public void run() {
        File compressImage = ImageCompressor.compressImage(this.path);
        this.preLayout.shareWithPlatform(compressImage.getAbsolutePath(), "img");
    }
}
