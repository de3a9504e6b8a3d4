/*
 * Listener whose end callback only defers to the adapter's empty default, adding no behaviour.
 */
package com.pelraria.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class NoOpAnimatorListener extends AnimatorListenerAdapter {

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }
}
