/*
 * On each frame, moves one falling image to the animated Y value and drifts it sideways by the
 * view's shared, randomly walking angle.
 */
package com.pelraria.busniess.newyear;

import android.animation.ValueAnimator;
import android.widget.ImageView;

class FloatingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final NewYearsTextAnimView textView;
    final ImageView imageView;
    FloatingUpdateListener(NewYearsTextAnimView textView, ImageView imageView) {
        this.textView = textView;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The angle is shared by every item in the view. Each frame it steps by up to 0.0025
        // radians either way and is then clamped to ±π/2.
        double diffX = (textView.rotation + (textView.random.nextBoolean() ? -1 : 1) * Math.random() * 0.0025);
        textView.rotation = (float) diffX;
        if (textView.rotation > (float) (Math.PI / 2)) {
            textView.rotation = (float) (Math.PI / 2);
        } else if (textView.rotation < (float) (-Math.PI / 2)) {
            textView.rotation = (float) (-Math.PI / 2);
        }
        // The sideways step is 2·sin(angle), at most 2 px per frame. For example, an angle of 0.1
        // gives about 0.2 px, and the sum with the current X is truncated to int.
        double sin = 2 * Math.sin(textView.rotation);
        int offsetX = (int) (imageView.getX() + sin);
        imageView.setY((int) animation.getAnimatedValue());
        imageView.setX(offsetX);
    }
}
