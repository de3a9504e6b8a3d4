/*
 * Glide target that receives the decoded bitmap for one gallery page and decides how to show it. A
 * null bitmap shows the retry layout. An image the adapter judges long hides the PhotoView, shows
 * the subsampling view and downloads the file through FileLoadTarget with a computed starting
 * scale. Any other image is loaded again fit-center into the PhotoView. Load start shows the
 * spinner and hides all three content views, and load failure shows the error layout.
 */
package com.pelraria.common.imagepicker.view.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelraria.business.image.ImageLoader;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import uk.co.senab.photoview.PhotoView;

class BitmapLoadTarget extends SimpleTarget<Bitmap> {
    final ImageView imageView;
    final LinearLayout layout;
    final PhotoView photoView;
    final SubsamplingScaleImageView subsamplingView;
    final String url;
    final ImageGalleryAdapter adapter;

    BitmapLoadTarget(ImageGalleryAdapter adapter, ImageView imageView, LinearLayout layout, PhotoView photoView, SubsamplingScaleImageView subsamplingView, String url) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.layout = layout;
        this.photoView = photoView;
        this.subsamplingView = subsamplingView;
        this.url = url;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        if (resource == null) {
            adapter.showErrorState(layout, imageView, photoView, subsamplingView);
        } else if (adapter.isLongImage(adapter.activity, resource, url)) {
            photoView.setVisibility(View.GONE);
            subsamplingView.setVisibility(View.VISIBLE);
            float scal = adapter.calculateScale(adapter.activity, resource);
            // The bitmap only serves to measure the image, because the subsampling view is fed a
            // file on disk, so a second download follows. The spinner stays visible until
            // FileLoadTarget succeeds or fails.
            ImageLoader.downloadFile(adapter.activity, url, new FileLoadTarget(this, scal));
        } else {
            adapter.hideLoading(imageView);
            layout.setVisibility(View.GONE);
            photoView.setVisibility(View.VISIBLE);
            subsamplingView.setVisibility(View.GONE);
            // The decoded bitmap is not reused here; the URL is requested again for the PhotoView.
            ImageLoader.loadFitCenter(adapter.activity, photoView, url);
        }
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        adapter.showErrorState(layout, imageView, photoView, subsamplingView);
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        super.onLoadStarted(placeholder);
        adapter.showLoading(imageView);
        layout.setVisibility(View.GONE);
        photoView.setVisibility(View.GONE);
        subsamplingView.setVisibility(View.GONE);
    }
}
