/*
 * Tracks the selected banner page. It stores the index, moves the page counter, and reports one
 * exposure per banner id, using exposureMap as the set of ids already reported.
 */
package com.pelraria.busniess.im.view;

import com.pelraria.report.sender.ViewReporter;
import com.pelraria.business.common.view.widget.cycleViewPager.InitRecycleViewpager;
import com.pelraria.busniess.banner.BannerBean;

class BannerPageListener implements InitRecycleViewpager.PageChangeListener {
    final FloatBannerView view;

    BannerPageListener(FloatBannerView view) {
        this.view = view;
    }

    @Override
    public void onPageSelected(int index) {
        view.currentIndex = index;
        // countView may be null; the index is still stored and the exposure still checked.
        if (view.countView != null) {
            view.countView.setSelectOrder(index);
        }

        if (index >= 0 && index < view.banners.size()) {
            BannerBean bannerBean = view.banners.get(index);
            // exposureMap is keyed by banner id, so a banner reached again by swiping is reported
            // only on its first selection. Its order is sent as a string.
            if (!view.exposureMap.containsKey(bannerBean.getId())) {
                ViewReporter.reportDetailed(view.sourceId, 3, bannerBean.getId()
                        , bannerBean.getOrder() + "", view.viewPager);
                view.exposureMap.put(bannerBean.getId(), true);
            }
        }
    }
}
