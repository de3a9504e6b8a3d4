/*
 * Bridges the pulse's scaleX animator to AnimationCallback: on start it calls onStart and makes
 * the view visible, and on end it calls onEnd and restores the view's scale to 1.
 */
package com.pelraria.coinrain.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ScaleAnimationListener extends AnimatorListenerAdapter {

    final CoinRainAnimator.AnimationCallback callback;
    final View view;

    ScaleAnimationListener(CoinRainAnimator.AnimationCallback callback, View view) {
        this.callback = callback;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (callback != null) {
            callback.onEnd();
        }
        // The pulse's last keyframe is 0, so without this reset the view would be left shrunk to
        // nothing.
        view.setScaleX(1);
        view.setScaleY(1);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        if (callback != null) {
            callback.onStart();
        }
        view.setVisibility(View.VISIBLE);
    }
}
