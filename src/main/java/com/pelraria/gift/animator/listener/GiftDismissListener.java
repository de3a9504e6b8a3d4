/*
 * Continues the slot's combo when GiftAnimator's number bounce ends, so the next combo step waits
 * until the bounce has finished.
 */
package com.pelraria.gift.animator.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.pelraria.busniess.gift.view.SmallGiftView;

class GiftDismissListener extends AnimatorListenerAdapter {

    final GiftAnimator animator;
    final SmallGiftView view;

    GiftDismissListener(GiftAnimator a, SmallGiftView v) {
        this.animator = a;
        this.view = v;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.continueCombo();
    }
}
