/*
 * Fires the WebpLoadCallback's onAnimationEnd when the WebP drawable finishes its loop count, then
 * stops listening.
 */
package com.pelraria.business.image;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;

class LoopAnimationCallback extends Animatable2Compat.AnimationCallback {

    final WebpLoadListener owner;
    final WebpDrawable drawable;

    LoopAnimationCallback(WebpLoadListener owner, WebpDrawable drawable) {
        this.owner = owner;
        this.drawable = drawable;
    }

    @Override
    public void onAnimationEnd(Drawable drawable) {
        super.onAnimationEnd(drawable);
        // Unregisters first so the callback can restart the drawable without firing this again; it
        // is registered only when the owner's callback is non-null.
        this.drawable.unregisterAnimationCallback(this);
        owner.callback.onAnimationEnd(this.drawable);
    }


}
