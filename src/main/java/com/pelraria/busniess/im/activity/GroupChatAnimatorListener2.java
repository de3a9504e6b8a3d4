/*
 * When the animation it listens to ends, waits 400 ms on the main thread and then hides the
 * airdrops gift image through HideViewRunnable. Start, cancel and repeat events are ignored.
 */
package com.pelraria.busniess.im.activity;

import android.animation.Animator;

import com.pelraria.common.drawable.ThreadUtils2;

class GroupChatAnimatorListener2 implements Animator.AnimatorListener {
    final GroupFamilyChatActivity activity;

    GroupChatAnimatorListener2(GroupFamilyChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {

        // The hide is posted rather than run at once, so the image stays visible for 400 ms after
        // the end.
        ThreadUtils2.getMainHandler().postDelayed(new HideViewRunnable(this), 400);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
