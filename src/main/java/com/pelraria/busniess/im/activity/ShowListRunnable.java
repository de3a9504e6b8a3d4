/*
 * Delayed task that opens the flower reward dialog with the list captured at construction, using
 * the owner's activity as context.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.busniess.im.dialog.FlowerRewardDialog;

import java.util.List;

/**
 * 展示打赏列表的延迟Runnable。
 */
class ShowListRunnable implements Runnable {
    final SingleChatFlowerCallback owner;
    final List list;

    ShowListRunnable(SingleChatFlowerCallback owner, List list) {
        this.owner = owner;
        this.list = list;
    }

    @Override
    public void run() {
        FlowerRewardDialog.showRewards(owner.activity.currentActivity, list);
    }
}
