/*
 * Cancels a given animator set as soon as the animation it listens to ends; the swap animation
 * attaches it to its slide.
 */
package com.pelraria.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

final class CancelAnimatorListener extends AnimatorListenerAdapter {

    final AnimatorSet animatorSet;

    CancelAnimatorListener(AnimatorSet animatorSet) {
        this.animatorSet = animatorSet;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        animatorSet.cancel();
    }
}
