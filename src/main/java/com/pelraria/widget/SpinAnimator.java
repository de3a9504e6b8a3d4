/*
 * Starts an endless clockwise spin of a view about its centre and returns the animation so the
 * caller can stop it.
 */
package com.pelraria.widget;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class SpinAnimator {
    /**
     * 开始旋转动画
     *
     * @param view 要执行动画的view
     * @return anim
     */
    public static Animation startSpin(View view) {
        // Pivot values of 0.5 relative to the view itself put the axis at its centre; with the
        // linear interpolator, each full turn takes 5000 ms at constant speed.
        Animation anim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(5000);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setInterpolator(new LinearInterpolator());
        view.setAnimation(anim);
        anim.start();
        return anim;
    }
}
