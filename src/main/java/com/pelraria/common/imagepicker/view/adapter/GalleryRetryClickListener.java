/*
 * Click handler on a gallery page's error layout. It logs the tap and restarts the whole load for
 * the same URL with the same four views, so the page again passes through BitmapLoadTarget's
 * loading, long-image and error handling.
 */
package com.pelraria.common.imagepicker.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tellelix.tracker.TrackMethodHook;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import uk.co.senab.photoview.PhotoView;

class GalleryRetryClickListener implements View.OnClickListener {
    final ImageGalleryAdapter adapter;
    final LinearLayout layout;
    final ImageView imageView;
    final PhotoView photoView;
    final SubsamplingScaleImageView subsamplingView;
    final String url;

    GalleryRetryClickListener(ImageGalleryAdapter adapter, LinearLayout layout, ImageView imageView, PhotoView photoView, SubsamplingScaleImageView subsamplingView, String url) {
        this.adapter = adapter;
        this.layout = layout;
        this.imageView = imageView;
        this.photoView = photoView;
        this.subsamplingView = subsamplingView;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // Each retry builds a new BitmapLoadTarget, so repeated taps each start a fresh request.
        adapter.loadImage(layout, imageView, photoView, subsamplingView, url);
    }
}
