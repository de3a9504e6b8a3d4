/*
 * Finishes the close animation of the family group's @-me entry. The view is set gone and
 * atMeHidden is cleared, and showAtMeView is called again only when unreadCount is zero.
 */
package com.pelraria.busniess.im.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 家族群「@我」入口关闭动画完成监听器，隐藏后在未读数为 0 时重新展示入口。
 */
class GroupFamilyCloseAnimatorListener extends AnimatorListenerAdapter {

    final GroupFamilyChatActivity activity;

    GroupFamilyCloseAnimatorListener(GroupFamilyChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.atMeView.setVisibility(View.GONE);
        activity.atMeHidden = false;
        if (activity.unreadCount == 0) {
            activity.showAtMeView();
        }
    }
}
