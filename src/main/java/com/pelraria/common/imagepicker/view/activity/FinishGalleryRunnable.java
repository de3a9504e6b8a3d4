/*
 * Closes the gallery activity and passes zero for both transition animations, so no exit animation
 * plays.
 */
package com.pelraria.common.imagepicker.view.activity;

class FinishGalleryRunnable implements Runnable {
    final ImageGalleryActivity activity;

    FinishGalleryRunnable(ImageGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.finish();
        this.activity.overridePendingTransition(0, 0);
    }
}
