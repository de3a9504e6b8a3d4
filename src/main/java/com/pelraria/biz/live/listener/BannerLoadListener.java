package com.pelraria.biz.live.listener;

/**
 * Told when BannerManager's shared banners arrived or failed to load.
 */
public interface BannerLoadListener {
    void onLoaded();

    void onLoadFailed();
}
