/*
 * Runs after the reward arrives: it starts the move-up animation, hides the open button, reveals
 * the reward area and the result text, then sends event 203.
 */
package com.pelraria.busniess.chatroom.dialog;

import android.view.View;

import com.pelraria.domain.EventDispatcher;

class ShowResultRunnable implements Runnable {

    final RewardCallback rewardCallback;

    ShowResultRunnable(RewardCallback rewardCallback) {
        this.rewardCallback = rewardCallback;
    }

    @Override
    public void run() {
        AuctionRewardDialog.moveUp(rewardCallback.dialog, rewardCallback.dialog.moveAnimView);
        // INVISIBLE rather than GONE keeps the button's space, so the surrounding layout does not
        // shift.
        rewardCallback.dialog.openButton.setVisibility(View.INVISIBLE);
        rewardCallback.dialog.rewardLayout.setVisibility(View.VISIBLE);
        rewardCallback.dialog.resultText.setVisibility(View.VISIBLE);

        EventDispatcher.getInstance().sendEvent(203);
    }
}
