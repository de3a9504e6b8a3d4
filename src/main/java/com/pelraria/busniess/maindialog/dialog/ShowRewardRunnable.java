/*
 * Runs after RewardCallback's 450ms delay. It starts the translate animation on the
 * TaskRewardDialog's moveAnimView, hides its open button and shows the reward layout.
 */
package com.pelraria.busniess.maindialog.dialog;

import android.view.View;

/**
 *  展示奖励
 */
class ShowRewardRunnable implements Runnable {
    final RewardCallback owner;

    ShowRewardRunnable(RewardCallback onProgress) {
        owner = onProgress;
    }

    @Override
    public void run() {
        owner.owner.startTranslateAnimation(owner.owner.moveAnimView);
        owner.owner.openButton.setVisibility(View.INVISIBLE);
        owner.owner.rewardLayout.setVisibility(View.VISIBLE);
    }
}
