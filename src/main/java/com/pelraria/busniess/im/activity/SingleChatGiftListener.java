/*
 * Watches a gift-related countdown. A countdown of zero in the loaded result reloads the online
 * status and also calls delayRefresh.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.busniess.blindbox.callback.GiftCountListener;
import com.pelraria.busniess.gift.entity.GiftSendInfo;

/**
 * 倒计时监听器，倒计时为 0 时刷新页面状态。
 */
class SingleChatGiftListener implements GiftCountListener {

    final SingleChatActivity activity;

    SingleChatGiftListener(SingleChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResultLoaded(GiftSendInfo result) {
        if (result.getCountdown() == 0) {
            activity.loadOnlineStatus();
            activity.delayRefresh();
        }
    }

    @Override
    public void onCountChanged(int countdown) {
        // A zero tick only reloads the online status, without delayRefresh; other values are
        // ignored.
        if (countdown == 0) {
            activity.loadOnlineStatus();
        }
    }
}
