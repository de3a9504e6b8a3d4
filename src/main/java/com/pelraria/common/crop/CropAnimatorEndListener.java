/*
 * When a crop-rect animation ends, recomputes the crop view's crop rect and asks for a redraw so
 * the last frame shows the settled widget rectangle.
 */
package com.pelraria.common.crop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class CropAnimatorEndListener extends AnimatorListenerAdapter {
    final CropImageView cropView;

    CropAnimatorEndListener(CropImageView cropImageView) {
        this.cropView = cropImageView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.cropView.updateCropRect();
        this.cropView.invalidate();
    }
}
