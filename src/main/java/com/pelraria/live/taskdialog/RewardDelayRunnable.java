/*
 * Runs on the main thread after the reward delay to finish an open-icon tap: it re-enables the
 * icon, shows the reward (or an error toast when it is null) and stops the spin animator.
 */
package com.pelraria.live.taskdialog;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.busniess.live.task.bean.RoomRewardBean;

class RewardDelayRunnable implements Runnable {

    final RewardCallback owner;
    final RoomRewardBean reward;

    RewardDelayRunnable(RewardCallback owner, RoomRewardBean bean) {
        this.owner = owner;
        this.reward = bean;
    }

    @Override
    public void run() {
        try {
            if (ActivityUtils.isActivityGone(owner.dialog.activity)) {
                return;
            }
            owner.dialog.openIcon.setClickable(true);
            if (reward != null) {
                owner.dialog.showReward(reward);
            } else {
                UserErrorToaster.showErrorMessage("网络异常, 请稍后再试");
            }
            owner.animator.end();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
