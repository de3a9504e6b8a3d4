/*
 * Hands the banners loaded for the mine page to its banner view, tagged with a source string. On
 * failure the view keeps what it already shows.
 */
package com.pelraria.busniess.main.view.pager;

import com.pelraria.busniess.banner.BannerBean;
import com.pelraria.busniess.banner.BannerLoadCallback;

import java.util.List;

class BannerCallback implements BannerLoadCallback {
    final MainMinePager pager;

    BannerCallback(MainMinePager pager) {
        this.pager = pager;
    }

    @Override
    public void onSuccess(List<BannerBean> data) {
        pager.bannerView.setBanners(data, "from_main_mine_banner");
    }

    @Override
    public void onFailure() {
    }
}
