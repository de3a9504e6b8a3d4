/*
 * Writes each animated value, truncated to an int, into the task's endY, but only while the task's
 * state is 1; other states leave endY unchanged.
 */
package com.pelraria.coinrain.animation;

import android.animation.ValueAnimator;

import com.pelraria.coinrain.model.CoinRainTask;

final class TaskUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final CoinRainTask task;

    TaskUpdateListener(CoinRainTask task) {
        this.task = task;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (task.getState() != 1) return;
        Float value = (Float) animation.getAnimatedValue();
        int y = value.intValue();

        task.setEndY(y);
    }
}
