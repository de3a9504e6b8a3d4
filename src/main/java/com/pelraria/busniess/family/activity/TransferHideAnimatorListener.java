/*
 * Completes the hide animation started by TransferHideRunnable. When it ends, showText on the
 * owner's activity is set to GONE, so the faded view no longer takes layout space.
 */
package com.pelraria.busniess.family.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class TransferHideAnimatorListener extends AnimatorListenerAdapter {

    final TransferHideRunnable owner;

    TransferHideAnimatorListener(TransferHideRunnable owner) {
        this.owner = owner;
    }


    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        owner.activity.showText.setVisibility(View.GONE);
    }
}
