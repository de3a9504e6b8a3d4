/*
 * Listens to the WebP animation played in the activity's accostAnimView. When the animation ends,
 * the view is loaded with the trans_1px drawable and its animation is cleared, while failure and
 * ready events are ignored.
 */
package com.pelraria.busniess.mine.view.activity;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.business.image.WebpLoadCallback;
import com.xyz.qingtian.R;

class CpUserListImageCallback implements WebpLoadCallback {

    final CpUserListActivity activity;

    CpUserListImageCallback(CpUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed() {

    }

    @Override
    public void onAnimationEnd(WebpDrawable webpDrawable) {
        ImageLoader.loadResourceImage(activity.accostAnimView, R.drawable.trans_1px);
        activity.accostAnimView.clearAnimation();
    }

    @Override
    public void onReady() {

    }

}
