/*
 * Cleans up the community pager's accost animation view once its WebP animation finishes; ready
 * and failure events are ignored.
 */
package com.pelraria.busniess.main.view.pager;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.pelraria.common.util.ResourceUtils2;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.business.image.WebpLoadCallback;
import com.xyz.qingtian.R;

class CommunityImageCallback implements WebpLoadCallback {

    /**
     * 绑定的外部视图/容器。
     */
    final MainCommunityPager pager;

    CommunityImageCallback(MainCommunityPager mainCommunityPager) {
        this.pager = mainCommunityPager;
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onAnimationEnd(WebpDrawable webpDrawable) {
        // Swaps in a one-pixel transparent drawable and clears any view animation, so the view
        // shows that image in place of the finished animation.
        ImageLoader.loadResourceImage(this.pager.accostAnimView, ResourceUtils2.getResourceId(R.drawable.trans_1px));
        this.pager.accostAnimView.clearAnimation();
    }

    @Override
    public void onFailed() {
    }
}
