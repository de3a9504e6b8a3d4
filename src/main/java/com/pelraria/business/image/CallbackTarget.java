/*
 * Adapts a Glide bitmap load to BitmapCallback: a non-null bitmap goes to onLoaded, a null one or
 * a failed load goes to onFailed, and a null callback makes both outcomes no-ops.
 */
package com.pelraria.business.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

final class CallbackTarget extends SimpleTarget<Bitmap> {

    final BitmapCallback callback;

    CallbackTarget(BitmapCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        if (callback != null) {
            if (resource != null) {
                callback.onLoaded(resource);
            } else {
                callback.onFailed();
            }
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // Glide reports a failed load here, not through onResourceReady.
        if (callback != null) {
            callback.onFailed();
        }
    }
}
