/*
 * Handles webp load callbacks for the activity's accostAnimView. Only the end of an animation
 * triggers any work.
 */
package com.pelraria.busniess.community.video.activity;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.business.image.WebpLoadCallback;
import com.pelraria.common.util.ResourceUtils2;
import com.xyz.qingtian.R;

/**
 * Resets the accost animation view from webp load callbacks.
 */
class WebpCoverCallback implements WebpLoadCallback {

    private final PlayVideoActivity activity;

    WebpCoverCallback(PlayVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * Load failure and readiness are ignored. The view is reset only in onAnimationEnd.
     */
    @Override
    public void onFailed() {

    }

    @Override
    public void onReady() {

    }

    @Override
    public void onAnimationEnd(WebpDrawable drawable) {
        // release
        ImageLoader.loadImageDefault(activity.accostAnimView, ResourceUtils2.getResourceUrl(R.drawable.trans_1px));
        // Loads a transparent 1px image over the finished animation, then clears any view
        // animation left on accostAnimView.
        activity.accostAnimView.clearAnimation();
    }

}
