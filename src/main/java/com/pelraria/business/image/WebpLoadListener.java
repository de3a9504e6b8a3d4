/*
 * Glide listener added by loadImageWithCallback. For a WebP drawable it sets the loop count,
 * reports onReady and registers a LoopAnimationCallback for the end of play; any other drawable,
 * or a failed load, is reported as onFailed.
 */
package com.pelraria.business.image;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

final class WebpLoadListener implements RequestListener<Drawable> {
    final WebpLoadCallback callback;
    final int loopCount;

    WebpLoadListener(WebpLoadCallback callback, int loopCount) {
        this.callback = callback;
        this.loopCount = loopCount;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // A non-WebP drawable, such as a PNG, takes the onFailed branch yet is still displayed,
        // since false is returned.
        if (resource instanceof WebpDrawable) {
            WebpDrawable drawable = (WebpDrawable) resource;
            // The loop count is set even when there is no callback.
            drawable.setLoopCount(loopCount);
            if (callback != null) {
                callback.onReady();
                drawable.registerAnimationCallback(new LoopAnimationCallback(this, drawable));
            }
        } else {
            if (callback != null) {
                callback.onFailed();
            }
        }
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        if (callback != null) {
            callback.onFailed();
        }
        return false;
    }
}
