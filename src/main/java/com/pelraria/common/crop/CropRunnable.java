/*
 * Runnable that triggers the crop view's pending action when run.
 */
package com.pelraria.common.crop;

class CropRunnable implements Runnable {

    final CropImageView cropView;

    CropRunnable(CropImageView cropView) {
        this.cropView = cropView;
    }

    public void run() {
        cropView.performPendingAction();
    }
}
