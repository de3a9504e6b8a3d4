/*
 * When a slide animation finishes, this listener updates the clear-screen layout's isRightOpen
 * flag from where offsetX came to rest.
 */
package com.pelraria.busniess.live.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ClearScreenAnimatorListener extends AnimatorListenerAdapter {
    final LiveClearScreenLayout  layout;

    ClearScreenAnimatorListener(LiveClearScreenLayout liveClearScreenLayout) {
        this.layout = liveClearScreenLayout;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // If the layout is open and back at offset 0, it slid home, so the flag clears.
        if (this.layout.isRightOpen && this.layout.offsetX == 0) {
            this.layout.isRightOpen = false;
            return;
        }
        if (this.layout.isRightOpen) return;
        // A closed layout flips to open only when the offset is a full width in either direction.
        // For example, offsetX -1080 with a width of 1080 counts.
        if (Math.abs(this.layout.offsetX) != this.layout.getWidth()) return;
        LiveClearScreenLayout liveClearScreenLayout = this.layout;
        liveClearScreenLayout.isRightOpen = !liveClearScreenLayout.isRightOpen;
    }
}
