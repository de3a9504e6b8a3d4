/*
 * Fills the drag banner when the banner request returns, and hides the banner behind the float
 * layout when airdrops or red packets exist. It also records in receiveFlag whether any banners
 * arrived, and the float-view listeners read that flag.
 */
package com.pelraria.busniess.im.activity;

import android.view.View;

import com.pelraria.b.k.profile.BannerApi;
import com.pelraria.busniess.banner.BannerBean;

import java.util.List;

/**
 * 群聊横幅加载监听器，加载完成后填充横幅布局并按浮动窗状态调整其显隐。
 */
class GroupChatBannerListener implements BannerApi.BannerListener {

    final GroupChatActivity activity;

    GroupChatBannerListener(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBannersLoaded(List<BannerBean> banners) {
        // All view work is skipped once the activity is finishing or destroyed, which also leaves
        // receiveFlag unchanged.
        if (activity.isFinishingOrDestroyed()) {
            return;
        }
        activity.dragBanner.setBanners(banners, "22");
        if (activity.airdropsFloatView.hasAirdrops() || activity.redPacketFloatView.hasPackets()) {
            activity.floatLayout.setVisibility(View.VISIBLE);
            activity.dragBanner.setVisibility(View.GONE);
        }
        // The flag is set after the banners are bound. A list of size 0 clears it, so later
        // float-view hides keep the banner gone.
        if (banners.size() > 0) {
            activity.receiveFlag = true;
        } else {
            activity.receiveFlag = false;
        }
    }

    @Override
    public void onBannersFailed(String msg) {

    }
}
