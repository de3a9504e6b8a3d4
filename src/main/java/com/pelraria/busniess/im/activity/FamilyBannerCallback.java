/*
 * Fills the banner of GroupFamilyChatActivity once banners load. It records in showingTip whether
 * any banner exists, and RedPacketFloatVisibilityListener later reads that flag to decide whether
 * the banner may come back.
 */
package com.pelraria.busniess.im.activity;

import android.view.View;

import com.pelraria.b.k.profile.BannerApi;
import com.pelraria.busniess.banner.BannerBean;

import java.util.List;

class FamilyBannerCallback implements BannerApi.BannerListener {
    final GroupFamilyChatActivity activity;

    FamilyBannerCallback(GroupFamilyChatActivity groupFamilyChatActivity) {
        this.activity = groupFamilyChatActivity;
    }

    @Override
    public void onBannersLoaded(List<BannerBean> banners) {
        if (!this.activity.isFinishingOrDestroyed()) {
            // The banners are set even when a float is about to hide the banner, so they are
            // already in place if the banner shows again.
            this.activity.dragBanner.setBanners(banners, "23");
            // A pending airdrop or red packet float takes the slot: the float layout shows and
            // the banner hides.
            if (this.activity.airdropsFloatView.hasAirdrops() || this.activity.redPacketFloatView.hasPackets()) {
                this.activity.floatLayout.setVisibility(View.VISIBLE);
                this.activity.dragBanner.setVisibility(View.GONE);
            }
            // An empty list sets showingTip to false. For example, zero banners keeps the banner
            // hidden after a red packet float goes away.
            if (banners.size() > 0) {
                this.activity.showingTip = true;
            } else {
                this.activity.showingTip = false;
            }
        }
    }

    /**
     * A failed load leaves showingTip and the banner as they were.
     */
    @Override
    public void onBannersFailed(String message) {
    }
}
