/*
 * Registers a pre-draw hook on the gallery's main layout, and that hook later starts the gallery's
 * entry animation.
 */
package com.pelraria.common.imagepicker.view.activity;

class ShowGalleryRunnable implements Runnable {
    final ImageGalleryActivity activity;

    ShowGalleryRunnable(ImageGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.mainLayout.getViewTreeObserver().addOnPreDrawListener(new GalleryPreDrawListener(this));
    }
}
