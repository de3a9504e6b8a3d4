/*
 * After the top message banner finishes animating, animates the notice layout with false, but only
 * if the notice layout is currently visible.
 */
package com.pelraria.busniess.im.activity;

import android.view.View;

import com.pelraria.busniess.im.component.CustomNoticeLayout;
import com.pelraria.busniess.im.layout.view.ChatTopMsgBannerView;

class GroupFamilyBannerAnimationListener implements ChatTopMsgBannerView.OnAnimationEndListener {
    final GroupFamilyChatActivity activity;

    GroupFamilyBannerAnimationListener(GroupFamilyChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd() {
        // Stops once the activity is destroyed, so no view of a destroyed screen is touched.
        if (activity.isDestroyed()) {
            return;
        }
        CustomNoticeLayout mNoticeLayout = activity.chatLayout.getNoticeLayout();
        // A notice layout that is not visible is left alone.
        if (mNoticeLayout.getVisibility() == View.VISIBLE) {
            activity.animateNoticeLayout(mNoticeLayout, false);
        }
    }
}
