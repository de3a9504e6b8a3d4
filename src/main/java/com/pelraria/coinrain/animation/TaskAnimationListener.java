/*
 * Puts the task in state 1 when its animation starts, which TaskUpdateListener checks before
 * moving it. It marks the task paused once the animation ends or is cancelled.
 */
package com.pelraria.coinrain.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.pelraria.coinrain.model.CoinRainTask;

final class TaskAnimationListener extends AnimatorListenerAdapter {

    final CoinRainTask task;

    TaskAnimationListener(CoinRainTask task) {
        this.task = task;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        task.setState(1);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        task.setPaused(true);
    }
}
