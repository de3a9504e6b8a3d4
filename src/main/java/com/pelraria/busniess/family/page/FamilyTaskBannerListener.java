/*
 * Passes the banners loaded for the task pager into its BannerView together with the
 * "from_family_task_pager" source string. A failed load is ignored and leaves the banner view as
 * it was.
 */
package com.pelraria.busniess.family.page;

import com.pelraria.busniess.banner.BannerBean;
import com.pelraria.b.k.profile.BannerApi;

import java.util.List;

class FamilyTaskBannerListener implements BannerApi.BannerListener {
    final FamilyTaskPager pager;

    FamilyTaskBannerListener(FamilyTaskPager pager) {
        this.pager = pager;
    }

    @Override
    public void onBannersLoaded(List<BannerBean> list) {
        pager.bannerView.setBanners(list, "from_family_task_pager");
    }

    @Override
    public void onBannersFailed(String msg) {
    }
}
