/*
 * Attached to the fade-in of GiftAnimator.createAnimatorSet. When that 200 ms fade ends, it starts
 * the slot view's combo animation with true.
 */
package com.pelraria.gift.animator.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.pelraria.busniess.gift.view.SmallGiftView;

class GiftEndListener extends AnimatorListenerAdapter {

    final GiftAnimator animator;
    final SmallGiftView view;

    GiftEndListener(GiftAnimator a, SmallGiftView v) {
        this.animator = a;
        this.view = v;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.playComboAnimation(true);
    }
}
