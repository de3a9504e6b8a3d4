/*
 * After the sign-in entry's hide animation ends, sets the view gone and clears signHidden.
 */
package com.pelraria.busniess.im.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.text.TextUtils;
import android.view.View;

/**
 * 家族群签到入口隐藏动画完成监听器，隐藏后按当前状态重新展示签到入口。
 */
class GroupFamilyHideAnimatorListener extends AnimatorListenerAdapter {

    final GroupFamilyChatActivity activity;

    GroupFamilyHideAnimatorListener(GroupFamilyChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.signView.setVisibility(View.GONE);
        activity.signHidden = false;
        // The entry is shown again only with zero unread messages and enterMode equal to "0".
        // TextUtils.equals treats a null enterMode as unequal, so null keeps the entry hidden.
        if (activity.unreadCount == 0 && TextUtils.equals(activity.enterMode, "0")) {
            activity.showSignView();
        }
    }
}
