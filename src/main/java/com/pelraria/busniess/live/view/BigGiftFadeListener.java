/*
 * When the animation it listens to ends, this listener resets the prompt view's alpha to fully
 * opaque with a 0-to-1 fade. Its other callbacks do nothing.
 */
package com.pelraria.busniess.live.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;

class BigGiftFadeListener implements Animator.AnimatorListener {
    final LiveBigGiftPromptView  promptView;

    BigGiftFadeListener(LiveBigGiftPromptView view) {
        this.promptView = view;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The listener's own argument is reused to hold the new animator. The 1 ms duration makes
        // the restore effectively immediate.
        animator = ObjectAnimator.ofFloat(this.promptView, "alpha", new float[]{0.0f, 1.0f});
        animator.setDuration(1L);
        animator.start();
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }
}
