/*
 * Helpers that start endless view animations and return the running animation object, so the
 * caller can cancel it later. One helper pulses a view's scale; the other spins a view around its
 * centre.
 */
package com.pelraria.gift.cache;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class GiftAnimations {

    /**
     * Both axes scale 0.1 → 1 → 0.1 in 1000 ms and repeat forever. The start delay is set on each
     * child animator. The set is already started on return, and it runs until the caller cancels
     * it.
     */
    public static AnimatorSet startPulseAnimation(View view, long startDelay) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 0.1f, 1, 0.1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, .1f, 1, 0.1f);
        scaleX.setDuration(1000);
        scaleY.setDuration(1000);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleX.setStartDelay(startDelay);
        scaleY.setStartDelay(startDelay);
        // An interpolator set on an AnimatorSet is applied to every child animator, so both scale
        // axes accelerate in the same way.
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.start();
        return animatorSet;
    }

    /**
     * Turns the view one full circle around its own centre every 5000 ms, at constant speed,
     * forever. For a null view the animation is built and returned but never attached or started.
     */
    public static Animation startRotateAnimation(View view) {
        Animation animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(5000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        if (view != null) {
            view.setAnimation(animation);
            animation.start();
        }
        return animation;
    }
}
