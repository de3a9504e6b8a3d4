/*
 * One-shot pre-draw hook for the gallery: it unregisters itself before doing anything else, then
 * starts the entry animation once the main layout has been measured.
 */
package com.pelraria.common.imagepicker.view.activity;

import android.view.ViewTreeObserver;

class GalleryPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final ShowGalleryRunnable owner;

    GalleryPreDrawListener(ShowGalleryRunnable owner) {
        this.owner = owner;
    }

    @Override
    public boolean onPreDraw() {
        this.owner.activity.mainLayout.getViewTreeObserver().removeOnPreDrawListener(this);
        this.owner.activity.animateIn();
        // Returning true lets this frame draw.
        return true;
    }
}
