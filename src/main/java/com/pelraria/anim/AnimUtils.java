/*
 * Plays a swap animation: one view shrinks vertically away and is replaced by a second view that
 * grows in, while a third view slides sideways.
 */
package com.pelraria.anim;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.pelraria.core.base.util.NumberUtils;

public class AnimUtils {

    // Collapses hideView, then expands showView while sliding swipeView.
    public static void playSwapAnimation(final View hideView, final View showView,
                                         View swipeView, float offset) {
        final AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator goneAnim = ObjectAnimator.ofFloat(hideView, "scaleY", 1f, 0);
        goneAnim.setDuration(200);
        goneAnim.addListener(new ViewSwapListener(hideView, showView));

        ObjectAnimator appearAnim = ObjectAnimator.ofFloat(showView, "scaleY", 0, 1f);
        appearAnim.setDuration(200);
        appearAnim.addListener(new NoOpAnimatorListener());

        int width = hideView.getWidth();
        // Slides from one hideView width to the left to width times offset to the left; width 300
        // and offset 0.5 give -300 to -150.
        ObjectAnimator swipeAnim = ObjectAnimator.ofFloat(swipeView, "translationX", -width, - NumberUtils.toFloat(width *offset));
        swipeAnim.setDuration(800);
        swipeAnim.addListener(new CancelAnimatorListener(animatorSet));

        // The grow and the slide start together, and only after the 200 ms shrink has ended.
        animatorSet.play(appearAnim).with(swipeAnim).after(goneAnim);
        animatorSet.start();
    }

}
