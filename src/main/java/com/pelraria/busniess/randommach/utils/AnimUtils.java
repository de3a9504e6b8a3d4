/*
 * Static helpers that build and start property animations on a View: scale with fade, delayed
 * scale with fade, vertical slide with fade, a two-card flip about the X axis, and a scale bounce.
 * The first three return their started AnimatorSet so callers can cancel it. flipCards chains its
 * two halves through FlipListener. The bounce helpers use VisibilityAnimListener to show the view
 * at start and run an EndCallback at end.
 */
package com.pelraria.busniess.randommach.utils;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;

public class AnimUtils {

    /**
     * Begin the scale and fade animation of the passed in view.
     *
     * @param view     the view to animate
     * @param values   the scale values
     * @param listener the listener added to the alpha animation
     */
    public static AnimatorSet scaleAndFade(View view, float[] values, final AnimatorListenerAdapter listener) {

        AnimatorSet set = new AnimatorSet();
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(view, View.SCALE_X, values);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(view, View.SCALE_Y, values);
        // Alpha always runs from 0 to 0.8 whatever values are passed, so the view never reaches
        // full opacity here. The listener sees only this alpha animation's events.
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 0.8f);
        alphaAnim.addListener(listener);
        scaleXAnim.setDuration(3000);
        scaleYAnim.setDuration(3000);
        alphaAnim.setDuration(3000);
        // An interpolator set on the AnimatorSet applies to all three children, and all three last
        // 3000 ms, so they run in lockstep.
        set.setInterpolator(new AccelerateInterpolator());
        set.play(scaleXAnim).with(scaleYAnim).with(alphaAnim);
        set.start();
        return set;
    }

    public static AnimatorSet scaleAndFadeDelayed(View view, float[] scaleValues, float[] alphaValues, long duration, long delayed, final AnimatorListenerAdapter listener) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(view, View.SCALE_X, scaleValues);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(view, View.SCALE_Y, scaleValues);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, View.ALPHA, alphaValues);
        alphaAnim.addListener(listener);
        // after(long) adds a start delay of that many ms before the three animations. Setting the
        // durations after building the set still works because nothing runs until set.start(). No
        // interpolator is set, so each animator keeps its own default.
        set.play(alphaAnim).with(scaleXAnim).with(scaleYAnim).after(delayed);
        scaleXAnim.setDuration(duration);
        scaleYAnim.setDuration(duration);
        alphaAnim.setDuration(duration);
        set.start();
        return set;
    }

    public static AnimatorSet translateAndFade(View view, float[] translates, float[] alphas, final AnimatorListenerAdapter listener) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator translateAnim = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, translates);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, View.ALPHA, alphas);
        translateAnim.setDuration(1000);
        alphaAnim.setDuration(1000);
        // Unlike the other helpers, this one skips a null listener.
        if (listener != null)
            alphaAnim.addListener(listener);
        set.setInterpolator(new AccelerateInterpolator());
        set.play(translateAnim).with(alphaAnim);
        set.start();
        return set;
    }

    public static void flipCards(View hideCard, View showCard, long duration) {
        // The hidden card turns from 0 to -90 degrees, which leaves it edge-on. FlipListener then
        // hides it, resets its rotation and starts inAnimator, which brings showCard from 90 to 0.
        // The flip takes about twice duration. OvershootInterpolator(2f) swings the incoming card
        // past flat before it settles.
        ObjectAnimator outAnimator = ObjectAnimator.ofFloat(hideCard, "rotationX", 0, -90);
        ObjectAnimator inAnimator = ObjectAnimator.ofFloat(showCard, "rotationX", 90, 0);
        inAnimator.setInterpolator(new OvershootInterpolator(2f));
        outAnimator.addListener(new FlipListener(hideCard, inAnimator, duration, showCard));
        outAnimator.setDuration(duration).start();
    }

    public static void bounceWithCallback(View view, float[] scalesX, float[] scalesY, final EndCallback endCallback) {
        // Returns without animating if view or either scale array is null; endCallback may be
        // null.
        if (view == null || scalesX == null || scalesY == null) return;
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(view, View.SCALE_X, scalesX);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(view, View.SCALE_Y, scalesY);
        // The listener is on the X animation only. Both animations run together for 500 ms, so its
        // end marks the end of the bounce.
        scaleXAnim.addListener(new VisibilityAnimListener(endCallback, view));
        scaleXAnim.setDuration(500);
        scaleYAnim.setDuration(500);
        set.play(scaleXAnim).with(scaleYAnim);
        set.start();
    }

    public static void bounce(View view, final EndCallback endCallback) {
        // Scales 0.8 to 1.3 and back to 0.8 on both axes over 500 ms, so the view ends at 0.8, not
        // 1.
        bounceWithCallback(view, new float[]{0.8f, 1.3f, 0.8f}, new float[]{0.8f, 1.3f, 0.8f}, endCallback);
    }

    /**
     * Run when a bounce's X-scale animation ends.
     */
    public interface EndCallback {

        void onEnd();
    }
}
