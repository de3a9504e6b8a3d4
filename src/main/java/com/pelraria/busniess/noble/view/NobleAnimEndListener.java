/*
 * Runs when the slide-in then slide-out set ends. It marks the noble track idle, then polls the
 * next queued entry and plays it; a null poll makes playNobleAnim stop the animation view. It is
 * registered only once for each AnimatorSet.
 */
package com.pelraria.busniess.noble.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import org.json.JSONObject;

class NobleAnimEndListener extends AnimatorListenerAdapter {
    final NobleAnimStartCallback owner;

    NobleAnimEndListener(NobleAnimStartCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        owner.view.nobleAnimating = false;
        // 本条动画播放完成，处理下条
        JSONObject infoNext = owner.view.nobleQueue.poll();
        owner.view.playNobleAnim(infoNext);
    }
}
