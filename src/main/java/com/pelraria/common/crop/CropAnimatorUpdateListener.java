/*
 * Listener for each animation frame. It moves every edge of the crop view's widgetRect between a
 * stored from value and a stored to value, then refreshes the crop rect and redraws.
 */
package com.pelraria.common.crop;

import android.animation.ValueAnimator;

class CropAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CropImageView cropView;
    final float leftFrom, leftTo, topFrom, topTo, rightFrom, rightTo, bottomFrom, bottomTo;

    CropAnimatorUpdateListener(CropImageView cropImageView, float leftFrom, float leftTo, float topFrom, float topTo,
                               float rightFrom, float rightTo, float bottomFrom, float bottomTo) {
        this.cropView = cropImageView;
        this.leftFrom = leftFrom;
        this.leftTo = leftTo;
        this.topFrom = topFrom;
        this.topTo = topTo;
        this.rightFrom = rightFrom;
        this.rightTo = rightTo;
        this.bottomFrom = bottomFrom;
        this.bottomTo = bottomTo;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated value weights the from end: 1 gives the from value and 0 gives the to
        // value. For example, leftFrom 100 and leftTo 40 at 0.5 give (100-40)*0.5+40 = 70.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        this.cropView.widgetRect.left = (this.leftFrom - this.leftTo) * floatValue + this.leftTo;
        this.cropView.widgetRect.top = (this.topFrom - this.topTo) * floatValue + this.topTo;
        this.cropView.widgetRect.right = (this.rightFrom - this.rightTo) * floatValue + this.rightTo;
        this.cropView.widgetRect.bottom = (this.bottomFrom - this.bottomTo) * floatValue + this.bottomTo;
        // isRectAnimating is true for any value below 1 and false once the value reaches 1.
        this.cropView.isRectAnimating = floatValue < 1.0f;
        this.cropView.updateCropRect();
        this.cropView.invalidate();
    }
}
