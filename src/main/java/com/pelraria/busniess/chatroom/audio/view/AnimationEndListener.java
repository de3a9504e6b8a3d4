/*
 * Clears the hide flag on the callback holder's normalLayout when an animation ends, then reports
 * warning "1" through its roomBridge.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 动画结束：清除标记并通知更新。
 */
class AnimationEndListener extends AnimatorListenerAdapter {
    final SeatTransitionCallback holder;

    AnimationEndListener(SeatTransitionCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        holder.normalLayout.hide = false;
        // roomBridge may be null, in which case only the flag is cleared.
        if (holder.normalLayout.roomBridge != null) {
            holder.normalLayout.roomBridge.onWarning("1");
        }
    }
}
