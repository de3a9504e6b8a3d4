/*
 * Slides the @-me view in from the right once layout has given it a width.
 */
package com.pelraria.busniess.im.activity;

import android.animation.ObjectAnimator;
import android.view.ViewTreeObserver;

/**
 * 家族群「@我」入口布局完成后，将其从右侧滑入。
 */
class GroupFamilyPanelSlideListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final GroupFamilyChatActivity activity;

    GroupFamilyPanelSlideListener(GroupFamilyChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // The start offset is the view's laid-out width. For example, a view 200 px wide starts
        // 200 px to the right and moves to 0 over 350 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(activity.atMeView, "translationX",
                new float[]{activity.atMeView.getWidth(), 0f});
        animator.setDuration(350);
        animator.start();
        // The listener removes itself so later layout passes do not restart the slide.
        activity.atMeView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
