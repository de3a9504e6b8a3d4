/*
 * Animator listener that runs the second half of a card flip. When the front card's turn-out
 * animation ends, it hides the front card, resets its rotation and starts the back card's
 * animation with the stored duration.
 */
package com.pelraria.busniess.randommach.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

final class FlipListener implements Animator.AnimatorListener {

    final View frontView;

    final View backView;

    final long duration;

    final ObjectAnimator backAnimator;

    FlipListener(View frontView, ObjectAnimator backAnimator, long duration, View backView) {
        this.frontView = frontView;
        this.backAnimator = backAnimator;
        this.duration = duration;
        this.backView = backView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // INVISIBLE keeps the front card's layout space, and resetting the rotation leaves it flat
        // for a later flip.
        frontView.setVisibility(View.INVISIBLE);
        frontView.setRotationX(0);
        // backView is made visible right after its animation starts, in the same callback, so it
        // is showing when the first frame draws.
        backAnimator.setDuration(duration).start();
        backView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
