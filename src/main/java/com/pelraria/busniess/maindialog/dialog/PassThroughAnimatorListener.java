/*
 * Animator listener that holds a TaskRewardDialog reference. Its onAnimationEnd only forwards to
 * the AnimatorListenerAdapter default and adds no behavior of its own.
 */
package com.pelraria.busniess.maindialog.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 动画监听
 */
class PassThroughAnimatorListener extends AnimatorListenerAdapter {
    final TaskRewardDialog owner;

    PassThroughAnimatorListener(TaskRewardDialog taskRewardDialog) {
        super();
        owner = taskRewardDialog;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }
}
