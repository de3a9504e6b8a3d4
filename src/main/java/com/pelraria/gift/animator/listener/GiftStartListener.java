/*
 * Attached to the slide-in of GiftAnimator.createAnimatorSet. It calls show on the slot view as
 * the slide starts, so the view is shown while it enters.
 */
package com.pelraria.gift.animator.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.pelraria.busniess.gift.view.SmallGiftView;

class GiftStartListener extends AnimatorListenerAdapter {

    final GiftAnimator animator;
    final SmallGiftView view;

    GiftStartListener(GiftAnimator a, SmallGiftView v) {
        this.animator = a;
        this.view = v;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        view.show();
    }
}
