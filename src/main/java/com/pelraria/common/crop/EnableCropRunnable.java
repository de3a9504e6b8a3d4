/*
 * When run, clears the activity's pendingReset flag and sets its delayMillis to 500.
 */
package com.pelraria.common.crop;

class EnableCropRunnable implements Runnable {
    final ImageCropActivity activity;

    EnableCropRunnable(ImageCropActivity imageCropActivity) {
        this.activity = imageCropActivity;
    }

    @Override
    public void run() {
        this.activity.pendingReset = false;
        this.activity.delayMillis = 500;
    }
}
