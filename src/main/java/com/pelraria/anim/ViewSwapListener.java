/*
 * When the shrink animation ends, takes the hidden view out of layout and makes the next view
 * visible just before its grow animation starts from scale 0; the hidden view keeps scaleY 0.
 */
package com.pelraria.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ViewSwapListener extends AnimatorListenerAdapter {

    final View hideView;
    final View showView;

    ViewSwapListener(View hideView, View showView) {
        this.hideView = hideView;
        this.showView = showView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        hideView.setVisibility(View.GONE);
        showView.setVisibility(View.VISIBLE);
    }
}
