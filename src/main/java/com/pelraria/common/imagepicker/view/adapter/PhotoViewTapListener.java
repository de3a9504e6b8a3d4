/*
 * Taps on a PhotoView's area, as reported by its view-tap callback, call the adapter's finish
 * listener when one is set, the same as a photo tap.
 */
package com.pelraria.common.imagepicker.view.adapter;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener;

class PhotoViewTapListener implements OnViewTapListener {
    final ImageGalleryAdapter adapter;

    PhotoViewTapListener(ImageGalleryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        if (adapter.onFinishListener != null) {
            adapter.onFinishListener.onFinish();
        }
    }
}
