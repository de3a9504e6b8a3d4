/*
 * Posted from initViews; it registers the pre-draw hook that starts the preview's entry animation
 * before the root layout's next frame.
 */
package com.pelraria.common.imagepicker.view.activity;

class ShowPreviewRunnable implements Runnable {
    final ImagePreviewActivity activity;

    ShowPreviewRunnable(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.rootLayout.getViewTreeObserver().addOnPreDrawListener(new PreviewPreDrawListener(this));
    }
}
