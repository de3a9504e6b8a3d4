/*
 * Clears the main new tab pager's header image when its WebP animation ends, by loading a
 * one-pixel transparent drawable and clearing any view animation. Ready and failure callbacks do
 * nothing.
 */
package com.pelraria.busniess.main.view.pager;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.business.image.WebpLoadCallback;
import com.xyz.qingtian.R;

class WebpImageCallback implements WebpLoadCallback {

    /**
     * 绑定的外部视图/容器。
     */
    final MainNewTabPager pager;

    WebpImageCallback(MainNewTabPager mainNewTabPager) {
        this.pager = mainNewTabPager;
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onAnimationEnd(WebpDrawable webpDrawable) {
        ImageLoader.loadResourceImage(this.pager.headerImage, R.drawable.trans_1px);
        this.pager.headerImage.clearAnimation();
    }

    @Override
    public void onFailed() {
    }
}
