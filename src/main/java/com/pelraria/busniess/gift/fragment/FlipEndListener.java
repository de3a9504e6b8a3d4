/*
 * Resets two views once a flip animation set ends: the scaled view goes back to scale 1 and the
 * rotated view back to rotation 0.
 */
package com.pelraria.busniess.gift.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class FlipEndListener extends AnimatorListenerAdapter {
    final View rotateTarget;
    final View scaleTarget;

    FlipEndListener(View scaleTarget, View rotateTarget) {
        this.scaleTarget = scaleTarget;
        this.rotateTarget = rotateTarget;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        // Android also calls onAnimationEnd after cancel(), so a flip cut short by
        // GiftPressAnimator still leaves both views in their rest pose.
        super.onAnimationEnd(animator);
        View view = this.scaleTarget;
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);
        this.rotateTarget.setRotationY(0.0f);
    }
}
