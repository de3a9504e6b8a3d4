/*
 * Shows a falling image when its animation starts and removes it from the float container when the
 * animation ends. Images stay GONE during their start delay.
 */
package com.pelraria.busniess.newyear;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

class FloatingAnimListener extends AnimatorListenerAdapter {
    final NewYearsTextAnimView textView;
    final ImageView imageView;
    FloatingAnimListener(NewYearsTextAnimView textView, ImageView imageView) {
        this.textView = textView;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Finished images leave floatContainer, and an empty container is what lets showTexts
        // start a new round.
        textView.floatContainer.removeView(imageView);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        imageView.setVisibility(View.VISIBLE);
    }
}
