/*
 * Keeps LivePlayBannerView's page-count indicator in step with the pager by passing each selected
 * position to countView, and does nothing while countView is null.
 */
package com.pelraria.busniess.live.view;

import com.pelraria.business.common.view.widget.cycleViewPager.InitRecycleViewpager;

class BannerPageSelectListener implements InitRecycleViewpager.PageChangeListener {
    final LivePlayBannerView view;

    BannerPageSelectListener(LivePlayBannerView playBannerView) {
        this.view = playBannerView;
    }

    @Override
    public void onPageSelected(int position) {
        if (view.countView != null) {
            view.countView.setSelectOrder(position);
        }
    }
}
