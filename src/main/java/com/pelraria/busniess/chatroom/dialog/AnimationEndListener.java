/*
 * Listener attached to the dialog's move-up animator; its end callback only calls the adapter's
 * default and keeps the owning dialog in a field.
 */
package com.pelraria.busniess.chatroom.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class AnimationEndListener extends AnimatorListenerAdapter {

    final AuctionRewardDialog dialog;

    AnimationEndListener(AuctionRewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }
}
