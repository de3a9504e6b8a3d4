/*
 * Slides the video-room entry in from the right once it has been laid out, running translationX
 * from the view's width to 0 over 350 ms. Waiting for layout gives a real width, and the listener
 * removes itself so later layout passes don't restart the animation.
 */
package com.pelraria.busniess.im.activity;

import android.animation.ObjectAnimator;
import android.view.ViewTreeObserver;

class SlideInLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    SlideInLayoutListener(GroupFamilyChatActivity groupFamilyChatActivity) {
        this.activity = groupFamilyChatActivity;
    }

    GroupFamilyChatActivity activity;

    public void onGlobalLayout() {
        // For a width of 200 px the view starts 200 px to the right and ends in its laid-out
        // place.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.activity.videoRoomEnterLayout, "translationX", new float[]{this.activity.videoRoomEnterLayout.getWidth(), 0.0f});
        ofFloat.setDuration(350);
        ofFloat.start();
        this.activity.videoRoomEnterLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
