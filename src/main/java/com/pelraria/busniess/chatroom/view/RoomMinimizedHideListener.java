/*
 * Animator callback for a RoomMinimizedView; setting GONE rather than INVISIBLE takes the view out
 * of layout as well as out of sight.
 */
package com.pelraria.busniess.chatroom.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the minimized room view once its animation ends.
 */
class RoomMinimizedHideListener extends AnimatorListenerAdapter {
    final RoomMinimizedView roomView;

    RoomMinimizedHideListener(RoomMinimizedView roomView) {
        this.roomView = roomView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // Android also calls onAnimationEnd after a cancel, so the view is hidden either way.
        this.roomView.setVisibility(View.GONE);
    }
}
