/*
 * Reacts to the result of starting a noble entry animation. On success it slides the animation
 * view in, holds it for the level's duration and then slides it out; on failure it clears
 * nobleAnimating. The two animators and the set are built lazily on the view and reused for later
 * entries until resetAnimations nulls them, so each new entry only refreshes the slide-out start
 * delay.
 */
package com.pelraria.busniess.noble.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.common.drawable.DensityUtils;

class NobleAnimStartCallback implements CompleteCallback<Boolean> {
    final NobleEnterAnimPlayView view;
    final long delay;

    NobleAnimStartCallback(NobleEnterAnimPlayView view, long delay) {
        this.view = view;
        this.delay = delay;
    }

    @Override
    public void onComplete(Boolean nobleAnimRes) {
        if (nobleAnimRes) {
            if (view.slideInAnimator == null) {

                // Slides in from one layout width to the right down to a 10dp rest offset over
                // 500ms. For example, with a 300px width and 10dp equal to 20px, translationX goes
                // from 300 to 20.
                view.slideInAnimator = ObjectAnimator.ofFloat(view.nobleAnimView, "translationX",
                        view.nobleAnimView.getLayoutParams().width, DensityUtils.dpIntToPx(10));
                view.slideInAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                view.slideInAnimator.setDuration(500);
            }
            if (view.slideOutAnimator == null) {
                // Slides out from the same 10dp rest offset to minus the width, so the view ends a
                // full width to the left of its laid-out place.
                view.slideOutAnimator = ObjectAnimator.ofFloat(view.nobleAnimView, "translationX",
                        DensityUtils.dpIntToPx(10), -view.nobleAnimView.getLayoutParams().width);
                view.slideOutAnimator.setInterpolator(new LinearInterpolator());
                view.slideOutAnimator.setDuration(500);
            }
            // 停留对应时长后再滑出
            view.slideOutAnimator.setStartDelay(delay);
            // Reusing the set keeps the start-delay change above effective, because the set holds
            // these same animator objects.
            if (view.animatorSet == null) {
                view.animatorSet = new AnimatorSet();
                view.animatorSet.play(view.slideInAnimator).before(view.slideOutAnimator);
                // 结束监听只注册一次，避免重复回调
                view.animatorSet.addListener(new NobleAnimEndListener(this));
            }
            view.animatorSet.start();
        } else {
            // 播放失败，重置状态
            view.nobleAnimating = false;
        }
    }
}
