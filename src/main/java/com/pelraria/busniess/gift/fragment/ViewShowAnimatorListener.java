/*
 * Reveals a view when its animation ends, then strips every listener from the given animator, this
 * one included, so the reveal runs once.
 */
package com.pelraria.busniess.gift.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

final class ViewShowAnimatorListener extends AnimatorListenerAdapter {

    final View view;

    final ObjectAnimator animator;

    ViewShowAnimatorListener(View view, ObjectAnimator animator) {
        this.view = view;
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.setVisibility(View.VISIBLE);
        animator.removeAllListeners();
    }
}
