/*
 * Moves an image along a path of Point values: on each animator frame it sets the image's x and y
 * to the current point. The animator must produce Point values, or the cast fails.
 */
package com.pelraria.busniess.randommach.view;

import android.animation.ValueAnimator;
import android.graphics.Point;
import android.widget.ImageView;

class PositionAnimUpdater implements ValueAnimator.AnimatorUpdateListener {

    final ImageView imageView;
    final RandomPreAnimView animView;

    PositionAnimUpdater(RandomPreAnimView animView, ImageView imageView) {
        this.animView = animView;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Point point = (Point) animation.getAnimatedValue();
        imageView.setX(point.x);
        imageView.setY(point.y);
    }
}
