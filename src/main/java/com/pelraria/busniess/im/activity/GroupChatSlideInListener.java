/*
 * Slides GroupChatActivity's @-me view in from the right once it has been laid out. translationX
 * is animated from the view's width to 0 over 350 ms.
 */
package com.pelraria.busniess.im.activity;

import android.animation.ObjectAnimator;
import android.view.ViewTreeObserver;

class GroupChatSlideInListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final GroupChatActivity chatActivity;

    GroupChatSlideInListener(GroupChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onGlobalLayout() {
        // This runs on global layout because getWidth() is only measured after layout; earlier it
        // would be 0 and the view would not move.
        ObjectAnimator slideIn = ObjectAnimator.ofFloat(this.chatActivity.atMeView, "translationX", chatActivity.atMeView.getWidth(), 0.0f);
        slideIn.setDuration(350);
        slideIn.start();
        // Removed after the first pass, so later layouts do not replay the slide.
        this.chatActivity.atMeView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

}
