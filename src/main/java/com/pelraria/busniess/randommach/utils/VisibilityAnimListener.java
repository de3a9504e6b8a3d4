/*
 * Animation listener used by the bounce helpers: it makes the view visible as the animation starts
 * and runs the optional end callback when it ends. This lets a view start hidden and appear with
 * the bounce.
 */
package com.pelraria.busniess.randommach.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class VisibilityAnimListener extends AnimatorListenerAdapter {

    final View view;

    final AnimUtils.EndCallback callback;

    VisibilityAnimListener(AnimUtils.EndCallback callback, View view) {
        super();
        this.callback = callback;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A null callback is allowed and simply skipped.
        if (callback != null) {
            callback.onEnd();
        }

    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        view.setVisibility(View.VISIBLE);
    }
}
