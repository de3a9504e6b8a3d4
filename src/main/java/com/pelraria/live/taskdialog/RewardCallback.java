/*
 * Receives the red-packet reward request that tapping the open icon starts, and holds the spinning
 * icon animator started with it.
 */
package com.pelraria.live.taskdialog;

import android.animation.ObjectAnimator;

import com.pelraria.callback.RequestCallback;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.busniess.live.task.bean.RoomRewardBean;
import com.pelraria.common.drawable.ThreadUtils2;

class RewardCallback implements RequestCallback<RoomRewardBean> {

    final RoomTaskDialog dialog;
    final ObjectAnimator animator;

    RewardCallback(RoomTaskDialog dialog, ObjectAnimator animator) {
        this.dialog = dialog;
        this.animator = animator;
    }

    @Override
    public void onSuccess(RoomRewardBean data) {
        // The result is held for 800 ms, the length of one icon spin, before RewardDelayRunnable
        // shows it.
        ThreadUtils2.getMainHandler().postDelayed(new RewardDelayRunnable(this, data), 800);
    }

    @Override
    public void onError(int code, String error) {
        dialog.openIcon.setClickable(true);
        UserErrorToaster.showErrorMessage(error);
        // Only code 1099 passes null to the listener and closes the dialog; other errors leave it
        // open, with the icon clickable again.
        if (code == 1099) {
            if (dialog.listener != null) {
                dialog.listener.onTaskReady(null);
            }
            dialog.dismiss();
        }
        animator.end();
    }
}
