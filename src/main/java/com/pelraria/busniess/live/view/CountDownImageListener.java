/*
 * Finishes the countdown layout when its WebP animation ends, by posting a LayoutRefreshTask to
 * the image view so finish runs on that view's thread. Failure and ready events do nothing.
 */
package com.pelraria.busniess.live.view;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.pelraria.business.image.WebpLoadCallback;

class CountDownImageListener implements WebpLoadCallback {
    final LiveCountDownLayout layout;

    CountDownImageListener(LiveCountDownLayout countDownLayout) {
        this.layout = countDownLayout;
    }

    @Override
    public void onFailed() {
    }

    @Override
    public void onAnimationEnd(WebpDrawable drawable) {
        layout.imageView.post(new LayoutRefreshTask(this));
    }

    @Override
    public void onReady() {
    }
}
