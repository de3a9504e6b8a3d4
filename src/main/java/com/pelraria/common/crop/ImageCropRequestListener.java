/*
 * Glide listener for the source image. On success it hides the loading indicator. If the activity
 * is still alive and the result is a BitmapDrawable, it also stores the drawable as
 * originalDrawable and passes its bitmap to the beauty renderer.
 */
package com.pelraria.common.crop;

import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class ImageCropRequestListener implements RequestListener {
    final ImageCropActivity activity;

    ImageCropRequestListener(ImageCropActivity imageCropActivity) {
        this.activity = imageCropActivity;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // Returning false keeps Glide's normal failure handling, and the loading indicator is not
        // dismissed here.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // Dismissed before the lifecycle check, so the indicator is hidden even when the activity
        // is closing.
        this.activity.dismissLoading();
        if (this.activity.isFinishingOrDestroyed()) {
            return false;
        }
        if (resource instanceof BitmapDrawable) {
            this.activity.originalDrawable = (BitmapDrawable) resource;
            // The renderer may still be null, and RefreshBitmapRunnable also passes
            // originalDrawable's bitmap once the surface is created.
            if (this.activity.beautyRenderer != null) {
                this.activity.beautyRenderer.setInputBitmap(this.activity.originalDrawable.getBitmap());
            }
        }
        // Returning false lets Glide still deliver the resource to its target.
        return false;
    }
}
