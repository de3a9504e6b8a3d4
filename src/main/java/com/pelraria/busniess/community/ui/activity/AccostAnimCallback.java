/*
 * Clears the accost animation view in TopicDetailActivity once its animated WebP finishes playing;
 * the ready and failure callbacks do nothing.
 */
package com.pelraria.busniess.community.ui.activity;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.business.image.WebpLoadCallback;
import com.pelraria.common.util.ResourceUtils2;
import com.xyz.qingtian.R;

class AccostAnimCallback implements WebpLoadCallback {
    final TopicDetailActivity activity;

    AccostAnimCallback(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady() {
    }

    /**
     * When playback ends, the view is loaded with the trans_1px drawable and any running view
     * animation is cleared, so the last frame is not left on screen.
     */
    @Override
    public void onAnimationEnd(WebpDrawable webpDrawable) {
        ImageLoader.loadResourceImage(activity.accostAnimView, ResourceUtils2.getResourceId(R.drawable.trans_1px));
        activity.accostAnimView.clearAnimation();
    }

    @Override
    public void onFailed() {
    }
}
