/*
 * Notified by WebpLoadListener on ready or failure, and by LoopAnimationCallback when looping
 * ends.
 */
package com.pelraria.business.image;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;

public interface WebpLoadCallback {

    void onReady();

    void onFailed();

    void onAnimationEnd(WebpDrawable drawable);

}
