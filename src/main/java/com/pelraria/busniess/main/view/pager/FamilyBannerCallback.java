/*
 * Pushes loaded banners into one of the pager's two list pagers. A failure, a null list or an
 * empty list is ignored, so the banners already shown stay in place.
 */
package com.pelraria.busniess.main.view.pager;

import com.pelraria.busniess.banner.BannerBean;
import com.pelraria.busniess.banner.BannerLoadCallback;

import java.util.List;

// Banner回调
class FamilyBannerCallback implements BannerLoadCallback {

    final MainFamilyPager pager;

    FamilyBannerCallback(MainFamilyPager mainFamilyPager) {
        this.pager = mainFamilyPager;
    }

    @Override
    public void onFailure() {
        // 失败时暂无处理
    }

    @Override
    public void onSuccess(List<BannerBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        // recommendListPager takes priority. dayListPager receives the banners only when
        // recommendListPager is null, and must then be non-null itself.
        if (pager.recommendListPager != null) {
            pager.recommendListPager.updateBanners(list);
        } else {
            pager.dayListPager.updateBanners(list);
        }
    }
}
