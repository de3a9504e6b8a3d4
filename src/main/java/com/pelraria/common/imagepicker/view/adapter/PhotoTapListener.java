/*
 * Taps that land on the photo inside a gallery PhotoView call the adapter's finish listener when
 * one is set; no tracker call is made here.
 */
package com.pelraria.common.imagepicker.view.adapter;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener;

class PhotoTapListener implements OnPhotoTapListener {
    final ImageGalleryAdapter adapter;

    PhotoTapListener(ImageGalleryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        if (adapter.onFinishListener != null) {
            adapter.onFinishListener.onFinish();
        }
    }
}
