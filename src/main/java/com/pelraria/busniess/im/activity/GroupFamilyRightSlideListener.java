/*
 * Slides the audio room entry in from the right once layout has given it a width.
 */
package com.pelraria.busniess.im.activity;

import android.animation.ObjectAnimator;
import android.view.ViewTreeObserver;

/**
 * 家族群语音房入口布局完成后，将其从右侧滑入。
 */
class GroupFamilyRightSlideListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final GroupFamilyChatActivity activity;

    GroupFamilyRightSlideListener(GroupFamilyChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // The start offset is the entry's laid-out width. For example, 180 px wide means it
        // travels from 180 px to 0 in 350 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(activity.audioRoomEnterLayout, "translationX",
                new float[]{activity.audioRoomEnterLayout.getWidth(), 0f});
        animator.setDuration(350);
        animator.start();
        // The listener unregisters itself after the first pass, so the slide-in runs once per
        // registration.
        activity.audioRoomEnterLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
