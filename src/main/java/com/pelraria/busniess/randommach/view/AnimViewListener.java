/*
 * Keeps one animated image on screen only for a single animator run: the image is made visible
 * when the animation starts and detached from the anim view's animRoot when it ends.
 */
package com.pelraria.busniess.randommach.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

class AnimViewListener extends AnimatorListenerAdapter {

    final ImageView imageView;
    final RandomPreAnimView animView;

    AnimViewListener(RandomPreAnimView animView, ImageView imageView) {
        this.animView = animView;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        this.imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Detaching the view on end keeps finished images from piling up inside animRoot.
        this.animView.animRoot.removeView(this.imageView);
    }
}
