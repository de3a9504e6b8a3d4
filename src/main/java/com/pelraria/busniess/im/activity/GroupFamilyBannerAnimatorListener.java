/*
 * Finishes the slide-out of the family group's audio room entry. The entry is set gone and its
 * hidden flag is cleared.
 */
package com.pelraria.busniess.im.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 家族群语音房入口滑出动画完成监听器，隐藏后按语音房状态重新展示入口。
 */
class GroupFamilyBannerAnimatorListener extends AnimatorListenerAdapter {

    final GroupFamilyChatActivity activity;

    GroupFamilyBannerAnimatorListener(GroupFamilyChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.audioRoomEnterLayout.setVisibility(View.GONE);
        activity.audioEnterHidden = false;
        // The entry is shown again only when unreadCount is zero and the audio room is open.
        // Otherwise it stays gone until something else calls showAudioRoomEnter.
        if (activity.unreadCount == 0 && activity.audioRoomOpen) {
            activity.showAudioRoomEnter();
        }
    }
}
