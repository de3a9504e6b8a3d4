/*
 * Animator listener that casts each animated value to float and passes it to
 * HeadZoomScrollView.setZoom. The animator must therefore produce float values, or the cast fails.
 */
package com.pelraria.busniess.family.view;

import android.animation.ValueAnimator;

class HeadZoomAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final HeadZoomScrollView view;

    HeadZoomAnimatorListener(HeadZoomScrollView view) {
        this.view = view;
    }
    
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        this.view.setZoom(value);
    }
}
