/*
 * Applies one animated float to an image's x scale, y scale and alpha together, so a value of 0.5
 * draws it at half size and half opacity. The animator must produce Float values.
 */
package com.pelraria.busniess.randommach.view;

import android.animation.ValueAnimator;
import android.widget.ImageView;

class ScaleAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {

    final ImageView imageView;
    final RandomPreAnimView animView;

    ScaleAlphaUpdater(RandomPreAnimView animView, ImageView imageView) {
        this.animView = animView;
        this.imageView = imageView;
    }
    
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float progress = (float)animation.getAnimatedValue();
        imageView.setScaleX(progress);
        imageView.setScaleY(progress);
        imageView.setAlpha(progress);
    }
}
