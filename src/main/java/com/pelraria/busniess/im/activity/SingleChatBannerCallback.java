/*
 * Fills the single chat's banner with loaded banners while the activity is alive, passing "24"
 * along with them. Load failures are ignored and leave the banner as it was.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.b.k.profile.BannerApi;
import com.pelraria.busniess.banner.BannerBean;

import java.util.List;

class SingleChatBannerCallback implements BannerApi.BannerListener {
    final SingleChatActivity it;

    SingleChatBannerCallback(SingleChatActivity activity) {
        this.it = activity;
    }

    @Override
    public void onBannersLoaded(List<BannerBean> responseList) {
        if (!this.it.isFinishingOrDestroyed()) {
            this.it.dragBanner.setBanners(responseList, "24");
        }
    }

    @Override
    public void onBannersFailed(String message) {
    }
}
