/*
 * Animates the top margin of a notice layout placed in a LinearLayout. On each frame it writes the
 * animator's current value into topMargin and requests a new layout.
 */
package com.pelraria.busniess.im.activity;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

import com.pelraria.busniess.im.component.CustomNoticeLayout;

class FamilyNoticeLinearAnimListener implements ValueAnimator.AnimatorUpdateListener {
    final GroupFamilyChatActivity activity;
    final LinearLayout.LayoutParams layoutParams;
    final CustomNoticeLayout noticeLayout;

    FamilyNoticeLinearAnimListener(GroupFamilyChatActivity familyChatActivity, LinearLayout.LayoutParams layoutParams, CustomNoticeLayout noticeLayout) {
        this.activity = familyChatActivity;
        this.layoutParams = layoutParams;
        this.noticeLayout = noticeLayout;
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
