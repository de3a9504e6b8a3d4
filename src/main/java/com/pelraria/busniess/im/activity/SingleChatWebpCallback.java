/*
 * When the accost WebP animation ends, the view's image is replaced with the trans_1px drawable,
 * any view animation is cleared, and the online status is loaded. The ready and failure callbacks
 * do nothing.
 */
package com.pelraria.busniess.im.activity;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.business.image.WebpLoadCallback;
import com.xyz.qingtian.R;

/**
 * 单聊webp加载回调。
 */
class SingleChatWebpCallback implements WebpLoadCallback {
    final SingleChatActivity activity;

    SingleChatWebpCallback(SingleChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onAnimationEnd(WebpDrawable drawable) {
        ImageLoader.loadResourceImage(activity.accostAnimView, R.drawable.trans_1px);
        activity.accostAnimView.clearAnimation();
        activity.loadOnlineStatus();
    }

    @Override
    public void onFailed() {
    }
}
