/*
 * Clears the normal layout's seatsHidden flag when a seat animator ends, then reports success to
 * an optional completion callback.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.pelraria.callback.CompleteCallback;

/**
 * 麦位动画完成回调
 */
class AnimationEndCallback extends AnimatorListenerAdapter {

    final AudioSeatsLayoutNormal normalLayout;

    final CompleteCallback callback;

    AnimationEndCallback(AudioSeatsLayoutNormal normalLayout, CompleteCallback callback) {
        this.normalLayout = normalLayout;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The flag is reset before the callback runs, so code inside onComplete already sees the
        // seats as not hidden.
        normalLayout.seatsHidden = false;
        if (null != callback) {
            callback.onComplete(true);
        }
    }
}
