/*
 * Makes the picker's folder window VISIBLE once its show animation ends; the start and repeat
 * callbacks do nothing.
 */
package com.pelraria.common.imagepicker.view.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * The folder window slid down: it stays shown when the slide ends.
 */
class ShowAnimationListener implements Animation.AnimationListener {
    final ImagePickerActivity activity;

    ShowAnimationListener(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Reads the activity's folderWindow field directly, so that field must be set before this
        // animation runs.
        this.activity.folderWindow.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
