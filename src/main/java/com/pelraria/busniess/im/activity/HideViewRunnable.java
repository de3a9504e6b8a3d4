/*
 * Hides the airdrops gift image, reaching the activity through the enclosing animator listener; it
 * is posted 400 ms after the animation ends.
 */
package com.pelraria.busniess.im.activity;

import android.view.View;

class HideViewRunnable implements Runnable {
    final GroupChatAnimatorListener2 outer;

    HideViewRunnable(GroupChatAnimatorListener2 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.activity.airdropsGiftImage.setVisibility(View.GONE);
    }
}
