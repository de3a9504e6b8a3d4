package com.pelraria.busniess.mine.view.activity;

import com.pelraria.busniess.mine.bean.GiftWallInfo;
import com.pelraria.mine.service.callback.GiftWallCallback;

import java.util.List;

class UserGiftWallCallback implements GiftWallCallback {
    final UserDetailActivity activity;

    UserGiftWallCallback(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGifts(List<GiftWallInfo> giftList) {
        // Results are dropped while isFinishingOrDestroyed() is true or the gift wall view is null.
        if (activity.isFinishingOrDestroyed()) return;
        if (activity.giftWallView != null)
            activity.giftWallView.setGifts(giftList);
    }

    /**
     * An empty result leaves the current gift list unchanged.
     */
    @Override
    public void onEmpty() {
    }
}
