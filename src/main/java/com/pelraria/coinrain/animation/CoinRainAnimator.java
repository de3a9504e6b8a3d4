/*
 * Builds the coin rain's animations: an endless spin, two linear fall animators and a scale pulse.
 * The fall animators move a task or sprite model from its current start position to a target Y.
 * Package listeners write each animated value back into the model and set its state flags at start
 * and end. The pulse scales a view and reports its start and end through AnimationCallback.
 */
package com.pelraria.coinrain.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.annotation.NonNull;

import com.pelraria.coinrain.model.CoinRainSprite;
import com.pelraria.coinrain.model.CoinRainTask;

public class CoinRainAnimator {

    public interface AnimationCallback {
        void onStart();
        void onEnd();
    }

    /**
     * Spins a view one full turn about its own centre every 2000 ms at constant speed, with pivots
     * at half its width and height, and repeats until it is cancelled.
     */
    public static Animation createRotation() {
        Animation rotateAnimation = new RotateAnimation(
                0,
                360,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
        );
        rotateAnimation.setDuration(2000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        return rotateAnimation;
    }

    public static void animateTask(int endY, @NonNull CoinRainTask coinRainTask) {
        ValueAnimator valueAnimator;

        // Starts from the task's offsetY, which create() sets to the negated offset, so an offset
        // of 120 animates from -120 to endY over the task's duration.
        valueAnimator = ValueAnimator.ofFloat(coinRainTask.getOffsetY(), endY);

        valueAnimator.addUpdateListener(new TaskUpdateListener(coinRainTask));
        valueAnimator.addListener(new TaskAnimationListener(coinRainTask));
        valueAnimator.setDuration(coinRainTask.getDuration());
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.start();
    }

    public static void animateSprite(int endY, @NonNull CoinRainSprite sprite) {
        ValueAnimator valueAnimator;

        // Starts from getStartY(), which create() sets to minus the sprite height, so a 150-high
        // sprite begins just above the top edge at -150.
        valueAnimator = ValueAnimator.ofFloat(sprite.getStartY(), endY);

        valueAnimator.addUpdateListener(new SpriteUpdateListener(sprite));
        valueAnimator.addListener(new SpriteAnimationListener(sprite));
        valueAnimator.setDuration(sprite.getDuration());
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.start();
    }

    public static void playPulse(View target, AnimationCallback callback) {
        // The keyframes grow the view to 120%, bring it back to normal, then shrink it to nothing.
        scaleView(target, new float[]{1,1.2f,1,0}, new float[]{1,1.2f,1,0}, callback);
    }

    private static void scaleView(View target, float[] valuesX, float[] valuesY, AnimationCallback callback) {
        // A null view or null arrays make this a no-op, so the callback is never invoked.
        if (target == null || valuesX == null || valuesY == null) {
            return;
        }
        AnimatorSet animationSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, View.SCALE_X, valuesX);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y, valuesY);
        // Only scaleX carries the listener, and both animators run together for 500 ms, so its
        // start and end stand for the whole pulse and each callback fires once.
        scaleX.addListener(new ScaleAnimationListener(callback, target));

        scaleX.setDuration(500);
        scaleY.setDuration(500);

        animationSet.play(scaleX).with(scaleY);
        animationSet.start();
    }
}
