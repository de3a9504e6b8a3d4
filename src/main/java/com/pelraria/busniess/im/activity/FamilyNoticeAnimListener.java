/*
 * Animates the top margin of a notice layout placed in a RelativeLayout. On each frame it writes
 * the animator's current value into topMargin and requests a new layout.
 */
package com.pelraria.busniess.im.activity;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

import com.pelraria.busniess.im.component.CustomNoticeLayout;

class FamilyNoticeAnimListener implements ValueAnimator.AnimatorUpdateListener {
    final GroupFamilyChatActivity activity;
    final RelativeLayout.LayoutParams layoutParams;
    final CustomNoticeLayout noticeLayout;

    FamilyNoticeAnimListener(GroupFamilyChatActivity groupFamilyChatActivity, RelativeLayout.LayoutParams layoutParams, CustomNoticeLayout customNoticeLayout) {
        this.activity = groupFamilyChatActivity;
        this.layoutParams = layoutParams;
        this.noticeLayout = customNoticeLayout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an animator that produces Integer values; any other value type would
        // throw here.
        this.layoutParams.topMargin = (Integer) animation.getAnimatedValue();
        // Changing the params alone does not move the view, so requestLayout is what applies the
        // new margin.
        this.noticeLayout.requestLayout();
    }
}
