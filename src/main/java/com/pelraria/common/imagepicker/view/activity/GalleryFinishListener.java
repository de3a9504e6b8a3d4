/*
 * Forwards the gallery adapter's finish event to the activity, which then runs the same animated
 * exit as its other close paths.
 */
package com.pelraria.common.imagepicker.view.activity;

import com.pelraria.common.imagepicker.view.adapter.ImageGalleryAdapter;

class GalleryFinishListener implements ImageGalleryAdapter.OnFinishListener {
    final ImageGalleryActivity activity;

    GalleryFinishListener(ImageGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        this.activity.exitAnimated();
    }
}
