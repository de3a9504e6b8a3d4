/*
 * Reacts to the end of an animated WebP in the gallery's preview image: the view is switched to
 * the trans_1px drawable resource and its view animation is cleared, so the finished animation is
 * no longer shown.
 */
package com.pelraria.common.imagepicker.view.activity;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.business.image.WebpLoadCallback;
import com.xyz.qingtian.R;

class GalleryImageLoadCallback implements WebpLoadCallback {
    final ImageGalleryActivity activity;

    GalleryImageLoadCallback(ImageGalleryActivity activity) {
        this.activity = activity;
    }

    /**
     * Ready and failure events need no action here.
     */
    @Override
    public void onReady() {
    }

    @Override
    public void onAnimationEnd(WebpDrawable drawable) {
        ImageLoader.loadResourceImage(this.activity.previewImage, R.drawable.trans_1px);
        this.activity.previewImage.clearAnimation();
    }

    @Override
    public void onFailed() {
    }
}
