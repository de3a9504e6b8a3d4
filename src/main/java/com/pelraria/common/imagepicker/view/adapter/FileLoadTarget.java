/*
 * Second stage for long images: receives the downloaded file from Glide and gives its URI to the
 * subsampling view, starting at the scale the parent target computed. A null file, an empty path
 * or a failed download shows the parent's error layout instead, through the same adapter method
 * the first stage uses.
 */
package com.pelraria.common.imagepicker.view.adapter;

import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;

import java.io.File;

class FileLoadTarget extends SimpleTarget<File> {
    final BitmapLoadTarget parent;
    final float scale;

    FileLoadTarget(BitmapLoadTarget parent, float scale) {
        this.parent = parent;
        this.scale = scale;
    }

    @Override
    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
        if (resource == null || TextUtils.isEmpty(resource.getAbsolutePath())) {
            parent.adapter.showErrorState(parent.layout, parent.imageView, parent.photoView, parent.subsamplingView);
        } else {
            parent.adapter.hideLoading(parent.imageView);
            // The spinner is hidden before the tiled view gets its image. The initial state passes
            // the parent's scale, centre point 0,0 and orientation 0; with a 1080-wide screen and
            // a 540-wide image that scale is 2.0.
            parent.subsamplingView.setImage(ImageSource.uri(Uri.fromFile(resource)), new ImageViewState(scale, new PointF(0, 0), 0));
        }
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        parent.adapter.showErrorState(parent.layout, parent.imageView, parent.photoView, parent.subsamplingView);
    }
}
