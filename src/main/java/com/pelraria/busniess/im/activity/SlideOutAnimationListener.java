/*
 * When the slide-out animation of the video-room entry ends, hides the entry and clears
 * videoEnterHidden. If there are no unread messages and the user is a family member, the entry is
 * shown again through showVideoRoomEnter.
 */
package com.pelraria.busniess.im.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class SlideOutAnimationListener extends AnimatorListenerAdapter {
    GroupFamilyChatActivity activity;

    SlideOutAnimationListener(GroupFamilyChatActivity groupFamilyChatActivity) {
        this.activity = groupFamilyChatActivity;
    }

    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.activity.videoRoomEnterLayout.setVisibility(View.GONE);
        this.activity.videoEnterHidden = false;
        // Both conditions are read when the animation ends, not when it started.
        if (this.activity.unreadCount == 0 && this.activity.isFamilyMember) {
            this.activity.showVideoRoomEnter();
        }
    }
}
