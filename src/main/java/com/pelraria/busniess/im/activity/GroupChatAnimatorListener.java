/*
 * Reacts only to the end of an animation on the group chat activity by posting a
 * ChatHideViewRunnable to the main thread 400 ms later; start, repeat and cancel do nothing,
 * though a cancelled animator still reaches onAnimationEnd.
 */
package com.pelraria.busniess.im.activity;

import android.animation.Animator;

import com.pelraria.common.drawable.ThreadUtils2;

class GroupChatAnimatorListener implements Animator.AnimatorListener {

    GroupChatAnimatorListener(GroupChatActivity activity) {
        this.activity = activity;
    }

    final GroupChatActivity activity;

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ThreadUtils2.getMainHandler().postDelayed(new ChatHideViewRunnable(this), 400);
    }
}
