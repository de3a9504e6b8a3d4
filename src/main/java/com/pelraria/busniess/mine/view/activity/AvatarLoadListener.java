package com.pelraria.busniess.mine.view.activity;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.business.image.WebpLoadCallback;
import com.xyz.qingtian.R;

/**
 * The greeting animation plays once; when it ends the view gets the 1px transparent drawable, so
 * the last frame does not stay on screen.
 */
class AvatarLoadListener implements WebpLoadCallback {
    final UserDetailActivity activity;

    AvatarLoadListener(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onFailed() {
    }

    @Override
    public void onAnimationEnd(WebpDrawable drawable) {
        ImageLoader.loadResourceImage(activity.accostAnim, R.drawable.trans_1px);
        activity.accostAnim.clearAnimation();
    }
}
