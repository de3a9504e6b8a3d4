/*
 * Runnable that hands the bitmap to FaceRecordFragment's camera view as its blur image, then shows
 * it, so the shown image is this bitmap.
 */
package com.webank.facelight.ui.verify;

import android.graphics.Bitmap;

class SetBlurBitmapTask implements Runnable {
    final FaceRecordFragment parent;
    final Bitmap bitmap;

    SetBlurBitmapTask(FaceRecordFragment fragment, Bitmap bitmap) {
        this.parent = fragment;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        parent.cameraView.setBlurImageView(this.bitmap);
        parent.cameraView.showBlurImage();
    }
}
