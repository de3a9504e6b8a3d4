/*
 * Taps on a gallery page's subsampling view are logged with the tracker and then passed to the
 * adapter's finish listener, if one is set.
 */
package com.pelraria.common.imagepicker.view.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class GalleryClickListener implements View.OnClickListener {
    final ImageGalleryAdapter adapter;

    GalleryClickListener(ImageGalleryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (adapter.onFinishListener != null) {
            adapter.onFinishListener.onFinish();
        }
    }
}
