/*
 * When the animation ends, it writes through the owning callback's seats layout: the layout's hide
 * flag is cleared, and if a room bridge is attached, the bridge gets warning "2".
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class BurstLampAnimationListener extends AnimatorListenerAdapter {
    private final WeddingAnimationCallback owner;

    BurstLampAnimationListener(WeddingAnimationCallback callback) {
        this.owner = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        owner.seatsLayout.hide = false;
        if (owner.seatsLayout.roomBridge != null) {
            owner.seatsLayout.roomBridge.onWarning("2");
        }
    }
}
