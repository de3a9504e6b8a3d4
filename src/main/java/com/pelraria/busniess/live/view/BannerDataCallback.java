/*
 * Hands banners loaded by BannerApi to the LivePlayBannerView, then calls pause when the view's
 * paused flag is set. A failed load changes nothing.
 */
package com.pelraria.busniess.live.view;

import com.pelraria.b.k.profile.BannerApi;
import com.pelraria.busniess.banner.BannerBean;

import java.util.List;

/**
 * 回调接口的适配器
 */
class BannerDataCallback implements BannerApi.BannerListener {
    /** 外部类 */
    final LivePlayBannerView bannerView;

    BannerDataCallback(LivePlayBannerView outer) {
        this.bannerView = outer;
    }

    @Override
    public void onBannersLoaded(List<BannerBean> list) {
        bannerView.setBanners(list);
        if (bannerView.paused) {
            bannerView.pause();
        }
    }

    @Override
    public void onBannersFailed(String err) {
        // intentionally blank
    }
}
