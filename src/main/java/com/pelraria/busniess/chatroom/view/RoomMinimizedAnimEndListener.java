package com.pelraria.busniess.chatroom.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Clears the minimized room view's animating flag once its animation ends.
 */
class RoomMinimizedAnimEndListener extends AnimatorListenerAdapter {
    final RoomMinimizedView roomView;

    RoomMinimizedAnimEndListener(RoomMinimizedView roomView) {
        this.roomView = roomView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // Cleared only when the animation ends, so the flag stays set for the animation's whole
        // run.
        this.roomView.animating = false;
    }
}
