/*
 * Fills the main tab pager's suspended-ball banner when the load succeeds and shows its layout
 * with the image counter hidden. On failure the whole layout is hidden instead.
 */
package com.pelraria.busniess.main.view.pager;

import android.view.View;

import com.pelraria.busniess.banner.BannerBean;
import com.pelraria.busniess.banner.BannerLoadCallback;

import java.util.List;

// 悬浮球Banner回调
class SuspendedBallBannerCallback implements BannerLoadCallback {

    final MainTabPager pager;

    SuspendedBallBannerCallback(MainTabPager pager) {
        this.pager = pager;
    }

    @Override
    public void onSuccess(List<BannerBean> list) {
        // The list is passed on unchecked, together with a source label, so a null or empty list
        // still makes the layout visible.
        pager.suspendedBanner.setBanners(list, "from_main_tab_suspended_ball_banner");
        pager.suspendedBanner.setImageCountVisibility(View.GONE);
        pager.suspendedBallLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure() {
        pager.suspendedBallLayout.setVisibility(View.GONE);
    }
}
