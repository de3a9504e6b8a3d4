/*
 * Relays banner results to the pager. A successful load passes the list to addBannerEntity, which
 * swaps in the banner row; a failure leaves the list unchanged.
 */
package com.pelraria.busniess.maintab.recommoned;

import com.pelraria.busniess.banner.BannerBean;
import com.pelraria.busniess.banner.BannerLoadCallback;

import java.util.List;

class RecommendBannerCallback implements BannerLoadCallback {
    final MainTabRecommendPager pager;

    RecommendBannerCallback(MainTabRecommendPager mainTabRecommendPager) {
        this.pager = mainTabRecommendPager;
    }

    @Override
    public void onSuccess(List<BannerBean> list) {
        this.pager.addBannerEntity(list);
    }

    @Override
    public void onFailure() {
    }
}
