/*
 * Dismisses the owning CpGuideDialog when an animation ends. CpGuideDialog attaches it to its
 * close animation, so the dismissal waits for that animation.
 */
package com.pelraria.busniess.maindialog.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 *  结束监听
 */
class DismissAnimatorListener extends AnimatorListenerAdapter {
    final CpGuideDialog owner;

    DismissAnimatorListener(CpGuideDialog guideDialog) {
        super();
        owner = guideDialog;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.dismiss();
    }
}
