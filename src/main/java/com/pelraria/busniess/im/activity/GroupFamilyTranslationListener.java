/*
 * Slides the sign-in view in from the right once layout has given it a width.
 */
package com.pelraria.busniess.im.activity;

import android.animation.ObjectAnimator;
import android.view.ViewTreeObserver;

/**
 * 家族群签到入口布局完成后，将其从右侧滑入。
 */
class GroupFamilyTranslationListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final GroupFamilyChatActivity activity;

    GroupFamilyTranslationListener(GroupFamilyChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // The start offset is the sign view's laid-out width. For example, a 150 px view moves
        // from 150 px to 0 over 350 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(activity.signView, "translationX",
                new float[]{activity.signView.getWidth(), 0f});
        animator.setDuration(350);
        animator.start();
        // The listener removes itself so later layout passes do not restart the slide.
        activity.signView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
