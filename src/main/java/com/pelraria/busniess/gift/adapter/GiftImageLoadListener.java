/*
 * Passes WebP load events back to the gift adapter, which switches between the two image views
 * while a gift animation plays. A ready event turns the animation state on and the end of the
 * animation turns it off again. A failed load leaves both views as they are.
 */
package com.pelraria.busniess.gift.adapter;

import android.widget.ImageView;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.pelraria.business.image.WebpLoadCallback;

class GiftImageLoadListener implements WebpLoadCallback {

    final ImageView imageView;
    final ImageView secondImageView;
    final GiftAdapter adapter;

    GiftImageLoadListener(GiftAdapter adapter, ImageView imageView, ImageView secondImageView)
    {
        this.adapter = adapter;
        this.imageView = imageView;
        this.secondImageView = secondImageView;
    }

    @Override
    public void onReady() {
        adapter.setAnimVisibility(imageView, secondImageView, true);
    }

    @Override
    public void onFailed() {

    }

    @Override
    public void onAnimationEnd(WebpDrawable drawable) {
        adapter.setAnimVisibility(imageView, secondImageView, false);
    }
}
