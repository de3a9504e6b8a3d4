/*
 * Closes the preview activity with no exit transition; ImagePreviewActivity passes it as the end
 * action of its fade-out, so it runs only after the fade finishes.
 */
package com.pelraria.common.imagepicker.view.activity;

class FinishPreviewRunnable implements Runnable {
    final ImagePreviewActivity activity;

    FinishPreviewRunnable(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.finish();
        this.activity.overridePendingTransition(0, 0);
    }
}
