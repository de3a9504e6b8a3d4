/*
 * Resets the activity's accostAnim view once its WebP animation ends: the trans_1px drawable is
 * loaded into it and any view animation is cleared. Failure and ready events do nothing.
 */
package com.pelraria.busniess.community.ui.activity;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.business.image.WebpLoadCallback;
import com.pelraria.common.util.ResourceUtils2;
import com.xyz.qingtian.R;

class CommentDetailImageListener implements WebpLoadCallback {

    final CommentDetailActivity owner;

    CommentDetailImageListener(CommentDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onFailed() {

    }

    @Override
    public void onAnimationEnd(WebpDrawable drawable) {
        ImageLoader.loadResourceImage(
                owner.accostAnim,
                ResourceUtils2.getDrawableId(R.drawable.trans_1px));
        // Clearing after the drawable swap stops any Animation still attached to the view, leaving
        // it static.
        owner.accostAnim.clearAnimation();
    }

    @Override
    public void onReady() {

    }
}
