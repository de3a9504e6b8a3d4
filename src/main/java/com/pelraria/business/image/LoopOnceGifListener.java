/*
 * Wraps a caller's GIF listener so every loaded GIF plays once before the callback is forwarded;
 * both methods return false, so Glide still puts the result or the error into the target.
 */
package com.pelraria.business.image;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

final class LoopOnceGifListener implements RequestListener<GifDrawable> {

    final RequestListener listener;

    LoopOnceGifListener(RequestListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
        // A null resource forwards nothing.
        if (resource != null) {
            // The loop count is set before forwarding, so the caller sees the drawable already
            // limited to one pass.
            resource.setLoopCount(1);
            if (listener != null) {
                listener.onResourceReady(resource, model, target, dataSource, isFirstResource);
            }
        }

        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
        if (listener != null) {
            listener.onLoadFailed(e, model, target, isFirstResource);
        }

        return false;
    }
}
